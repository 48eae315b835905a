/*
 * Sends JSON messages to the firmware listener service as if from the watch and checks their
 * effects. A toast message shows its text, and a finish_ui that names an unknown screen does not
 * stop later messages. A message from another device id is dropped. A set_auto_install without
 * auto_install keeps the host's earlier value. setUp reports the watch connected and opens the
 * update menu before it creates the service.
 */
package com.samsung.android.companionapps.softwareupdate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateProvider;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Firmware update requests from the watch (path /wfota): the watch that the host reported connected
 * is the only one heard, once the update menu was opened from the host.
 */
@RunWith(AppTestRunner.class)
public class FotaCompanionListenerServiceTest {
    private Application app;
    private FotaCompanionListenerService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
        // the phone's own address, which other companions hearing the same broadcast send on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1")
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", new ConnectionStatus(true, ConnectionType.BLUETOOTH)));
        // the host opens the firmware update menu
        app.sendBroadcast(new Intent("wearable.SOFTWARE_UPDATE_" + app.getPackageName()).putExtra("caller", "settings"));
        // Delivers both broadcasts, so they have been handled before the service is created.
        shadowOf(Looper.getMainLooper()).idle();
        service = Robolectric.buildService(FotaCompanionListenerService.class).create().get();
    }

    /** The watch goes away again, so the companions that keep watches beyond this test's app do not keep it connected. */
    @After
    public void tearDown() {
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1")
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", new ConnectionStatus(false, ConnectionType.BLUETOOTH)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fromWatch(String msgId, String deviceId, String data) {
        // data is a string field that holds JSON, so quote escapes its quotation marks:
        // {"text":"Update ready"} is sent as "{\"text\":\"Update ready\"}".
        String json = "{\"msgId\":\"" + msgId + "\",\"deviceId\":\"" + deviceId + "\",\"data\":" + JSONObject.quote(data) + "}";
        service.onMessageReceived(WatchMessage.of("/wfota", "node-1", json, 7));
        // Runs what the message posted to the main looper, so that a toast it raises is visible to
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theConnectedWatchsRequestIsShown() {
        // The device id matches the connected watch's device_address without colons.
        fromWatch("toast", "AABBCCDDEEFF", "{\"text\":\"Update ready\"}");
        assertEquals("Update ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenNameThePhoneDoesNotKnowIsIgnored() {
        // The toast after it shows that the unknown screen name did not stop the service from
        // handling later messages.
        fromWatch("finish_ui", "AABBCCDDEEFF", "{\"ui\":\"activity\",\"uiactivity\":\"NO_SUCH_SCREEN\"}");
        fromWatch("toast", "AABBCCDDEEFF", "{\"text\":\"Update ready\"}");
        assertEquals("Update ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherWatchsRequestIsDropped() {
        // This id is the phone's own adapter address without colons, not the watch's, so no toast
        // may appear.
        fromWatch("toast", "112233445566", "{\"text\":\"Update ready\"}");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWatchsAutoInstallSettingReachesTheHostAndAMessageWithoutItKeepsIt() {
        fromWatch("set_auto_install", "AABBCCDDEEFF", "{\"auto_install\":true}");
        assertTrue(AutoUpdateProvider.callContentProvider(app, "auto_update_info").getBoolean("checked"));
        // This message carries only set_install_overnight; checked stays true, so a missing
        // auto_install does not count as false.
        fromWatch("set_auto_install", "AABBCCDDEEFF", "{\"set_install_overnight\":false}");
        assertTrue(AutoUpdateProvider.callContentProvider(app, "auto_update_info").getBoolean("checked"));
    }
}
