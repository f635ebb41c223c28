/*
 * Stand-in for the platform's commons library, which is not served here: see README.md.
 */
package com.dalvato.commons.plugin;

import com.dalvato.commons.model.enumerator.ConstraintKey;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * What a plugin tells its plugin manager about itself.
 */
public interface Pluggable
{
    /**
     * The key the plugin manager finds this plugin under.
     */
    String getType();

    /**
     * Name to show to a person, or null for none.
     */
    default String getFriendlyName()
    {
        return null;
    }

    /**
     * The plugin's own constraint values; a key it leaves out takes the key's default.
     */
    default Map<ConstraintKey, String> getConstraints()
    {
        return Collections.emptyMap();
    }

    /**
     * What the plugin honours when it runs the named operation.
     */
    default Set<String> getContext(final String operation)
    {
        return Collections.emptySet();
    }
}
