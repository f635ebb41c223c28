/*
 * Mutable bean for one VM as a Draas plugin reports it. It pairs the VirtualMachineIdentifier and
 * provider id, the two values IdentifiableInProvider reads through the overridden getters, with
 * the provider ids of the VM's protection groups and protection manager.
 */
package com.dalvato.draas.model;

import com.dalvato.commons.model.VirtualMachineIdentifier;
import com.dalvato.commons.model.provider.IdentifiableInProvider;

import java.util.List;

public class DraasVm implements IdentifiableInProvider
{
    private VirtualMachineIdentifier virtualMachineIdentifier;

    private String providerId;

    /**
     * Held by reference: the getter returns and the setter stores this exact list with no copy, so
     * a caller's later changes show through. It stays null until it is set.
     */
    private List<String> protectionGroupProviderIds;

    private String protectionManagerProviderId;

    @Override
    public VirtualMachineIdentifier getVirtualMachineIdentifier()
    {
        return virtualMachineIdentifier;
    }

    public void setVirtualMachineIdentifier(final VirtualMachineIdentifier virtualMachineIdentifier)
    {
        this.virtualMachineIdentifier = virtualMachineIdentifier;
    }

    @Override
    public String getProviderId()
    {
        return providerId;
    }

    public void setProviderId(final String providerId)
    {
        this.providerId = providerId;
    }

    public List<String> getProtectionGroupProviderIds()
    {
        return protectionGroupProviderIds;
    }

    public void setProtectionGroupProviderIds(final List<String> protectionGroupProviderIds)
    {
        this.protectionGroupProviderIds = protectionGroupProviderIds;
    }

    public String getProtectionManagerProviderId()
    {
        return protectionManagerProviderId;
    }

    public void setProtectionManagerProviderId(final String protectionManagerProviderId)
    {
        this.protectionManagerProviderId = protectionManagerProviderId;
    }
}
