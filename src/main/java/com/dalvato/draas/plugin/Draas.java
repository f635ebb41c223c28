/*
 * Contract for a Draas plugin. It covers adding a VM to or removing it from a protection group,
 * reading a site's VMs and groups, creating a protection group and finding the local site id. Each
 * call runs over the plugin's connection type C and may fail with HypervisorPluginException.
 */
package com.dalvato.draas.plugin;

import com.dalvato.commons.plugin.IConnection;
import com.dalvato.commons.plugin.Pluggable;
import com.dalvato.commons.plugin.exception.HypervisorPluginException;
import com.dalvato.draas.model.ProtectionGroupAddRequest;
import com.dalvato.draas.model.ProtectionGroupInfo;
import com.dalvato.draas.model.SiteData;
import com.dalvato.draas.model.VmProtectionGroupInfo;

public interface Draas<C extends IConnection> extends Pluggable
{
    /**
     * GenerateSupported copies these method names, sorted, into IsDraasSupported and ContextDraas,
     * so renaming or adding one here means regenerating both.
     */
    VmProtectionGroupInfo addVmToProtectionGroup(String draasVmProviderId, String pgProviderId,
        C connection) throws HypervisorPluginException;

    VmProtectionGroupInfo removeVmFromProtectionGroup(String draasVmProviderId, String pgProviderId,
        C connection) throws HypervisorPluginException;

    SiteData getSiteData(final String siteProviderId, C connection) throws HypervisorPluginException;

    ProtectionGroupInfo createProtectionGroup(ProtectionGroupAddRequest addRequest, C connection)
        throws HypervisorPluginException;

    String getLocalSiteId(C connection) throws HypervisorPluginException;
}
