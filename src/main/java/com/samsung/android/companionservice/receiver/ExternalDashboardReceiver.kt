package com.samsung.android.companionservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker

class ExternalDashboardReceiver : BroadcastReceiver() {
    /**
     * Acts only on the connect and disconnect actions, and only when a "device_address" extra is
     * present. Anything else is ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val address: String? = intent?.getStringExtra("device_address")
        CMLog.i(TAG, "onReceive", "$action - $address")

        when (action) {
            "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST" -> {
                if (address != null) {
                    ConnectionCompanionLinker.connect(address)
                }
            }
            "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST" -> {
                if (address != null) {
                    ConnectionCompanionLinker.disconnect(address, 0)
                }
            }
        }
    }
    companion object {
        private const val TAG = "ExternalRequestReceiver"
    }
}
