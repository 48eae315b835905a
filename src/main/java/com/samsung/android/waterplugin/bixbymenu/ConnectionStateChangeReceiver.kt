/*
 * Receives device connection broadcasts and, when the reported device matches
 * BixbyMenuStatusListener.connectedBtAddress, posts to that listener's connectionStatusLiveData
 * whether the device is connected over Bluetooth.
 */
package com.samsung.android.waterplugin.bixbymenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

/**
 * ConnectionStateChangeReceiver is for observing change of connection status.
 */
class ConnectionStateChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when (action) {
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                val deviceId = intent.getStringExtra("device_address")
                val connectionStatus: ConnectionStatus? =
                    intent.getParcelableExtra("connection_status")
                // Broadcasts for other devices, or without a connection_status extra, are dropped;
                // a missing device_address only matches if connectedBtAddress is also null.
                if (BixbyMenuStatusListener.connectedBtAddress == deviceId && connectionStatus != null) {
                    // Posts false for a link that is down and for any non-Bluetooth connection;
                    // postValue lets this run off the main thread.
                    BixbyMenuStatusListener.connectionStatusLiveData.postValue(
                        connectionStatus.isConnected == true
                                && connectionStatus.connectionType == ConnectionType.BLUETOOTH
                    )
                }
            }
            else -> {
                Log.i("BixbyMenuStatusListener", "connection state is not changed")
            }
        }
    }
}
