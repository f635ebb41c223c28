/*
 * Stand-in for the srcgen4javassist source generator library, which is not served here: see
 * README.md. It holds only what GenerateSupported calls.
 */
package org.fuin.srcgen4javassist;

/**
 * A method argument; it adds itself to its method.
 */
public class SgArgument
{
    private final SgClass type;

    private final String name;

    public SgArgument(final SgMethod owner, final SgClass type, final String name)
    {
        this.type = type;
        this.name = name;
        owner.arguments.add(this);
    }

    @Override
    public String toString()
    {
        return type.getName() + " " + name;
    }
}
