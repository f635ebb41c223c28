/*
 * Runs the GenerateSupported generator into a temporary folder and reads back the IsDraasSupported
 * and ContextDraas sources it writes. It checks that each declares one no-argument method per
 * Draas method, in case-insensitive name order. It also checks that the compiled IsDraasSupported
 * and ContextDraas classes have the same method names, so they cannot fall behind Draas.
 */
package com.dalvato.draas.plugin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvato.draas.plugin.Draas;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenerateSupportedTest
{
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesOneMethodForEachDraasMethodInNameOrder() throws IOException
    {
        // The argument is the output root; generatedMethods looks for the files under
        // src/main/java/com/dalvato/draas/plugin/internal beneath it.
        GenerateSupported.main(new String[] {folder.getRoot().getPath()});

        final List<String> draasMethods = sortedNames(Draas.class);
        // Return types are matched as written, with full names such as
        // java.util.Set<java.lang.String>.
        assertEquals(draasMethods, generatedMethods("IsDraasSupported", "boolean"));
        assertEquals(draasMethods,
            generatedMethods("ContextDraas", "java.util.Set<java.lang.String>"));
        assertEquals(draasMethods, sortedNames(IsDraasSupported.class));
        assertEquals(draasMethods, sortedNames(ContextDraas.class));
    }

    private static List<String> sortedNames(final Class<?> clazz)
    {
        // getDeclaredMethods gives no set order, so names are sorted case-insensitively to compare
        // with the generated order.
        return Arrays.stream(clazz.getDeclaredMethods())
            .map(Method::getName)
            .sorted(String.CASE_INSENSITIVE_ORDER)
            .collect(Collectors.toList());
    }

    /**
     * The names of the methods without arguments that the generated interface declares, in order.
     */
    private List<String> generatedMethods(final String className, final String returnType)
        throws IOException
    {
        final Path file = folder.getRoot().toPath()
            .resolve("src/main/java/com/dalvato/draas/plugin/internal/" + className + ".java");
        final String source = Files.readString(file);
        assertTrue(source.contains("public interface " + className + "\n{"));
        // quote keeps the dots in java.util.Set literal. For example, " boolean getSiteData();"
        // yields getSiteData, while a declaration with arguments does not match.
        final Matcher method =
            Pattern.compile(" " + Pattern.quote(returnType) + " (\\w+)\\(\\);").matcher(source);
        final List<String> names = new ArrayList<>();
        // find scans the source from top to bottom, so the list keeps declaration order.
        while (method.find())
        {
            names.add(method.group(1));
        }
        return names;
    }
}
