/*
 * Drives the DRaaS plugin manager against the in-memory provider plugin: lookup by type, friendly
 * name, connection creation, constraints with their defaults, the operations map, the white list,
 * and a protection-group round trip through the plugin. createManager builds one manager and keeps
 * it in a static field that every test shares. A test that changes it, as whiteListHidesOtherTypes
 * does, must therefore restore it before returning. Most lookups are paired with an unknown type,
 * to show that a missing plugin gives an empty Optional or a default rather than an exception.
 */
package com.dalvato.draas.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalvato.commons.model.enumerator.ConstraintKey;
import com.dalvato.commons.plugin.IConnection;
import com.dalvato.commons.plugin.Pluggable;
import com.dalvato.commons.plugin.exception.HypervisorPluginException;
import com.dalvato.draas.model.DraasVm;
import com.dalvato.draas.model.ProtectionGroupAddRequest;
import com.dalvato.draas.model.ProtectionGroupInfo;
import com.dalvato.draas.model.SiteData;
import com.dalvato.draas.plugin.internal.IsDraasSupported;
import com.dalvato.draas.stub.InMemoryConnection;
import com.dalvato.draas.stub.InMemoryDraas;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the manager as the host does. It is a singleton per class loader, so it is created once.
 */
public class DraasPluginManagerTest
{
    /**
     * Taken from InMemoryDraas itself, so the expected key cannot drift from what its getType
     * returns.
     */
    private static final String TYPE = InMemoryDraas.TYPE;

    private static DraasPluginManager manager;

    @BeforeClass
    public static void createManager()
    {
        // A second createInstance throws IllegalStateException, as createInstanceRunsOnce expects,
        // so this is the only call; getInstance then hands back that one manager.
        DraasPluginManager.createInstance(Collections.emptySet());
        manager = DraasPluginManager.getInstance();
    }

