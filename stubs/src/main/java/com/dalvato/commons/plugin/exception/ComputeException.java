/*
 * Stand-in for the platform's commons library, which is not served here: see README.md.
 */
package com.dalvato.commons.plugin.exception;

public class ComputeException extends Exception
{
    public ComputeException(final String message)
    {
        super(message);
    }
}
