package com.samsung.android.uhm.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.waterplugin.CompanionServiceClient;

import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class HostManagerConnectorTest {

    @Test
    public void thePlugInBindsTheHostManagerAndCallsBackEachWaitingListenerOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the activation is kept for the process: an earlier test's watch may still be activated
        WatchData.INSTANCE.setActivatedDevice(app, "");
        List<String> calls = new ArrayList<>();
        CompanionServiceClient client = CompanionServiceClient.INSTANCE;
        client.addConnCallback(() -> calls.add("first"));
        client.addConnCallback(() -> calls.add("second"));

        client.init2(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(client.isAvailable());
        assertNotNull(client.companionServiceOrNull());
        assertEquals(2, calls.size());
        assertTrue(calls.contains("first") && calls.contains("second"));
        // the bound host manager answers: no watch is activated yet
        assertEquals("", client.getActiveDeviceID());

        // bound already: a later listener is called back without a new bind
        client.addConnCallback(() -> calls.add("third"));
        client.init2(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, calls.size());
    }
}
