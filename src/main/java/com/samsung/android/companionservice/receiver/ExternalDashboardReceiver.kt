package com.samsung.android.companionservice.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker

class ExternalDashboardReceiver : BroadcastReceiver() {
    private var action: String? = null
    private var address: String? = null

    /**
     * Acts only on the connect and disconnect actions, and only when a "device_address" extra is
     * present. Anything else is ignored. The request runs on the main thread, posted there
     * ([runPostedRequest], also reached through DispatchingRunnable index 1).
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        action = intent?.action
        address = intent?.getStringExtra("device_address")
        CMLog.i(TAG, "onReceive", "$action - $address")
        Handler(Looper.getMainLooper()).post { runPostedRequest(this) }
    }

    companion object {
        private const val TAG = "ExternalRequestReceiver"

        @JvmStatic
        fun runPostedRequest(receiver: ExternalDashboardReceiver) {
            val address = receiver.address
            when (receiver.action) {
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
    }
}
