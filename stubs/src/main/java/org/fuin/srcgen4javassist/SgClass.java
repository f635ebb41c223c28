/*
 * Stand-in for the srcgen4javassist source generator library, which is not served here: see
 * README.md. It holds only what GenerateSupported calls.
 */
package org.fuin.srcgen4javassist;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A class or interface, either read from a loaded class or built to be written as source.
 */
public class SgClass
{
    public static final SgClass BOOLEAN = new SgClass("", "boolean");

    private final String modifiers;

    private final String packageName;

    private final String simpleName;

    private final boolean isInterface;

    private final SgClass superClass;

    private final List<SgClass> interfaces = new ArrayList<>();

    final List<SgMethod> methods = new ArrayList<>();

    /**
     * A type that is only referred to by name; an empty package stands for none.
     */
    public SgClass(final String packageName, final String simpleName)
    {
        this("public", packageName, simpleName, false, null);
    }

    public SgClass(final String modifiers, final String packageName, final String simpleName,
        final boolean isInterface, final SgClass superClass)
    {
        this.modifiers = modifiers;
        this.packageName = packageName;
        this.simpleName = simpleName;
        this.isInterface = isInterface;
        this.superClass = superClass;
    }

    /**
     * The class from the pool, else read by reflection with its own declared methods and its
     * interfaces, and added to the pool. Argument and return types are taken by name only.
     */
    public static SgClass create(final SgClassPool pool, final Class<?> clazz)
    {
        final SgClass known = pool.classes.get(clazz.getName());
        if (known != null)
        {
            return known;
        }
        final String modifiers = Modifier.toString(clazz.getModifiers() & ~Modifier.INTERFACE);
        final SgClass sgClass = new SgClass(modifiers, clazz.getPackageName(),
            clazz.getSimpleName(), clazz.isInterface(), null);
        pool.classes.put(clazz.getName(), sgClass);
        for (final Class<?> implemented : clazz.getInterfaces())
        {
            sgClass.addInterface(create(pool, implemented));
        }
        for (final Method method : clazz.getDeclaredMethods())
        {
            final SgMethod sgMethod = new SgMethod(sgClass,
                Modifier.toString(method.getModifiers()),
                new SgClass("", method.getReturnType().getCanonicalName()), method.getName());
            for (final Parameter parameter : method.getParameters())
            {
                new SgArgument(sgMethod, new SgClass("", parameter.getType().getCanonicalName()),
                    parameter.getName());
            }
        }
        return sgClass;
    }

    public void addInterface(final SgClass implemented)
    {
        interfaces.add(implemented);
    }

    public List<SgClass> getInterfaces()
    {
        return interfaces;
    }

    public List<SgMethod> getMethods()
    {
        return methods;
    }

    /**
     * The first method with that name, or null.
     */
    public SgMethod findMethodByName(final String name)
    {
        return methods.stream().filter(m -> m.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * The full class name.
     */
    public String getName()
    {
        return packageName.isEmpty() ? simpleName : packageName + "." + simpleName;
    }

    /**
     * Java source of the class: its package line, its head and one declaration a line.
     */
    @Override
    public String toString()
    {
        final StringBuilder source = new StringBuilder();
        if (!packageName.isEmpty())
        {
            source.append("package ").append(packageName).append(";\n\n");
        }
        source.append(modifiers).append(isInterface ? " interface " : " class ").append(simpleName);
        if (superClass != null)
        {
            source.append(" extends ").append(superClass.getName());
        }
        if (!interfaces.isEmpty())
        {
            source.append(isInterface ? " extends " : " implements ").append(
                interfaces.stream().map(SgClass::getName).collect(Collectors.joining(", ")));
        }
        source.append("\n{\n");
        methods.forEach(m -> source.append("    ").append(m).append(";\n"));
        return source.append("}\n").toString();
    }
}
