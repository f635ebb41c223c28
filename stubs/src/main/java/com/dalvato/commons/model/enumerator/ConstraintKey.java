/*
 * Stand-in for the platform's commons library, which is not served here: see README.md.
 */
package com.dalvato.commons.model.enumerator;

/**
 * A limit a plugin may set; a plugin that sets none gets the default value.
 */
public enum ConstraintKey
{
    MAX_NAME_LENGTH("255"),
    NAME_PATTERN(".*");

    private final String defaultValue;

    ConstraintKey(final String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }
}
