/*
 * Checks two calls the software update manager offers the rest of the app: the firmware id it
 * derives from the watch the host reports connected, and the auto-install value the setup wizard
 * sets, read back through the auto-update provider. Connection changes are sent as the host's
 * connection-state broadcast, and the main looper is drained so receivers run before the
 * assertions. Each test ends with the watch reported disconnected.
 */
package com.samsung.android.companionapps.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The firmware part's calls for the rest of the app: the watch's firmware id (its transfer screen)
 * and the setup wizard's auto-update choice (the terms step).
 */
@RunWith(AppTestRunner.class)
public class SoftwareUpdateManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void connection(boolean connected) {
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1")
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", new ConnectionStatus(connected, ConnectionType.BLUETOOTH)));
        // Broadcast receivers run on the main looper, so idling here delivers the broadcast before
        // the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        // Gives the phone's own adapter an address distinct from the watch's device_address.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");
    }

    @After
    public void tearDown() {
        // Reports the watch gone, so the next test starts with no connected watch.
        connection(false);
    }

    @Test
    public void theConnectedWatchGivesTheFirmwareId() {
        assertNull(SoftwareUpdateManager.getFotaId(app));
        connection(true);
        // The expected id is TWID: followed by the watch's device_address with its colons removed:
        // AA:BB:CC:DD:EE:FF gives AABBCCDDEEFF. Before the connection there is no id, and the
        // result is null.
        assertEquals("TWID:AABBCCDDEEFF", SoftwareUpdateManager.getFotaId(app));
    }

    @Test
    public void theSetupWizardsChoiceIsKept() {
        SoftwareUpdateManager.setInitialAutoInstallValueBySetupWizard(app, true);
        // Each call's value is read back at once, so the second check proves that false replaces
        // the earlier true.
        assertTrue(AutoUpdateProvider.callContentProvider(app, "auto_update_info").getBoolean("checked"));
        SoftwareUpdateManager.setInitialAutoInstallValueBySetupWizard(app, false);
        assertFalse(AutoUpdateProvider.callContentProvider(app, "auto_update_info").getBoolean("checked"));
    }
}
