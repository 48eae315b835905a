/*
 * setUp connects the companion-service client and opens the home screen for a fixed watch address,
 * draining the main looper after each step so work posted there has run. The first test sends the
 * connection-state broadcast with a ConnectionStatus parcelable, first for another address and
 * then for the home's. After each it reads the WatchConnectionManager singleton. The second test
 * drives a simulated watch through the SDK's watch API and polls until the companion service
 * reports it connected. It then opens the home and a settings page, switches the watch to
 * disconnected, and polls until the page is finishing.
 */
package com.samsung.android.waterplugin.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.settings.list.SettingsListView;
import host.AppTestRunner;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's connection as the plug-in tracks it: once the home screen has opened for a watch,
 * the connection broadcasts for that watch (the watch manager's, and the plug-in's own when the
 * SDK reports a change) change the state the screens observe, and a disconnect closes the open
 * second-level page; those for another watch do not.
 */
@RunWith(AppTestRunner.class)
public class ConnectionTrackingTest {
    /**
     * Action of the broadcast the first test sends; its extras are device_address, nodeId and
     * connection_status.
     */
    private static final String ACTION = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED";
    /**
     * Address setUp opens the home screen for; broadcasts for any other address must leave the
     * tracked state unchanged.
     */
    private static final String WATCH = "00:11:22:33:44:55";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Passing device_address when the home opens is what ties tracking to this watch; setup()
        // takes the activity through to resumed.
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class)
                .putExtra("device_address", WATCH)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the connection broadcast for one address and drains the main looper so receivers have
     * run before the caller asserts; the node id is built from the address, for example
     * node-AA:AA:AA:AA:AA:AA.
     */
    private void broadcast(String address, boolean connected) {
        app.sendBroadcast(new Intent(ACTION).putExtra("device_address", address).putExtra("nodeId", "node-" + address)
                .putExtra("connection_status", new ConnectionStatus(connected, ConnectionType.BLUETOOTH)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectionBroadcastsForTheHomesWatchAreTracked() {
        // Before any broadcast the manager must report disconnected, so opening the home alone
        // does not count as connected.
        assertFalse(WatchConnectionManager.INSTANCE.isConnected());

        // A connected broadcast for a different address must not change the state.
        broadcast("AA:AA:AA:AA:AA:AA", true);
        assertFalse(WatchConnectionManager.INSTANCE.isConnected());

        broadcast(WATCH, true);
        assertTrue(WatchConnectionManager.INSTANCE.isConnected());
    }

    /**
     * Checks the condition up to 300 times, draining the main looper and sleeping 100 ms between
     * checks, so it waits about 30 seconds at most; on timeout it returns without failing and
     * leaves the caller's asserts to report it.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void watchDisconnectClosesTheSecondLevelPage() throws Exception {
        // A second address, different from the one setUp opened the home for.
        String address = "5A:0A:00:00:32:04";
        // the watch the user chose in the watch manager
        WatchData.INSTANCE.setActivatedDevice(app, address);
        Watch watch = new Watch("node-ct-32-4", address, "Galaxy Watch");
        // Pairing through the SDK's watch API registers the watch before its connection state is
        // set.
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        // Setting BLUETOOTH on the watch's state is the change the SDK reports; the plug-in may
        // learn of it after the looper is idle, so the next step polls instead of asserting at
        // once.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected());
        // The home is opened again for this address once it is connected, which makes it the
        // active watch checked below.
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class)
                .putExtra("device_address", address)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(address, WatchConnectionManager.INSTANCE.getActiveWatchDeviceId());
        assertTrue(WatchConnectionManager.INSTANCE.isConnected());
        // A settings list page is opened as the second-level page the disconnect must close.
        HMSecondFragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SettingsListView.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page must still be open before the disconnect, so its finishing afterwards is caused
        // by the disconnect.
        assertFalse(page.isFinishing());

        watch.isConnected().set(ConnectionState.DISCONNECTED);
        // Polls until the page starts finishing, for about 30 seconds at most.
        waitFor(page::isFinishing);

        assertFalse(WatchConnectionManager.INSTANCE.isConnected());
        assertTrue(page.isFinishing());
    }
}