    @Test
    public void findsTheLoadedTypeOnly()
    {
        assertTrue(manager.getSupportedTypes().contains(TYPE));
        assertTrue(manager.isLoaded(TYPE));
        assertEquals(Optional.of("In-memory DR provider"), manager.getFriendlyName(TYPE));
        // get() throws on an empty Optional, so this line also fails if TYPE is not served.
        assertTrue(manager.getInterface(TYPE, Draas.class).get() instanceof InMemoryDraas);

        assertFalse(manager.getSupportedTypes().contains("unknown"));
        assertFalse(manager.isLoaded("unknown"));
        assertEquals(Optional.empty(), manager.getFriendlyName("unknown"));
        assertEquals(Optional.empty(), manager.getInterface("unknown", Draas.class));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void protectionGroupRoundTrip() throws Exception
    {
        final IConnection connection = manager.createConnection(TYPE, Draas.class);
        final Draas<IConnection> draas = manager.getInterface(TYPE, Draas.class).get();
        // The site id comes from the plugin; InMemoryDraas.getSiteData throws for any other id.
        final String siteId = draas.getLocalSiteId(connection);
        final ProtectionGroupAddRequest request = new ProtectionGroupAddRequest();
        request.setName("gold");
        final ProtectionGroupInfo group = draas.createProtectionGroup(request, connection);

        draas.addVmToProtectionGroup("vm-a", group.getProviderId(), connection);
        draas.addVmToProtectionGroup("vm-b", group.getProviderId(), connection);
        // The in-memory plugin keeps VMs in insertion order, so vm-a comes before vm-b, and both
        // count as protected because each lists the group's id.
        assertEquals(List.of("vm-a", "vm-b"),
            ids(draas.getSiteData(siteId, connection).getProtectedDraasVms()));

        // The returned record echoes the VM id that was passed in.
        assertEquals("vm-a",
            draas.removeVmFromProtectionGroup("vm-a", group.getProviderId(), connection)
                .getDraasVmProviderId());
        final SiteData siteData = draas.getSiteData(siteId, connection);
        // Removing vm-a empties its group list, but the plugin keeps every VM it has seen. vm-a
        // therefore moves to the unprotected list instead of vanishing: protected [vm-b],
        // unprotected [vm-a].
        assertEquals(List.of("vm-b"), ids(siteData.getProtectedDraasVms()));
        assertEquals(List.of("vm-a"), ids(siteData.getUnProtectedDraasVms()));
        // anyMatch checks only that a group named gold is listed, not how many groups there are.
        assertTrue(siteData.getPgTs().stream().anyMatch(pg -> "gold".equals(pg.getName())));
    }

    @Test
    public void createConnectionGivesThePluginsConnectionClass() throws Exception
    {
        // InMemoryDraas implements Draas<InMemoryConnection>, and the test expects the connection
        // to be of that type argument. Pluggable has no such argument, so asking for it is
        // expected to fail with HypervisorPluginException.
        assertTrue(manager.createConnection(TYPE, Draas.class) instanceof InMemoryConnection);
        assertThrows(HypervisorPluginException.class,
            () -> manager.createConnection(TYPE, Pluggable.class));
    }

    @Test
    public void constraintValueFallsBackToTheDefault()
    {
        // InMemoryDraas sets only MAX_NAME_LENGTH, to 64. NAME_PATTERN, which it leaves out, and
        // every key asked of an unknown type are expected to give the key's own default.
        assertEquals("64", manager.getConstraintValue(TYPE, ConstraintKey.MAX_NAME_LENGTH));
        assertEquals(ConstraintKey.NAME_PATTERN.getDefaultValue(),
            manager.getConstraintValue(TYPE, ConstraintKey.NAME_PATTERN));
        assertEquals(ConstraintKey.MAX_NAME_LENGTH.getDefaultValue(),
            manager.getConstraintValue("unknown", ConstraintKey.MAX_NAME_LENGTH));
    }

    @Test
    public void constraintsAndOperations()
    {
        // The whole map is compared, so every ConstraintKey must appear, set or defaulted; Map
        // equality ignores the map class and ordering.
        assertEquals(Map.of(ConstraintKey.MAX_NAME_LENGTH, "64", ConstraintKey.NAME_PATTERN,
            ConstraintKey.NAME_PATTERN.getDefaultValue()), manager.getConstraints(TYPE));

        // Operations are grouped under "Draas", the plugin interface's simple name, and the inner
        // keys must be exactly the public method names of IsDraasSupported.
        final Map<String, List<String>> operations = manager.operations(TYPE).get("Draas");
        assertEquals(Arrays.stream(IsDraasSupported.class.getMethods())
            .map(Method::getName)
            .collect(Collectors.toCollection(TreeSet::new)), operations.keySet());
        // InMemoryDraas.getContext gives context only for createProtectionGroup, ["name"]; every
        // other operation, getSiteData among them, maps to an empty list.
        assertEquals(List.of("name"), operations.get("createProtectionGroup"));
        assertEquals(List.of(), operations.get("getSiteData"));
    }

    @Test
    public void whiteListHidesOtherTypes()
    {
        // This changes the shared manager, and "other" is not a loaded type, so TYPE is hidden
        // while the list holds.
        manager.setWhiteList(Set.of("other"));
        try
        {
            assertFalse(manager.isLoaded(TYPE));
            assertEquals(Optional.empty(), manager.getInterface(TYPE, Draas.class));
        }
        finally
        {
            // Done in finally, so that a failed assertion cannot leave TYPE hidden for the tests
            // that run after this one.
            manager.resetWhiteList();
        }
        assertTrue(manager.isLoaded(TYPE));
    }

    @Test
    public void createInstanceRunsOnce()
    {
        assertThrows(IllegalStateException.class,
            () -> DraasPluginManager.createInstance(Collections.emptySet()));
    }

    @Test
    public void typeOfAnotherManagerIsNotLoaded()
    {
        // A separate manager is built directly with TYPE in its constructor set, and the test
        // expects it not to report TYPE as loaded.
        assertFalse(new DraasApiPluginManager(Set.of(TYPE)).isLoaded(TYPE));
    }

    /**
     * Keeps list order, so the callers' assertions check order as well as content.
     */
    private static List<String> ids(final List<DraasVm> vms)
    {
        return vms.stream().map(DraasVm::getProviderId).collect(Collectors.toList());
    }
}
