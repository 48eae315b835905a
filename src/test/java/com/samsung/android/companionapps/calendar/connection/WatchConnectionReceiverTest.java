package com.samsung.android.companionapps.calendar.connection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.companionapps.calendar.common.database.SQLiteManager;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppStart;
import host.AppTestRunner;

/** The host's watch connection broadcast reaches the calendar's receiver in the manifest. */
@RunWith(AppTestRunner.class)
public class WatchConnectionReceiverTest {

    @Test
    public void aConnectedWatchThatWasSetUpJoinsTheCalendarSync() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
        // the phone's own address, which other companions hearing the same broadcast send on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");
        app.getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE).edit()
                .putBoolean("setupwizard_complete_AA:BB:CC:DD:EE:07", true).commit();
        // the calendar sync's cache lives in a database the process keeps open
        String node = "calendar-watch-" + System.nanoTime();
        SQLiteManager cache = SQLiteManager.Companion.getInstance(app);
        assertFalse(cache.hasChanged(node, 0));

        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", node).putExtra("device_address", "AA:BB:CC:DD:EE:07")
                .putExtra("connection_status", new ConnectionStatus(true, ConnectionType.BLUETOOTH)));
        shadowOf(Looper.getMainLooper()).idle();

        // the receiver lets the data layer settle for 2 s; then the watch is known to the sync,
        // with the phone's events due to it
        for (int i = 0; i < 100 && !cache.hasChanged(node, 0); i++) {
            Thread.sleep(100);
        }
        assertTrue(cache.hasChanged(node, 0));
    }
}
