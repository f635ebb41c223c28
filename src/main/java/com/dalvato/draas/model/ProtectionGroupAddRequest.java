/*
 * Input for Draas.createProtectionGroup, adding to the fields inherited from ProtectionGroupInfo.
 * It carries a recovery site id, name-match strings for hosts, datastores, folders, networks and
 * test networks, an enterprise DR code, and journal-history and RPO values. Every field is a
 * String stored as given, with no parsing, trimming or validation, and each stays null until its
 * setter runs.
 */
package com.dalvato.draas.model;

public class ProtectionGroupAddRequest extends ProtectionGroupInfo
{
    /**
     * No constructor requires this, so a request can be built and passed on with no recovery site
     * set.
     */
    private String recoverySiteId;

    private String hostNameMatch;

    private String datastoreNameMatch;

    private String folderNameMatch;

    private String networkNameMatch;

    private String testNetworkNameMatch;

    private String enterpriseDrCode;

    /**
     * Kept as text even though it names a count of hours; nothing here checks that a value such as
     * "24" is numeric or positive.
     */
    private String journalHistoryHours;

    /**
     * Also text; "300" and any non-numeric string are accepted alike, since this class converts
     * nothing.
     */
    private String rpoSeconds;

    public String getRecoverySiteId()
    {
        return recoverySiteId;
    }

    public void setRecoverySiteId(final String recoverySiteId)
    {
        this.recoverySiteId = recoverySiteId;
    }

    public String getHostNameMatch()
    {
        return hostNameMatch;
    }

    public void setHostNameMatch(final String hostNameMatch)
    {
        this.hostNameMatch = hostNameMatch;
    }

    public String getDatastoreNameMatch()
    {
        return datastoreNameMatch;
    }

    public void setDatastoreNameMatch(final String datastoreNameMatch)
    {
        this.datastoreNameMatch = datastoreNameMatch;
    }

    public String getFolderNameMatch()
    {
        return folderNameMatch;
    }

    public void setFolderNameMatch(final String folderNameMatch)
    {
        this.folderNameMatch = folderNameMatch;
    }

    public String getNetworkNameMatch()
    {
        return networkNameMatch;
    }

    public void setNetworkNameMatch(final String networkNameMatch)
    {
        this.networkNameMatch = networkNameMatch;
    }

    public String getTestNetworkNameMatch()
    {
        return testNetworkNameMatch;
    }

    public void setTestNetworkNameMatch(final String testNetworkNameMatch)
    {
        this.testNetworkNameMatch = testNetworkNameMatch;
    }

    public String getEnterpriseDrCode()
    {
        return enterpriseDrCode;
    }

    public void setEnterpriseDrCode(final String enterpriseDrCode)
    {
        this.enterpriseDrCode = enterpriseDrCode;
    }

    public String getJournalHistoryHours()
    {
        return journalHistoryHours;
    }

    public void setJournalHistoryHours(final String journalHistoryHours)
    {
        this.journalHistoryHours = journalHistoryHours;
    }

    public String getRpoSeconds()
    {
        return rpoSeconds;
    }

    public void setRpoSeconds(final String rpoSeconds)
    {
        this.rpoSeconds = rpoSeconds;
    }
}
