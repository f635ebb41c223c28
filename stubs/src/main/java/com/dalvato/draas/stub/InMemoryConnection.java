/*
 * Stand-in for a provider's connection data: see InMemoryDraas and README.md.
 */
package com.dalvato.draas.stub;

import com.dalvato.commons.plugin.IConnection;

/**
 * The in-memory provider needs no address or credentials, so this holds nothing.
 */
public class InMemoryConnection implements IConnection
{
}
