/*
 * Stand-in for the platform's commons library, which is not served here: see README.md.
 */
package com.dalvato.commons.plugin;

/**
 * Marker for the connection data a plugin needs to reach its provider.
 */
public interface IConnection
{
}
