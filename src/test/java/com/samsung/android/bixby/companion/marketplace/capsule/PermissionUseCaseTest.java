/*
 * Builds a device permission that lists two devices but is allowed on one, an account permission
 * tied to the watch, and a plain description item, then sends all three through
 * PermissionUseCase.modifyPermissions. The single PUT body is then read with Gson to check that it
 * holds one device entry for svc-1, carrying the permission type, and one account entry keyed by a
 * type id, while the description leaves no trace in the body.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import host.AppTestRunner;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The permissions the user allows in a capsule's permission dialog, as enabling the capsule sends
 * them (PermissionUseCase.modifyPermissions) to the assistant's server (a stand-in on this
 * machine): a device permission once for each device the user allowed it on, an account permission
 * once, keyed by the assistant's type id of its device; other dialog items are not sent.
 */
@RunWith(AppTestRunner.class)
public class PermissionUseCaseTest {

    /**
     * Registered in setUp with an empty "null" detail, so the PUT succeeds and blockingGet
     * returns.
     */
    private static final String MODIFY = "/companion/v1/user/permission/service/permission";

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put(MODIFY, BixbyWatchSetup.ok("null"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    /**
     * Gson fills a Device with the same value as both type and subtype, and DeviceExtKt turns it
     * into the CompanionDevice the permission items hold.
     */
    private static CompanionDevice device(String serviceId, String type) {
        Device device = new Gson().fromJson("{\"serviceId\":\"" + serviceId + "\",\"bixbyDeviceType\":\"" + type
                + "\",\"bixbyDeviceSubtype\":\"" + type + "\"}", Device.class);
        return DeviceExtKt.toTargetCompanionDevice(device);
    }

    @Test
    public void eachAllowedDeviceGetsItsDevicePermissionAndTheAccountPermissionItsTypeId() {
        CompanionDevice watchDevice = device("svc-1", "watch");
        // Lists both the watch and a speaker, while only svc-1 is added below, so one
        // devicePermissions entry is expected, not two.
        PermissionGuide.DevicePermission location = new PermissionGuide.DevicePermission("device", "Location", null,
                11, "lib.location", "LOCATION", Arrays.asList(watchDevice, device("svc-2", "speaker")));
        // Both permission items are marked allowed; an item left unallowed is not expected in the
        // body.
        location.setAllowed(true);
        location.add("svc-1");
        // Tied to the watch device, whose type id the account entry is expected to carry.
        PermissionGuide.AccountPermission profile = new PermissionGuide.AccountPermission("account", "Profile", null,
                12, "lib.profile", "PROFILE", watchDevice);
        profile.setAllowed(true);

        // The Description is a dialog item that is not a permission; the counts of 1 below show it
        // is not sent.
        new PermissionUseCase(false).modifyPermissions("cap-1",
                Arrays.asList(location, profile, new PermissionGuide.Description("-", "Why"))).blockingGet();

        assertEquals("PUT " + MODIFY, watch.requests.get(0));
        JsonObject body = JsonParser.parseString(watch.bodies.get(0)).getAsJsonObject();
        assertEquals("cap-1", body.get("capsuleId").getAsString());
        JsonArray devices = body.getAsJsonArray("devicePermissions");
        assertEquals(1, devices.size());
        assertEquals("svc-1", devices.get(0).getAsJsonObject().get("serviceId").getAsString());
        // The sixth constructor argument, "LOCATION", is what reaches args.type in the body.
        assertEquals("LOCATION", devices.get(0).getAsJsonObject().getAsJsonArray("permissions").get(0)
                .getAsJsonObject().getAsJsonObject("args").get("type").getAsString());
        JsonArray accounts = body.getAsJsonArray("accountPermissions");
        assertEquals(1, accounts.size());
        // The type id the account entry must carry for the watch device.
        assertEquals("bixby-watch-en-US", accounts.get(0).getAsJsonObject().get("canTypeId").getAsString());
    }
}
