package com.samsung.android.companionapps.bixby.external.receiver

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.waterplugin.WaterPluginProcess
import host.AppStart
import host.AppTestRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's watch connection broadcast, heard by the assistant's receiver in the manifest: the
 * watch is kept in the assistant's device list, connected, and marked disconnected when it goes
 * (in Kotlin: the stored list is read through a suspending Flow).
 */
@RunWith(AppTestRunner::class)
class BixbyConnectionStatusReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun connection(connected: Boolean) {
        app.sendBroadcast(
            Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-4")
                .putExtra("device_address", "AA:BB:CC:DD:EE:04")
                .putExtra("connection_status", ConnectionStatus(connected, ConnectionType.BLUETOOTH))
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The stored watch with the test's address, once it is stored with the given connection. */
    private fun awaitStored(connected: Boolean): JSONObject? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val stored = runBlocking { BixbyPreferenceImpl(app).deviceList.first() }
            val list = if (stored.isNullOrEmpty()) JSONArray() else JSONArray(stored)
            for (j in 0 until list.length()) {
                val watch = list.getJSONObject(j)
                if (watch.optString("btAddress") == "AA:BB:CC:DD:EE:04" && watch.optBoolean("isConnected") == connected) {
                    return watch
                }
            }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun theConnectedWatchIsKeptAndMarkedWhenItGoes() {
        AppStart.awaitCompanions()
        WaterPluginProcess.initialize(app)
        // the phone's own address, which other companions hearing the same broadcast send on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66")

        connection(true)
        assertEquals("node-4", awaitStored(true)?.optString("nodeId"))

        connection(false)
        assertNotNull(awaitStored(false))
    }
}
