/*
 * Declares one argument-free boolean method per Draas method name, as
 * GenerateSupported.generateSupported writes it.
 */
package com.dalvato.draas.plugin.internal;

public interface IsDraasSupported
{
    boolean addVmToProtectionGroup();

    boolean createProtectionGroup();

    boolean getLocalSiteId();

    boolean getSiteData();

    boolean removeVmFromProtectionGroup();

}
