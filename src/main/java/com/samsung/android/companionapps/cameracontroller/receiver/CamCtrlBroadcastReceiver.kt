/*
 * Reacts to wearable connection changes and to a setup-finished action. A Bluetooth connection
 * with a non-empty address stores that address in CamCtrlEnableSender and CamCtrlMessageSender
 * before an enable message is sent, so later camera messages have a target. Setup completion sends
 * the enable message and also starts CamCtrlEnableService. A connection type of NONE reports a
 * Bluetooth disconnect to ProviderServiceImpl. Other actions are only logged.
 */
package com.samsung.android.companionapps.cameracontroller.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionapps.cameracontroller.CameraControllerCompanion
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlEnableSender
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlMessageSender
import com.samsung.android.companionapps.cameracontroller.service.CamCtrlEnableService
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

class CamCtrlBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Debug.logi(Exception(), "")

        var action = intent.action
        Debug.logi(Exception(), "" + action)

        when (action) {
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> handleWatchConnectionEvent(
                intent,
                context
            )

            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" ->
                handleServiceConnection(context, true)

            else -> Debug.logi(Exception(), "" + action)
        }
    }

    private fun handleServiceConnection(context: Context, isNeedToResend: Boolean) {

        Debug.logi(Exception(), "")

        CameraControllerCompanion.getInstance(context)
        CamCtrlEnableSender.sendMessage(context)

        // Only the setup-finished path passes true; the connection path sends once without
        // starting the service.
        if (isNeedToResend) {
            context.startService(Intent(context, CamCtrlEnableService::class.java))
        }
    }

    private fun handleWatchConnectionEvent(intent: Intent, context: Context) {
        Debug.logi(Exception(), "")

        val deviceAddress = intent.getStringExtra("device_address")
        val connectionStatus =
            intent.getParcelableExtra<ConnectionStatus>("connection_status")

        val connectionType: ConnectionType? = connectionStatus?.connectionType

        var isConnected = false

        // A missing status extra or any non-Bluetooth type leaves isConnected false, so no address
        // is stored.
        if (connectionStatus != null && connectionType == ConnectionType.BLUETOOTH) {
            isConnected = connectionStatus.isConnected
        }

        Debug.logi(Exception(),
            "deviceAddress :" + deviceAddress + ", " + "connectionStatus :" + connectionStatus + ", " + "isConnected :" + isConnected
        )

        if (isConnected && !TextUtils.isEmpty(deviceAddress)) {
            // Both senders get the address before handleServiceConnection, since
            // CamCtrlMessageSender drops sends while its address is null.
            CamCtrlEnableSender.deviceAddress = deviceAddress
            CamCtrlMessageSender.setDeviceAddress(deviceAddress)
            handleServiceConnection(context, false)
        }

        // Runs regardless of the branch above, so a NONE type reports the disconnect even when the
        // address is empty.
        connectionStatus?.let {

            if (it.connectionType == ConnectionType.NONE) {
                ProviderServiceImpl.receiveBtDisconnectEvent()
            }
        }
    }
}
