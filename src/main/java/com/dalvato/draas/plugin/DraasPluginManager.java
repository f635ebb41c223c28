/*
 * Facade over DraasApiPluginManager that looks up Draas plugins by type and reports their
 * supported types, friendly names, operations, constraints, connections and a type whitelist. Its
 * own singleton is set by createInstance and read by getInstance. The constructor also creates the
 * DraasApiPluginManager singleton, so only one DraasPluginManager can be built per class loader.
 * Most methods delegate directly, turning the API manager's orNull-style results into
 * java.util.Optional.
 */
package com.dalvato.draas.plugin;

import com.dalvato.commons.model.enumerator.ConstraintKey;
import com.dalvato.commons.plugin.IConnection;
import com.dalvato.commons.plugin.Pluggable;
import com.dalvato.commons.plugin.exception.ComputeException;
import com.dalvato.commons.plugin.exception.HypervisorPluginError;
import com.dalvato.commons.plugin.exception.HypervisorPluginException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DraasPluginManager
{
    private static final Logger logger = LoggerFactory.getLogger(DraasPluginManager.class);

    private static DraasPluginManager instance;

    private final DraasApiPluginManager draasApiPluginManager;

    /**
     * A second construction, through createInstance or through new, fails here, because
     * DraasApiPluginManager.createInstance throws IllegalStateException once its instance exists.
     */
    public DraasPluginManager(final Set<String> otherPluginTypes)
    {
        DraasApiPluginManager.createInstance(otherPluginTypes);
        draasApiPluginManager = DraasApiPluginManager.getInstance();
    }

    public static synchronized void createInstance(final Set<String> otherPluginTypes)
    {
        if (instance != null)
        {
            throw new IllegalStateException(
                "An instance of the DraasPluginManager already exists! Use getInstance() method instead");
        }
        else
        {
            instance = new DraasPluginManager(otherPluginTypes);
        }
    }

    public static DraasPluginManager getInstance()
    {
        if (instance == null)
        {
            throw new IllegalStateException(
                "DraasPluginManager not initialized. That indicates some problem during the PluginLoaderContextListener startup");
        }
        return instance;
    }

    public Set<String> getSupportedTypes()
    {
        return draasApiPluginManager.getSupportedTypes();
    }

    @SuppressWarnings("unchecked")
    public <T extends Pluggable> Optional<T> getInterface(final String type,
        final Class<T> clazz)
    {

        // Looks up by type alone and casts the match to T unchecked, so a mismatched T surfaces as
        // ClassCastException only where the caller uses the value. When tryFind finds nothing,
        // orNull gives null and the result is Optional.empty().
        return Optional.ofNullable((T) draasApiPluginManager.tryFind(type).orNull());
    }

    public <T extends Pluggable> IConnection createConnection(final String type,
        final Class<T> clazz) throws ComputeException
    {
        // Only Draas.class is accepted; any other class, even another Pluggable, throws
        // HypervisorPluginException with the UNHANDLED error.
        if (Draas.class.equals(clazz))
        {
            return draasApiPluginManager.newConnectionData(type);
        }
        throw new HypervisorPluginException(HypervisorPluginError.UNHANDLED,
            type + "  do not implement " + clazz.getSimpleName());
    }

    public String getConstraintValue(final String type, final ConstraintKey constraintKey)
    {
        // For a type that is not loaded, the key's own default comes back after a warning. For
        // example, an unknown type asking for a key gets constraintKey.getDefaultValue() rather
        // than an exception.
        if (draasApiPluginManager.isLoaded(type))
        {
            return draasApiPluginManager.getConstraintValue(type, constraintKey);
        }
        logger.warn("Trying to get the plugin instance for the non supported type {}", type);
        return constraintKey.getDefaultValue();
    }

    public boolean isLoaded(final String draasType)
    {
        return draasApiPluginManager.isLoaded(draasType);
    }

    public Optional<String> getFriendlyName(final String type)
    {
        return Optional.ofNullable(draasApiPluginManager.getFriendlyName(type).orNull());
    }

    public Map<String, Map<String, List<String>>> operations(final String type)
    {
        return draasApiPluginManager.operations(type);
    }

    public Map<ConstraintKey, String> getConstraints(final String type)
    {
        return draasApiPluginManager.getConstraints(type);
    }

    public void setWhiteList(final Collection<String> types)
    {
        draasApiPluginManager.setWhiteList(types);
    }

    public void resetWhiteList()
    {
        draasApiPluginManager.resetWhiteList();
    }
}
