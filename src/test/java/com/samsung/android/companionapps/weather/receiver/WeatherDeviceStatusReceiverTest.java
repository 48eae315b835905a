/*
 * Drives the weather plug-in's device-status receiver with the host's broadcasts and reads the
 * results back from the plug-in's watch-device store. Each test sends a broadcast addressed to
 * this app's package and idles the main looper so it is delivered. It then polls the store by node
 * id, because the receiver writes from a background coroutine. Reads go through a blocking
 * coroutine call, so the test thread waits for each one. Node ids carry System.nanoTime, so rows
 * left in the store by earlier runs are not read back.
 */
package com.samsung.android.companionapps.weather.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionapps.weather.data.model.WeatherWatchDeviceEntity;
import com.samsung.android.companionapps.weather.data.source.impl.WeatherWatchDeviceDataStore;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import host.AppStart;
import host.AppTestRunner;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The watch's set-up end, broadcast by the host, marks that watch ready for weather in the plug-in's store. */
@RunWith(AppTestRunner.class)
public class WeatherDeviceStatusReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherWatchDeviceDataStore store;

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        // the phone's Bluetooth address, which the other receivers of the broadcast read (a device always has one)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:01");
        // The test's own store object on the application context; the receiver's writes are read
        // back through it by node id.
        store = new WeatherWatchDeviceDataStore(app);
    }

    private WeatherWatchDeviceEntity stored(String nodeId) throws InterruptedException {
        // runBlocking bridges to the suspend getEntity: the lambda receives the coroutine scope
        // and the continuation, and the test thread blocks until the read finishes. awaitStored
        // treats a null result as not yet written.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.getEntity(nodeId, c));
    }

    /** The receiver works on a background coroutine. */
    private WeatherWatchDeviceEntity awaitStored(String nodeId) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, so for about five seconds. Then it gives up with
        // null, which makes the caller's first call on the entity throw.
        for (int i = 0; i < 100; i++) {
            WeatherWatchDeviceEntity entity = stored(nodeId);
            if (entity != null) {
                return entity;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aWatchThatFinishedSetUpIsStoredAsSetUp() throws Exception {
        // the store outlives a test's app: a node id of this test only
        String nodeId = "oobe-" + System.nanoTime();
        // as the host's set-up sends it
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .setPackage(app.getPackageName()).putExtra("oobe_finish_device_address", "AA:BB:CC:DD:EE:02")
                .putExtra("phone_switching", false).putExtra("oobe_finish_device_node_id", nodeId));
        // Runs the main looper so the queued broadcast reaches the receiver before polling starts.
        shadowOf(Looper.getMainLooper()).idle();

        WeatherWatchDeviceEntity entity = awaitStored(nodeId);
        assertEquals(nodeId, entity.getDevice_id());
        assertEquals(true, entity.getOobe_complete());
    }

    private void connection(String nodeId, boolean connected, ConnectionType type) {
        // The connection state travels as a ConnectionStatus parcelable extra carrying the
        // connected flag and the connection type, next to the node id and the watch's address.
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .setPackage(app.getPackageName()).putExtra("nodeId", nodeId).putExtra("device_address", "AA:BB:CC:DD:EE:01")
                .putExtra("connection_status", new ConnectionStatus(connected, type)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean awaitConnectionState(String nodeId, boolean expected) throws InterruptedException {
        WeatherWatchDeviceEntity entity = awaitStored(nodeId);
        // awaitStored only waits for a row to exist, and a row from the first broadcast may still
        // hold the old state. So this keeps re-reading until the state matches or 100 tries (about
        // five seconds) pass. It returns the last state read, for the caller to assert.
        for (int i = 0; i < 100 && entity.getConnection_state() != expected; i++) {
            Thread.sleep(50);
            entity = stored(nodeId);
        }
        return entity.getConnection_state();
    }

    @Test
    public void theWatchIsKeptConnectedWhileOnBluetoothAndNotOnceTheHostReportsItGone() throws Exception {
        String nodeId = "conn-" + System.nanoTime();
        // Connected over Bluetooth; the stored state is expected to turn true before the
        // disconnection is sent.
        connection(nodeId, true, ConnectionType.BLUETOOTH);
        assertEquals(true, awaitConnectionState(nodeId, true));

        // the host's disconnection: not connected, no connection type
        connection(nodeId, false, ConnectionType.NONE);
        assertEquals(false, awaitConnectionState(nodeId, false));
    }
}
