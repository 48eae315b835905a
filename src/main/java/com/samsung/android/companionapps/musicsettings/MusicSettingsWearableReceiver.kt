/*
 * Turns companion service broadcasts into MusicSettingsCompanion calls. An initialization
 * broadcast only triggers the companion's log line. A connection state broadcast is parsed into
 * node id, connected flag, transport type and address, and then updates the companion's device map
 * and manager. Any other action is logged and dropped, and a null intent is ignored.
 */
package com.samsung.android.companionapps.musicsettings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.musicsettings.data.DeviceType
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import kotlin.LazyThreadSafetyMode

/**
 * Receives companion service and device connection broadcasts.
 */
class MusicSettingsWearableReceiver : BroadcastReceiver() {
    private val logger: Logger by lazy(mode = LazyThreadSafetyMode.NONE) { getWearableLogger() }

    companion object {
        /** The logger's initializer (ContactsCommandSupplier 28). */
        @JvmStatic
        fun getWearableLogger(): Logger = Logger().apply { tag = "WearableReceiver" }
    }

    /**
     * Handles service initialization and parses device connection state changes.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        when (intent.action) {
            "com.samsung.android.compnaionservice.INITIALIZED" -> {
                MusicSettingsCompanion.onServiceInitialized()
            }

            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                // A missing node id falls back to an empty string, so the update is still recorded
                // rather than dropped.
                val nodeId = intent.getStringExtra("nodeId") ?: ""
                val connectionStatus = intent.getParcelableExtra<ConnectionStatus>("connection_status")
                // A missing status parcel counts as disconnected.
                val connect = connectionStatus?.isConnected ?: false

                // Any transport other than Bluetooth or cloud, including a missing status, maps to
                // DeviceType.NONE.
                val type = when(connectionStatus?.connectionType) {
                    ConnectionType.BLUETOOTH -> {
                        DeviceType.BLUETOOTH
                    }

                    ConnectionType.CLOUD -> {
                        DeviceType.CLOUD
                    }

                    else -> {
                        DeviceType.NONE
                    }
                }

                var address = ""
                // The address is read only for a connected device, so a disconnect is stored with
                // an empty btAddr and connect false.
                if (connect) {
                    address = intent.getStringExtra("device_address") ?: ""
                }
                logger.info { "onReceive($nodeId, $connectionStatus)/[$address]: [$connect]" }
                MusicSettingsCompanion.onDeviceConnectionChanged(nodeId, address, connect, type)
            }

            else -> {
                // Unknown actions change no state and are only logged.
                logger.info { "onReceive(${intent.action})" }
            }
        }
    }
}
