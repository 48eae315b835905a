/*
 * Registers a listener with ConnectionStateManager before each test and unregisters it after. Each
 * callback is recorded as one string in events, so the asserted list shows both which callbacks
 * ran and their order. Every broadcast goes to the application and the main looper is then idled,
 * so the manifest receiver has run before the next step. Teardown sends a disconnect for the same
 * watch only after the listener is removed, so that disconnect never lands in events.
 */
package com.samsung.android.companionapps.contacts.receivers

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.samsung.android.companionapps.contacts.ConnectionStateListener
import com.samsung.android.companionapps.contacts.ConnectionStateManager
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Contacts sync follows the watch's connection: the manifest receiver hands the host's connection,
 * setup-finished and restore broadcasts to the contacts connection listeners.
 */
@RunWith(AppTestRunner::class)
class SyncBroadcastReceiverTest {
    /**
     * Each entry joins the callback's name with its arguments, for example "connection
     * AA:BB:CC:DD:EE:FF node-1 CLOUD".
     */
    private val events = mutableListOf<String>()
    private val listener = object : ConnectionStateListener {
        override fun onConnectionStateChanged(deviceId: String, nodeId: String, type: ConnectionType) {
            // The device address comes before the node id, the reverse of the extras' order in the
            // broadcast.
            events.add("connection $deviceId $nodeId $type")
        }

        override fun onOobeComplete(deviceId: String, nodeId: String, type: ConnectionType, isPhoneSwitched: Boolean) {
            events.add("oobe $deviceId $nodeId $type $isPhoneSwitched")
        }

        override fun onRestoreComplete() {
            events.add("restore")
        }
    }

    @Before
    fun register() {
        // The phone's own Bluetooth address, which the gallery companion's receiver of the same broadcasts sends to the watch
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66")
        ConnectionStateManager.registerConnectionStateManager(listener)
    }

    @After
    fun unregister() {
        ConnectionStateManager.unregisterConnectionStateManager(listener)
        // The watch goes away again, so the companions that keep watches beyond this test's app do not keep it connected
        broadcast(
            Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1")
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", ConnectionStatus(false, ConnectionType.BLUETOOTH))
        )
    }

    private fun broadcast(intent: Intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        // Idling runs the receiver on the main thread before this returns, so events is complete
        // at each assert.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun hostBroadcastsReachTheContactsListeners() {
        broadcast(
            Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-1")
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", ConnectionStatus(true, ConnectionType.CLOUD))
        )
        // This broadcast carries no connection type, yet the expected entry has BLUETOOTH, with
        // phone_switching true as its last field.
        broadcast(
            Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .putExtra("oobe_finish_device_node_id", "node-1")
                .putExtra("oobe_finish_device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("phone_switching", true)
        )
        // The restore broadcast needs no extras and maps to onRestoreComplete, which takes no
        // arguments.
        broadcast(Intent("com.samsung.android.wearable.action.ACTION_WATCH_FOR_STANDALONE_RESTORED_ALL"))

        assertEquals(
            listOf("connection AA:BB:CC:DD:EE:FF node-1 CLOUD", "oobe AA:BB:CC:DD:EE:FF node-1 BLUETOOTH true", "restore"),
            events
        )
    }

    @Test
    fun broadcastsWithoutTheWatchIdsAreNotForwarded() {
        // An empty nodeId is expected to keep the connection callback from running, even with a
        // device address present.
        broadcast(
            Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "")
                .putExtra("device_address", "AA:BB:CC:DD:EE:FF")
                .putExtra("connection_status", ConnectionStatus(true, ConnectionType.BLUETOOTH))
        )
        // A setup-finished broadcast with a node id but no device address is expected to reach no
        // listener either.
        broadcast(
            Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .putExtra("oobe_finish_device_node_id", "node-1")
        )

        // An empty list means neither of the two broadcasts was forwarded.
        assertEquals(emptyList<String>(), events)
    }
}
