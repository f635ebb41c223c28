/*
 * Stand-in for the platform's commons library, which is not served here: see README.md.
 */
package com.dalvato.commons.plugin.exception;

public class HypervisorPluginException extends ComputeException
{
    public HypervisorPluginException(final HypervisorPluginError error, final String message)
    {
        super(error + ": " + message);
    }
}
