/*
 * Result of Draas.getSiteData for one site: the site's provider id, its VMs split into protected
 * and unprotected lists, and its protection groups.
 */
package com.dalvato.draas.model;

import java.util.List;

public class SiteData
{
    /**
     * These fields have package access, so classes in com.dalvato.draas.model can read or replace
     * them without the setters. The lists are stored and returned by reference.
     */
    String siteProviderId;

    List<DraasVm> protectedDraasVms;

    List<DraasVm> unProtectedDraasVms;

    List<ProtectionGroupInfo> pgTs;

    public String getSiteProviderId()
    {
        return siteProviderId;
    }

    public void setSiteProviderId(final String siteProviderId)
    {
        this.siteProviderId = siteProviderId;
    }

    public List<DraasVm> getProtectedDraasVms()
    {
        return protectedDraasVms;
    }

    public void setProtectedDraasVms(final List<DraasVm> protectedDraasVms)
    {
        this.protectedDraasVms = protectedDraasVms;
    }

    public List<DraasVm> getUnProtectedDraasVms()
    {
        return unProtectedDraasVms;
    }

    public void setUnProtectedDraasVms(final List<DraasVm> unProtectedDraasVms)
    {
        this.unProtectedDraasVms = unProtectedDraasVms;
    }

    public List<ProtectionGroupInfo> getPgTs()
    {
        return pgTs;
    }

    public void setPgTs(final List<ProtectionGroupInfo> pgTs)
    {
        this.pgTs = pgTs;
    }
}
