/*
 * Turns two broadcast actions into SMediaCompanion calls: companion-service initialization and
 * device connection changes. Any other action, or a missing one, is only logged.
 */
package com.samsung.android.companionapps.mediacontrol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import unnamed.StringFormatter

class SMediaWearableReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null)
            return
        if (intent.action == null)
            StringFormatter.log("SMediaWearableReceiver.onReceive(", intent.action, ")", "smedia")
        else {
            when (intent.action) {
                "com.samsung.android.compnaionservice.INITIALIZED" -> {
                    Log.i("smedia", "SMediaWearableReceiver.onReceive(COMPANION_SERVICE_INITIALIZED)")
                    SMediaCompanion.onServiceInitialized()
                }
                "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                    // A missing nodeId extra becomes an empty string rather than null.
                    val connectedNodeId = intent.getStringExtra("nodeId") ?: ""
                    // If the status extra is absent, both the Bluetooth check and the connected
                    // state below come out false.
                    val connectionStatus = intent.getParcelableExtra<ConnectionStatus>("connection_status")
                    val isBluetoothConnectionType =
                        ConnectionType.BLUETOOTH == connectionStatus?.connectionType
                    val connectionState = connectionStatus?.isConnected ?: false
                    // The address extra is read only when connected. Otherwise an empty address is
                    // passed on.
                    val connectedDevAddr = if (connectionState) intent.getStringExtra("device_address") ?: "" else ""

                    Log.i("smedia", "SMediaWearableReceiver.onReceive(${connectedNodeId}, ${connectionStatus}): [${connectionState}], [${isBluetoothConnectionType}]")

                    // Connected is reported only for a Bluetooth link that is up. For example, a
                    // non-Bluetooth link that is connected passes its address with false.
                    SMediaCompanion.onDeviceConnectionChanged(
                        connectedNodeId,
                        connectedDevAddr,
                            isBluetoothConnectionType && connectionState
                    )
                }
                else -> StringFormatter.log("SMediaWearableReceiver.onReceive(", intent.action, ")", "smedia")
            }
        }
    }
}

/**
 * These constants are file-private, so other files in the package can declare the same names.
 */
private const val TAG = "smedia"
private const val logHeader = "SMediaWearableReceiver."
