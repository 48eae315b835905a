/*
 * Drives the watch firmware update settings screen from a simulated watch connection and watch
 * messages, then checks what the screen shows and what a tap on its switch records. setUp waits
 * for the app's companions, gives the local Bluetooth adapter an address, broadcasts a connected
 * status for one node, and then sends the broadcast that opens the update menu. The test feeds two
 * watch messages into a listener service before the activity is built, so the screen starts from
 * state already stored.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.service.FotaCompanionListenerService;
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

/**
 * The watch's firmware update settings screen: it shows what the connected watch last reported
 * (when it last checked for an update, whether it updates by itself), and turning the switch off
 * takes the new choice.
 */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Broadcasts a connection-state change for node-1 with a Bluetooth connection status, then
     * idles the main looper so the registered receivers handle it before the caller goes on.
     */
    private void connection(boolean connected) {
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1")
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", new ConnectionStatus(connected, ConnectionType.BLUETOOTH)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");
        connection(true);
        // the host opens the firmware update menu
        app.sendBroadcast(new Intent("wearable.SOFTWARE_UPDATE_" + app.getPackageName()).putExtra("caller", "settings"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Broadcasts the disconnected status for the node connected in setUp, so the node is not
        // left marked as connected after the test.
        connection(false);
    }

    private static void fromWatch(FotaCompanionListenerService service, String msgId, String data) {
        // The inner data is embedded as a JSON string: JSONObject.quote turns
        // {"auto_install":true} into "{\"auto_install\":true}", escaping its quotes. The deviceId
        // is the device address used in connection() with its colons removed.
        String json = "{\"msgId\":\"" + msgId + "\",\"deviceId\":\"AABBCCDDEEFF\",\"data\":" + JSONObject.quote(data) + "}";
        service.onMessageReceived(WatchMessage.of("/wfota", "node-1", json, 7));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWatchsLastCheckAndAutoUpdateAreShownAndTheSwitchTakesTheChoice() {
        // One day before now (86,400,000 ms), formatted below as a long date to check the summary.
        long lastChecked = System.currentTimeMillis() - 86_400_000L;
        FotaCompanionListenerService service = Robolectric.buildService(FotaCompanionListenerService.class).create().get();
        fromWatch(service, "setting_menu_info", "{\"last_checked_date\":" + lastChecked + "}");
        fromWatch(service, "set_auto_install", "{\"auto_install\":true}");

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingFragment settings = (SettingFragment) screen.getSupportFragmentManager().findFragmentByTag(SettingActivity.FRAGMENT_TAG);

        String summary = String.valueOf(settings.getDownloadAndInstallPreference().getSummary());
        assertTrue(summary, summary.startsWith(app.getString(R.string.STR_COMPANION_SETTING_LAST_CHECKED_ON))
                && summary.contains(DateFormat.getLongDateFormat(app).format(lastChecked)));
        assertTrue(settings.getAutoUpdateSwitchPreferenceCompat().isChecked());

        // The switch starts checked, so one click turns it off.
        settings.getAutoUpdateSwitchPreferenceCompat().performClick();
        assertFalse(AutoUpdateChangedInfo.isCheckedAutoUpdate());
    }
}
