/*
 * Checks that watches paired and connected through the companion SDK become known to the companion
 * service. Before each test the service is bound and turned into its AIDL interface, called once,
 * and given a fixed address as the activated watch. Each test pairs a Watch through the SDK's
 * watch API and sets its Bluetooth connection state, idling the main looper so the app handles
 * each change. It then checks the service's SDK-paired list and its connection answer. The first
 * test also polls the app's sent broadcasts for the connection-state broadcast about its own
 * address, since that broadcast comes from a worker thread.
 */
package com.samsung.android.companionservice.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Watch connection: a watch the SDK pairs and connects is known to the service and announced. */
@RunWith(AppTestRunner.class)
public class WatchConnectionTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;

    @Before
    public void bind() throws Exception {
        // A one-element array lets the anonymous connection return the binder, since captured
        // locals must be effectively final.
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // Until the main looper is idled, onServiceConnected has not run and bound[0] is null.
        shadowOf(Looper.getMainLooper()).idle();
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        // A first call on the fresh interface before any test runs; its result is unused.
        service.getDeviceType("");
        // the watch the user chose, as the service keeps it
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
    }

    /**
     * Checks every 100 ms, up to 200 times, about 20 s. Returns the first connection-state
     * broadcast whose device_address matches, or null when time runs out, which assertNotNull then
     * reports.
     */
    private Intent stateBroadcast() throws InterruptedException {
        // the state is announced from the connection's worker thread, which every earlier test's companions also hear (up to 20 s)
        for (int i = 0; i < 200; i++) {
            // copied as an array: the worker thread may broadcast while the list is read
            for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
                // this watch's: an earlier test's watch may be announced late
                if (intent != null && "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())
                        && ADDRESS.equals(intent.getStringExtra("device_address"))) {
                    // Broadcasts for other addresses are skipped, so a late one from another test
                    // cannot pass here.
                    return intent;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void theChosenWatchLinkedOverBluetoothIsConnectedAndAnnounced() throws Exception {
        // Precondition: the service sees no connection before the SDK knows the watch.
        assertFalse(service.isConnected(ADDRESS).isConnected());
        Watch watch = new Watch("node-1", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        // The pairing is handled before the connection state changes; the next idle does the same
        // for the connection.
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();

        // The address must appear among the watches the service lists as paired through the SDK.
        assertTrue(service.getGMSPairedWatches().contains(ADDRESS));
        assertTrue(service.isConnected(ADDRESS).isConnected());
        Intent announced = stateBroadcast();
        assertNotNull(announced);
        assertEquals(ADDRESS, announced.getStringExtra("device_address"));
        // The broadcast carries the SDK Watch's node id under the nodeId extra.
        assertEquals("node-1", announced.getStringExtra("nodeId"));
    }

    @Test
    public void aWatchAlreadyLinkedWhenTheSdkPairsItIsConnected() throws Exception {
        // A second address, activated here, so this test does not depend on the watch the other
        // test paired.
        String address = "AA:BB:CC:DD:EE:58";
        WatchData.INSTANCE.setActivatedDevice(app, address);
        Watch watch = new Watch("node-58", address, "Galaxy Watch");
        // The connection is set before pairing, so the app only sees it already connected.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.isConnected(address).isConnected());
    }
}
