package com.samsung.android.companionapps.bixby.external.receiver

import android.content.Intent
import android.os.Looper
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import host.AppTestRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The assistant keeps its own list of watches from the host's connection broadcasts (in Kotlin: the
 * list is read through a suspending Flow).
 */
@RunWith(AppTestRunner::class)
class BixbyConnectionStatusReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun connection(connected: Boolean) {
        app.sendBroadcast(
            Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("nodeId", "node-7")
                .putExtra("device_address", "AA:BB:CC:DD:EE:07")
                .putExtra("connection_status", ConnectionStatus(connected, ConnectionType.BLUETOOTH))
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The stored entry of the watch, once the receiver's background work has stored it as [connected]. */
    private fun storedWatch(connected: Boolean): JSONObject? {
        repeat(100) {
            val stored = runBlocking { BixbyPreferenceImpl(app).deviceList.first() }
            if (stored.isNotEmpty()) {
                val list = JSONArray(stored)
                for (i in 0 until list.length()) {
                    val watch = list.getJSONObject(i)
                    if (watch.optString("btAddress") == "AA:BB:CC:DD:EE:07" &&
                        watch.optBoolean("isConnected") == connected) return watch
                }
            }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun aConnectedWatchIsStoredAndItsDisconnectKeepsItAsDisconnected() {
        connection(true)
        assertEquals("node-7", storedWatch(true)?.optString("nodeId"))

        connection(false)
        assertEquals("node-7", storedWatch(false)?.optString("nodeId"))
    }
}
