package com.samsung.android.bixby.companion.marketplace.capsule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A capsule's detail as its screen loads it (CapsuleModel.request): the detail, the account's
 * devices and the capsule's permissions for the watches it is allowed on come from the assistant's
 * server (a stand-in on this machine); the screen's capsule names the capsule and tells how many of
 * its permissions are granted.
 */
@RunWith(AppTestRunner.class)
public class CapsuleModelTest {

    private static final String FETCH = "/companion/v1/user/permission/service/permission-list/fetch";

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok("{\"deviceList\":["
                + "{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"bixbyDeviceSubtype\":\"watch\",\"deviceModel\":\"SM-R960\"}]}"));
        watch.answers.put("/companion/v1/capsule/cap-1", BixbyWatchSetup.ok("{\"capsule\":{\"id\":\"cap-1\",\"name\":\"Acme\",\"isBuiltIn\":false,\"isLocked\":false,\"sectionList\":[],\"deviceHintList\":[],"
                + "\"developer\":{\"name\":\"Acme Inc\"},"
                + "\"supportedDeviceSubtypes\":[{\"deviceType\":\"watch\",\"deviceSubtype\":\"watch\"}],"
                + "\"allowedDeviceModels\":[\".*\"],\"blockedDeviceModels\":[]}}"));
        watch.answers.put(FETCH, BixbyWatchSetup.ok("{\"permissions\":[{"
                + "\"devicePermissions\":[{\"granted\":true,\"serviceId\":\"svc-1\",\"label\":\"Location\"}],"
                + "\"accountPermissions\":[{\"granted\":false,\"serviceId\":\"svc-1\",\"label\":\"Profile\"}]}]}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    private static boolean permissionsCounted(List<Capsule> shown) {
        // by index: the I/O threads may still add to the list while it is read
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getManageInfo() != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theCapsuleIsNamedAndItsGrantedPermissionsCountedForTheWatch() throws InterruptedException {
        // the screen's sources answer on I/O threads, after all of them are subscribed, as on a device
        RxJavaPlugins.setIoSchedulerHandler(null);
        TestObserver<Capsule> screen = new CapsuleModel("cap-1", "svc-1", false, false).request(null, null, null).test();
        long end = System.currentTimeMillis() + 10000;
        while (!permissionsCounted(screen.values()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        screen.assertNoErrors();
        List<Capsule> shown = screen.values();
        screen.dispose();

        Capsule last = shown.get(shown.size() - 1);
        assertEquals("Acme", last.getHeader().getCapsuleName());
        assertNotNull(last.getManageInfo());
        assertEquals(PermissionState.SOME, last.getManageInfo().getPermissionState());
        int fetch = watch.requests.indexOf("POST " + FETCH);
        assertTrue(watch.requests.toString(), fetch >= 0);
        assertTrue(watch.bodies.get(fetch), watch.bodies.get(fetch).contains("cap-1"));
        assertTrue(watch.bodies.get(fetch), watch.bodies.get(fetch).contains("svc-1"));
    }
}
