/*
 * Pairs a VM provider id with a protection-group provider id; Draas.addVmToProtectionGroup and
 * removeVmFromProtectionGroup return it.
 */
package com.dalvato.draas.model;

public class VmProtectionGroupInfo
{
    private String draasVmProviderId;

    private String pgProviderId;

    /**
     * Leaves both ids null until the setters run.
     */
    public VmProtectionGroupInfo()
    {

    }

    /**
     * Stores both ids as given, with no null check.
     */
    public VmProtectionGroupInfo(final String draasVmProviderId, final String pgProviderId)
    {
        this.draasVmProviderId = draasVmProviderId;
        this.pgProviderId = pgProviderId;
    }

    public String getDraasVmProviderId()
    {
        return draasVmProviderId;
    }

    public void setDraasVmProviderId(final String draasVmProviderId)
    {
        this.draasVmProviderId = draasVmProviderId;
    }

    public String getPgProviderId()
    {
        return pgProviderId;
    }

    public void setPgProviderId(final String pgProviderId)
    {
        this.pgProviderId = pgProviderId;
    }
}
