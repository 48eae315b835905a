/*
 * Reacts to two wearable broadcasts in order to set up call volume tracking. When the
 * OOBE-finished action arrives, it stores the finished flag through InCallUiCompanionPrefManager
 * and calls setUp on the CallVolumeInfoChangedBroadcastReceiver instance. A later connection-state
 * broadcast repeats that setUp only if the flag is already stored and the status reports a
 * Bluetooth connection. The stored flag orders the two paths, so connection changes that arrive
 * before OOBE finishes are ignored.
 */
package com.samsung.android.companionapps.incallui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.samsung.android.companionapps.incallui.callvolumeinfo.CallVolumeInfoChangedBroadcastReceiver
import com.samsung.android.companionapps.incallui.util.InCallUiLogger
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

class InCallUiCompanionOOBEReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // A null or empty action would match neither branch, so it is logged and dropped here.
        if (action.isNullOrEmpty()) {
            InCallUiLogger.e(TAG, "Intent or action is null.")
            return
        }
        InCallUiLogger.i(TAG, "onReceive - action: $action")

        when (action) {
            ACTION_OOBE_FINISHED -> {
                InCallUiCompanionPrefManager.setOOBEFinished(context, value = true)
                CallVolumeInfoChangedBroadcastReceiver.getInstance(context).setUp()
            }
            ACTION_DEVICE_CONNECTION_STATE_CHANGED -> {
                // The flag is read from preferences on every connection broadcast, so it also
                // holds across process restarts.
                if (!InCallUiCompanionPrefManager.isOOBEFinished(context)) return

                // API 33 and later use the typed getParcelableExtra overload, and older releases
                // use the untyped one.
                val connectionStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("connection_status", ConnectionStatus::class.java)
                } else {
                    intent.getParcelableExtra<ConnectionStatus>("connection_status")
                }

                // A missing extra gives null, and null never equals BLUETOOTH, so isConnected is
                // false; CLOUD and NONE connection types are treated the same way.
                val isConnected = connectionStatus?.connectionType == ConnectionType.BLUETOOTH
                InCallUiLogger.i(TAG, "connectionStatus: $connectionStatus, isConnected: $isConnected")

                if (isConnected) {
                    CallVolumeInfoChangedBroadcastReceiver.getInstance(context).setUp()
                }
            }
        }
    }

    companion object {
        private const val TAG = "InCallUiCompanionOOBEReceiver"
        private const val ACTION_DEVICE_CONNECTION_STATE_CHANGED =
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
        private const val ACTION_OOBE_FINISHED =
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    }
}
