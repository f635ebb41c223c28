/*
 * Stand-in for the platform's commons library, which is not served here: see README.md.
 */
package com.dalvato.commons.plugin;

import com.dalvato.commons.model.enumerator.ConstraintKey;
import com.dalvato.commons.plugin.exception.HypervisorPluginError;
import com.dalvato.commons.plugin.exception.HypervisorPluginException;
import com.google.common.base.Optional;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the plugins of one kind with ServiceLoader and answers for them by type.
 *
 * @param <P> the plugin contract
 * @param <S> the interface with one method for each operation of the contract
 * @param <C> the interface with one context method for each operation of the contract
 */
public abstract class AbstractPluginManager<P extends Pluggable, S, C>
{
    private static final Logger logger = LoggerFactory.getLogger(AbstractPluginManager.class);

    private final Map<String, P> plugins = new TreeMap<>();

    private final Class<?> pluginInterface;

    private final Class<S> supportedClass;

    /**
     * While not null, only these types are served.
     */
    private Set<String> whiteList;

    /**
     * Loads every plugin of pluginClass except those whose type is served by another plugin
     * manager (otherPluginTypes) or already taken.
     */
    protected AbstractPluginManager(final Class<P> pluginClass, final Set<String> otherPluginTypes,
        final Class<?> pluginInterface, final Class<S> supportedClass, final Class<C> contextClass)
    {
        this.pluginInterface = pluginInterface;
        this.supportedClass = supportedClass;
        for (final P plugin : ServiceLoader.load(pluginClass))
        {
            final String type = plugin.getType();
            if (otherPluginTypes.contains(type) || plugins.containsKey(type))
            {
                logger.warn("Plugin {} not loaded: its type {} is already taken",
                    plugin.getClass().getName(), type);
            }
            else
            {
                plugins.put(type, plugin);
            }
        }
    }

    public Set<String> getSupportedTypes()
    {
        return plugins.keySet().stream()
            .filter(this::isLoaded)
            .collect(Collectors.toCollection(TreeSet::new));
    }

    public boolean isLoaded(final String type)
    {
        return plugins.containsKey(type) && (whiteList == null || whiteList.contains(type));
    }

    public Optional<P> tryFind(final String type)
    {
        return Optional.fromNullable(isLoaded(type) ? plugins.get(type) : null);
    }

    /**
     * A new instance of the connection class that the plugin gives as the type argument of
     * pluginInterface.
     */
    public IConnection newConnectionData(final String type) throws HypervisorPluginException
    {
        final P plugin = tryFind(type).orNull();
        if (plugin == null)
        {
            throw new HypervisorPluginException(HypervisorPluginError.UNHANDLED,
                "No plugin loaded for type " + type);
        }
        for (Class<?> clazz = plugin.getClass(); clazz != null; clazz = clazz.getSuperclass())
        {
            for (final Type implemented : clazz.getGenericInterfaces())
            {
                if (implemented instanceof ParameterizedType parameterized
                    && parameterized.getRawType().equals(pluginInterface))
                {
                    try
                    {
                        return (IConnection) ((Class<?>) parameterized.getActualTypeArguments()[0])
                            .getDeclaredConstructor().newInstance();
                    }
                    catch (final ReflectiveOperationException | ClassCastException e)
                    {
                        throw new HypervisorPluginException(HypervisorPluginError.UNHANDLED,
                            "Cannot create the connection data of " + type + ": " + e);
                    }
                }
            }
        }
        throw new HypervisorPluginException(HypervisorPluginError.UNHANDLED,
            type + " gives no connection class for " + pluginInterface.getSimpleName());
    }

    /**
     * Every constraint key with the plugin's value, else the key's default.
     */
    public Map<ConstraintKey, String> getConstraints(final String type)
    {
        final Map<ConstraintKey, String> own =
            tryFind(type).transform(Pluggable::getConstraints).or(Collections.emptyMap());
        final Map<ConstraintKey, String> constraints = new EnumMap<>(ConstraintKey.class);
        for (final ConstraintKey key : ConstraintKey.values())
        {
            constraints.put(key, own.getOrDefault(key, key.getDefaultValue()));
        }
        return constraints;
    }

    public String getConstraintValue(final String type, final ConstraintKey constraintKey)
    {
        return getConstraints(type).get(constraintKey);
    }

    public Optional<String> getFriendlyName(final String type)
    {
        final P plugin = tryFind(type).orNull();
        return Optional.fromNullable(plugin == null ? null : plugin.getFriendlyName());
    }

    /**
     * For a loaded type: the simple name of the plugin interface, mapped to each operation of the
     * supported class with the sorted context the plugin gives for it.
     */
    public Map<String, Map<String, List<String>>> operations(final String type)
    {
        final P plugin = tryFind(type).orNull();
        if (plugin == null)
        {
            return Collections.emptyMap();
        }
        final Map<String, List<String>> operations = new TreeMap<>();
        for (final Method method : supportedClass.getMethods())
        {
            operations.put(method.getName(),
                plugin.getContext(method.getName()).stream().sorted().collect(Collectors.toList()));
        }
        return Collections.singletonMap(pluginInterface.getSimpleName(), operations);
    }

    public void setWhiteList(final Collection<String> types)
    {
        whiteList = new HashSet<>(types);
    }

    public void resetWhiteList()
    {
        whiteList = null;
    }
}
