/*
 * Command-line generator that reads the Draas interface's methods through srcgen4javassist and
 * writes two Java sources under the project root given as the first argument. IsDraasSupported
 * gets methods that return boolean, and ContextDraas gets methods that return Set<String>. Each
 * source has one argument-free method per distinct Draas method name, sorted case-insensitively,
 * after a fixed comment header. main must set the static projectPath before writeFile builds paths
 * from it.
 */
package com.dalvato.draas.plugin.internal;

import com.dalvato.draas.plugin.Draas;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.fuin.srcgen4javassist.SgArgument;
import org.fuin.srcgen4javassist.SgClass;
import org.fuin.srcgen4javassist.SgClassPool;
import org.fuin.srcgen4javassist.SgMethod;

public class GenerateSupported
{
    private static String projectPath;

    public static void main(final String[] args) throws IOException
    {
        // With no argument this throws ArrayIndexOutOfBoundsException before anything is written.
        projectPath = args[0];

        generateSupported();
        generateContext();
    }

    /**
     * Set during class initialisation, before main runs. Here it is
     * "com.dalvato.draas.plugin.internal".
     */
    private static String draasPackage = Draas.class.getPackage().getName().concat(".internal");

    private static void generateSupported()
    {
        final SgClass supportedClass =
            generateClass("IsDraasSupported", Draas.class, draasPackage, SgClass.BOOLEAN, false, false);

        writeFile(supportedClass);
    }

    /**
     * Generate the context class
     */
    private static void generateContext()
    {
        // The simple name already carries the type argument, which gives each context method its
        // Set<String> return type.
        final SgClass stringSetType = new SgClass("java.util", "Set<java.lang.String>");
        final SgClass contextClass =
            generateClass("ContextDraas", Draas.class, draasPackage, stringSetType, false, false);
        writeFile(contextClass);

    }

    /**
     * Write the class generated in the file system
     */
    private static void writeFile(final SgClass sgClass)
    {
        final String classname = sgClass.getName();
        // Example: root "/work/draas" and class
        // "com.dalvato.draas.plugin.internal.IsDraasSupported" give
        // "/work/draas/src/main/java/com/dalvato/draas/plugin/internal/IsDraasSupported.java".
        final String filename = projectPath + "/src/main/java" + File.separatorChar
            + classname.replace('.', File.separatorChar) + ".java";

        // Create directory if it doesn't exist yet
        final int pos = filename.lastIndexOf(File.separatorChar);
        // A separator at index 0 would leave no directory part to create; mkdirs creates every
        // missing parent, not just the last.
        if (pos > 0)
        {
            // File has (more than) one parent directory
            final String dir = filename.substring(0, pos);
            if (!dir.equals("."))
            {
                new File(dir).mkdirs();
            }
        }

        final File file = new File(filename);
        try (FileWriter out = new FileWriter(file))
        {
            file.createNewFile();

            out.write("/**\n"
                + " * Copyright (C) 2008 - Sample Vendor Ltd. All rights reserved.\n *\n"
                + " * Please see /opt/vendor/tomcat/webapps/legal/ on Vendor server\n"
                + " * or contact contact@vendor.example for licensing information.\n */\n");

            // Writes the source text that srcgen4javassist renders for the class, right after the
            // header.
            out.write(sgClass.toString());

            out.flush();
        }
        catch (final IOException e)
        {
            // The failure is only printed. main goes on to the next class and ends normally, so a
            // caller sees no error status.
            System.err.println("Couldn't create " + classname + " file!");
        }
    }

    /**
     * Generate the SupportedClass of Interface
     */
    private static SgClass generateClass(final String className, final Class<?> clazz,
        final String targetPackage, final SgClass returnType, final boolean lookupInterfaces,
        final boolean addRegionArgument, final SgClass... toExtends)
    {
        final SgClassPool sgPool = new SgClassPool();
        final SgClass sgClass = new SgClass("public", targetPackage, className, true, null);
        // With no extra arguments toExtends is an empty array, not null, so both callers add no
        // interfaces; the null check only covers an explicit null.
        if (toExtends != null)
        {
            for (final SgClass toExtend : toExtends)
            {
                sgClass.addInterface(toExtend);
            }
        }

        final SgClass sgPlugin = SgClass.create(sgPool, clazz);

        // Both callers pass false, taking the else branch that reads Draas's own methods.
        if (lookupInterfaces)
        {
            sgPlugin
                .getInterfaces()
                .stream()
                .sorted(
                    (c1, c2) -> String.CASE_INSENSITIVE_ORDER.compare(c1.getName(), c2.getName()))
                .forEach(
                    i -> i
                        .getMethods()
                        .stream()
                        .sorted(
                            (m1, m2) -> String.CASE_INSENSITIVE_ORDER.compare(m1.getName(),
                                m2.getName()))
                        .forEach(
                            m -> addMethodToClass(m, sgClass, sgPool, addRegionArgument,
                                returnType)));
        }
        else
        {
            // Sorting by name without case fixes the output order; for example, getLocalSiteId
            // precedes getSiteData because l comes before s, matching the generated files.
            sgPlugin
                .getMethods()
                .stream()
                .sorted(
                    (c1, c2) -> String.CASE_INSENSITIVE_ORDER.compare(c1.getName(), c2.getName()))
                .forEach(
                    m -> addMethodToClass(m, sgClass, sgPool, addRegionArgument, returnType));
        }
        return sgClass;
    }

    /**
     * Add a method to the SgClass
     */
    private static void addMethodToClass(final SgMethod sgMethod, final SgClass sgClass,
        final SgClassPool sgPool, final boolean addRegionArgument, final SgClass returnType)
    {
        // Lookup by name means overloads that share a name yield one generated method. Source
        // parameters are never copied, so each generated method takes no arguments.
        final SgMethod method = sgClass.findMethodByName(sgMethod.getName());
        if (method == null)
        {
            // The SgMethod constructor registers the new method in sgClass
            new SgMethod(sgClass, sgMethod.getModifiers(), returnType, sgMethod.getName());

            // When set, a second overload taking a String named region is added beside the plain
            // one; both callers pass false.
            if (addRegionArgument)
            {
                final SgMethod sgMethodString =
                    new SgMethod(sgClass, sgMethod.getModifiers(), returnType, sgMethod.getName());
                new SgArgument(sgMethodString, SgClass.create(sgPool, String.class), "region");
            }
        }
    }
}
