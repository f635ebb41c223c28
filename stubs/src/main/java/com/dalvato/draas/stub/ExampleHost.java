/*
 * Stand-in for the host server's startup, which can't be had here: see README.md. It starts the
 * plugin manager as the host's startup listener would, then runs each Draas job once.
 */
package com.dalvato.draas.stub;

import com.dalvato.commons.plugin.IConnection;
import com.dalvato.draas.model.DraasVm;
import com.dalvato.draas.model.ProtectionGroupAddRequest;
import com.dalvato.draas.model.ProtectionGroupInfo;
import com.dalvato.draas.model.SiteData;
import com.dalvato.draas.plugin.Draas;
import com.dalvato.draas.plugin.DraasPluginManager;

import java.util.Collections;
import java.util.List;

public class ExampleHost
{
    /**
     * The arguments are the provider ids of the VMs to protect.
     */
    @SuppressWarnings("unchecked")
    public static void main(final String[] args) throws Exception
    {
        DraasPluginManager.createInstance(Collections.emptySet());
        final DraasPluginManager manager = DraasPluginManager.getInstance();
        for (final String type : manager.getSupportedTypes())
        {
            System.out.println(
                "type: " + type + " (" + manager.getFriendlyName(type).orElse("") + ")");
            System.out.println("constraints: " + manager.getConstraints(type));
            System.out.println("operations: " + manager.operations(type));

            final IConnection connection = manager.createConnection(type, Draas.class);
            final Draas<IConnection> draas = manager.getInterface(type, Draas.class).get();
            final String siteId = draas.getLocalSiteId(connection);
            System.out.println("local site: " + siteId);

            final ProtectionGroupAddRequest request = new ProtectionGroupAddRequest();
            request.setName("example-group");
            final ProtectionGroupInfo group = draas.createProtectionGroup(request, connection);
            for (final String vmId : args)
            {
                draas.addVmToProtectionGroup(vmId, group.getProviderId(), connection);
            }
            if (args.length > 0)
            {
                draas.removeVmFromProtectionGroup(args[0], group.getProviderId(), connection);
            }

            final SiteData siteData = draas.getSiteData(siteId, connection);
            print("protected", siteData.getProtectedDraasVms());
            print("unprotected", siteData.getUnProtectedDraasVms());
            siteData.getPgTs().forEach(pg -> System.out.println("group: " + pg.getName()));
        }
    }

    private static void print(final String label, final List<DraasVm> vms)
    {
        vms.forEach(vm -> System.out.println(
            label + ": " + vm.getProviderId() + " in " + vm.getProtectionGroupProviderIds()));
    }
}
