/*
 * Pairs a VM provider id with a protection-manager provider id. The only constructor takes no
 * arguments, so both ids start null.
 */
package com.dalvato.draas.model;

public class VmProtectionManagerInfo
{
    private String draasVmProviderId;

    private String pmProviderId;

    public VmProtectionManagerInfo()
    {

    }

    /**
     * Reads draasVmProviderId, the field that setDraasVmProviderId writes.
     */
    public String getVmProviderId()
    {
        return draasVmProviderId;
    }

    public void setDraasVmProviderId(final String draasVmProviderId)
    {
        this.draasVmProviderId = draasVmProviderId;
    }

    public String getPmProviderId()
    {
        return pmProviderId;
    }

    public void setPmProviderId(final String pmProviderId)
    {
        this.pmProviderId = pmProviderId;
    }
}
