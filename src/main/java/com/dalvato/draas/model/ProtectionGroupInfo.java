package com.dalvato.draas.model;

/**
 * A protection group as the provider knows it. The providerId is the pgProviderId that the VM
 * operations on Draas take.
 */
public class ProtectionGroupInfo
{
    private String providerId;

    private String name;

    public String getProviderId()
    {
        return providerId;
    }

    public void setProviderId(final String providerId)
    {
        this.providerId = providerId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }
}
