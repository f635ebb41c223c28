/*
 * Stand-in for the platform's commons library, which is not served here: see README.md.
 */
package com.dalvato.commons.plugin.exception;

public enum HypervisorPluginError
{
    UNHANDLED
}
