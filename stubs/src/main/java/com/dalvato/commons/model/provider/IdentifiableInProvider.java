/*
 * Stand-in for the platform's commons library, which is not served here: see README.md.
 */
package com.dalvato.commons.model.provider;

import com.dalvato.commons.model.VirtualMachineIdentifier;

/**
 * Something a provider knows by its own id.
 */
public interface IdentifiableInProvider
{
    VirtualMachineIdentifier getVirtualMachineIdentifier();

    String getProviderId();
}
