/*
 * Handles incoming broadcasts by checking the device type and the backend state, then passing the
 * whole intent to STFRequestRouter.handleRequest on the IO dispatcher. A null context or intent,
 * or a device that fails the SharedCommonUtils check, ends processing before any other work. When
 * the backend is not available, it calls STFinderCompanion.initialize and waits a fixed 3 seconds
 * before routing, without checking whether the connection is up by then.
 */
package com.samsung.android.companionapps.stfinder.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.stfinder.utils.HostManagerHelper
import com.samsung.android.companionapps.stfinder.utils.STFLog
import com.samsung.android.companionapps.stfinder.utils.STFRequestRouter
import com.samsung.android.companionapps.stfinder.utils.STFinderCompanion
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Forwards FMM requests to [STFRequestRouter], initializing the backend first
 * when it is not connected.
 */
class FMMRequestReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "FMMRequestReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        STFLog.i(TAG, "onReceive context: $context intent: $intent")
        if (context == null || intent == null) return
        if (!SharedCommonUtils.isSamsungDevice()) {
            STFLog.i(TAG, "THIS IS NOT SAMSUNG DEVICE SO RETURNING")
            return
        }
        // The operation and uid are read only for logging here, and a missing operation stays null
        // through uppercase.
        val operation = intent.getStringExtra("operation")?.uppercase()
        val deviceId = intent.extras?.getString("uid","")
        STFLog.i(TAG, "onReceive \nAction: ${intent.action} \noperation: $operation \ndeviceId: $deviceId")
        var connectionInitiated = false

        if (!HostManagerHelper.getInstance(context).isBackendAvailable) {
            STFLog.e(TAG, "onReceive Backend is not connected, initiating the process")
            STFinderCompanion.getInstance().initialize()
            connectionInitiated = true
        }

        // The receiver's own context must not be used after onReceive returns, so the coroutine
        // passes applicationContext instead.
        GlobalScope.launch(Dispatchers.IO) {
            if (connectionInitiated) {
                STFLog.i(TAG, "onReceive connection was initiated, delaying the request by 3 seconds")
                delay(3000)
            }
            STFRequestRouter.getInstance().handleRequest(context.applicationContext, intent, true)
        }
    }
}
