/*
 * Stand-in for the srcgen4javassist source generator library, which is not served here: see
 * README.md. It holds only what GenerateSupported calls.
 */
package org.fuin.srcgen4javassist;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A method without a body; it adds itself to its class.
 */
public class SgMethod
{
    private final String modifiers;

    private final SgClass returnType;

    private final String name;

    final List<SgArgument> arguments = new ArrayList<>();

    public SgMethod(final SgClass owner, final String modifiers, final SgClass returnType,
        final String name)
    {
        this.modifiers = modifiers;
        this.returnType = returnType;
        this.name = name;
        owner.methods.add(this);
    }

    public String getModifiers()
    {
        return modifiers;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The method's declaration, without the closing semicolon.
     */
    @Override
    public String toString()
    {
        return (modifiers.isEmpty() ? "" : modifiers + " ") + returnType.getName() + " " + name
            + arguments.stream()
                .map(SgArgument::toString)
                .collect(Collectors.joining(", ", "(", ")"));
    }
}
