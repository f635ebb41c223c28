/*
 * Declares one Set<String> method per Draas method name, in the sorted order and shape that
 * GenerateSupported.generateContext writes.
 */
package com.dalvato.draas.plugin.internal;

import java.util.Set;

public interface ContextDraas
{
    Set<String> addVmToProtectionGroup();

    Set<String> createProtectionGroup();

    Set<String> getLocalSiteId();

    Set<String> getSiteData();

    Set<String> removeVmFromProtectionGroup();

}
