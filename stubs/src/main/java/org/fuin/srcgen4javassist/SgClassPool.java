/*
 * Stand-in for the srcgen4javassist source generator library, which is not served here: see
 * README.md. It holds only what GenerateSupported calls.
 */
package org.fuin.srcgen4javassist;

import java.util.HashMap;
import java.util.Map;

/**
 * The classes SgClass.create has read, by full name, so each is read once.
 */
public class SgClassPool
{
    final Map<String, SgClass> classes = new HashMap<>();
}
