/*
 * Keeps WearBixbyDeviceManager in step with watch connection changes announced by broadcast. On
 * the connection-state action it reads the device address, node ID and ConnectionStatus from the
 * intent. Then, on an IO coroutine in the global scope, it either records the device as connected
 * or marks that address disconnected. The work is handed to the longer-lived scope because the
 * receiver's own lifetime ends when onReceive returns.
 */
package com.samsung.android.companionapps.bixby.external.receiver

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.measurement.t
import com.samsung.android.companionapps.bixby.data.watch.BixbyWatchDeviceInternal
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BixbyConnectionStatusReceiver : Hilt_BixbyConnectionStatusReceiver() {
    companion object {
        private const val TAG = "BixbyConnectionStatusReceiver"
    }

    @Inject
    lateinit var deviceManager: WearBixbyDeviceManager

    @Inject
    lateinit var coroutineScopeProvider: CoroutineScopeProvider

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base class injects the @Inject fields in its onReceive, so this call
        // has to come before any of them is read.
        super.onReceive(context, intent)
        BLog.d(TAG, "onReceive ${t.l(context, intent, "context", "intent")}")
        when (intent.action) {
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                BLog.i(TAG, "receive device connection state changed event")
                // Missing extras become "", and a missing ConnectionStatus counts as disconnected
                // with type 0, so disconnectDevice is then called with whatever address was
                // supplied, possibly "".
                val deviceAddress = intent.getStringExtra("device_address") ?: ""
                val nodeId = intent.getStringExtra("nodeId") ?: ""
                val connectionStatus: ConnectionStatus? =
                    intent.getParcelableExtra("connection_status")
                // The connection type is stored as the enum's ordinal, so reordering that enum
                // changes the stored numbers.
                val connectionType = connectionStatus?.connectionType?.ordinal ?: 0
                val isConnected = connectionStatus?.isConnected ?: false
                BLog.i(
                    TAG,
                    "onReceive deviceAddress.isBlank: ${deviceAddress.isBlank()}, nodeId.isBlank: ${nodeId.isBlank()}, connectionType ${connectionType} , isConnected: $isConnected"
                )
                BLog.d(
                    TAG,
                    "deviceAddress $deviceAddress nodeId $nodeId"
                )
                coroutineScopeProvider.globalScope.launch(dispatcherProvider.io) {
                    if (isConnected) {
                        // A new record with an empty alias and device ID; how it merges with an
                        // existing entry for the same device is up to addOrUpdateDevice.
                        val wearDevice = BixbyWatchDeviceInternal(
                            aliasName = "",
                            btAddress = deviceAddress,
                            connectedType = connectionType,
                            deviceId = "",
                            nodeId = nodeId,
                            isConnected = true
                        )
                        deviceManager.addOrUpdateDevice(wearDevice)
                    } else {
                        deviceManager.disconnectDevice(deviceAddress)
                    }
                }
            }
        }
    }
}
