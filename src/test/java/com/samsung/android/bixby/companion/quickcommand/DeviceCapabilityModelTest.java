package com.samsung.android.bixby.companion.quickcommand;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Quick commands are offered for a device only when the member server lists it with that capability. */
@RunWith(AppTestRunner.class)
public class DeviceCapabilityModelTest {

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok("{\"deviceList\":["
                + "{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"capabilities\":[\"QuickCommandSupported\"]},"
                + "{\"serviceId\":\"svc-2\",\"bixbyDeviceType\":\"speaker\",\"capabilities\":[]}]}"));
        // the device list is also kept in the phone's database, off the main thread
        RxJavaPlugins.reset();
    }

    @After
    public void tearDown() {
        watch.close();
    }

    /** Whether the device is offered quick commands once the server's list is in (the stored list answers first). */
    private boolean offered(String serviceId) {
        TestObserver<Boolean> answer = new DeviceCapabilityModel().isQuickCommandSupportedDevice(serviceId).test();
        for (int wait = 0; wait < 300 && !answer.values().contains(Boolean.TRUE); wait++) {
            BaseTestConsumer.TestWaitStrategy.SLEEP_10MS.run();
        }
        answer.dispose();
        return answer.values().contains(Boolean.TRUE);
    }

    @Test
    public void onlyADeviceListedWithTheCapabilityOffersQuickCommands() {
        assertTrue(offered("svc-1"));
        assertFalse(offered("svc-2"));
        assertFalse(offered("svc-9"));
    }
}
