/*
 * Process-wide AbstractPluginManager for the Draas interface, passing IsDraasSupported and
 * ContextDraas as its other type arguments. createInstance must run once before getInstance. A
 * second createInstance throws IllegalStateException, and so does getInstance before the first.
 */
package com.dalvato.draas.plugin;

import com.dalvato.commons.plugin.AbstractPluginManager;
import com.dalvato.draas.plugin.internal.ContextDraas;
import com.dalvato.draas.plugin.internal.IsDraasSupported;

import java.util.Set;

public class DraasApiPluginManager extends AbstractPluginManager<Draas, IsDraasSupported, ContextDraas>
{
    /**
     * Written only inside the synchronized createInstance; getInstance reads it without locking.
     */
    private static DraasApiPluginManager instance;

    protected DraasApiPluginManager(final Set<String> otherPluginTypes)
    {
        super(Draas.class,
            otherPluginTypes,
            Draas.class,
            IsDraasSupported.class,
            ContextDraas.class);
    }

    public static synchronized void createInstance(final Set<String> otherPluginTypes)
    {
        if (instance != null)
        {
            throw new IllegalStateException(
                "An instance of the DraasApiPluginManager already exists! Use getInstance() method instead");
        }
        else
        {
            instance = new DraasApiPluginManager(otherPluginTypes);
        }
    }

    public static DraasApiPluginManager getInstance()
    {
        if (instance == null)
        {
            throw new IllegalStateException(
                "DraasApiPluginManager not initialized. That indicates some problem during the PluginLoaderContextListener startup");
        }
        return instance;
    }
}
