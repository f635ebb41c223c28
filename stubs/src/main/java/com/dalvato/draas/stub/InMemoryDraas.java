/*
 * Stand-in for a disaster-recovery provider's plugin and the provider's server behind it, which
 * can't be had here: see README.md. It keeps one site's VMs and protection groups in memory.
 */
package com.dalvato.draas.stub;

import com.dalvato.commons.model.enumerator.ConstraintKey;
import com.dalvato.commons.plugin.exception.HypervisorPluginError;
import com.dalvato.commons.plugin.exception.HypervisorPluginException;
import com.dalvato.draas.model.DraasVm;
import com.dalvato.draas.model.ProtectionGroupAddRequest;
import com.dalvato.draas.model.ProtectionGroupInfo;
import com.dalvato.draas.model.SiteData;
import com.dalvato.draas.model.VmProtectionGroupInfo;
import com.dalvato.draas.plugin.Draas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class InMemoryDraas implements Draas<InMemoryConnection>
{
    public static final String TYPE = "in-memory";

    private final String siteId = UUID.randomUUID().toString();

    private final Map<String, ProtectionGroupInfo> groups = new LinkedHashMap<>();

    /**
     * Every VM ever added to a group, by provider id.
     */
    private final Map<String, DraasVm> vms = new LinkedHashMap<>();

    @Override
    public String getType()
    {
        return TYPE;
    }

    @Override
    public String getFriendlyName()
    {
        return "In-memory DR provider";
    }

    @Override
    public Map<ConstraintKey, String> getConstraints()
    {
        return Map.of(ConstraintKey.MAX_NAME_LENGTH, "64");
    }

    /**
     * The only request field that createProtectionGroup honours is the name.
     */
    @Override
    public Set<String> getContext(final String operation)
    {
        return "createProtectionGroup".equals(operation) ? Set.of("name") : Collections.emptySet();
    }

    @Override
    public synchronized VmProtectionGroupInfo addVmToProtectionGroup(
        final String draasVmProviderId, final String pgProviderId,
        final InMemoryConnection connection) throws HypervisorPluginException
    {
        checkGroup(pgProviderId);
        final List<String> groupIds = vms.computeIfAbsent(draasVmProviderId, id ->
        {
            final DraasVm vm = new DraasVm();
            vm.setProviderId(id);
            vm.setProtectionGroupProviderIds(new ArrayList<>());
            return vm;
        }).getProtectionGroupProviderIds();
        if (!groupIds.contains(pgProviderId))
        {
            groupIds.add(pgProviderId);
        }
        return new VmProtectionGroupInfo(draasVmProviderId, pgProviderId);
    }

    @Override
    public synchronized VmProtectionGroupInfo removeVmFromProtectionGroup(
        final String draasVmProviderId, final String pgProviderId,
        final InMemoryConnection connection) throws HypervisorPluginException
    {
        checkGroup(pgProviderId);
        final DraasVm vm = vms.get(draasVmProviderId);
        if (vm != null)
        {
            vm.getProtectionGroupProviderIds().remove(pgProviderId);
        }
        return new VmProtectionGroupInfo(draasVmProviderId, pgProviderId);
    }

    @Override
    public synchronized SiteData getSiteData(final String siteProviderId,
        final InMemoryConnection connection) throws HypervisorPluginException
    {
        if (!siteId.equals(siteProviderId))
        {
            throw new HypervisorPluginException(HypervisorPluginError.UNHANDLED,
                "Unknown site " + siteProviderId);
        }
        final List<DraasVm> protectedVms = new ArrayList<>();
        final List<DraasVm> unprotectedVms = new ArrayList<>();
        for (final DraasVm vm : vms.values())
        {
            (vm.getProtectionGroupProviderIds().isEmpty() ? unprotectedVms : protectedVms).add(vm);
        }
        final SiteData siteData = new SiteData();
        siteData.setSiteProviderId(siteId);
        siteData.setProtectedDraasVms(protectedVms);
        siteData.setUnProtectedDraasVms(unprotectedVms);
        siteData.setPgTs(new ArrayList<>(groups.values()));
        return siteData;
    }

    @Override
    public synchronized ProtectionGroupInfo createProtectionGroup(
        final ProtectionGroupAddRequest addRequest, final InMemoryConnection connection)
    {
        final ProtectionGroupInfo group = new ProtectionGroupInfo();
        group.setProviderId(UUID.randomUUID().toString());
        group.setName(addRequest.getName());
        groups.put(group.getProviderId(), group);
        return group;
    }

    @Override
    public String getLocalSiteId(final InMemoryConnection connection)
    {
        return siteId;
    }

    private void checkGroup(final String pgProviderId) throws HypervisorPluginException
    {
        if (!groups.containsKey(pgProviderId))
        {
            throw new HypervisorPluginException(HypervisorPluginError.UNHANDLED,
                "Unknown protection group " + pgProviderId);
        }
    }
}
