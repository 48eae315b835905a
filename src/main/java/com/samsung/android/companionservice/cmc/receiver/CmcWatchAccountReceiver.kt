package com.samsung.android.companionservice.cmc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

/**
 * Calls CmcWatchAccountListener when a watch-sign-in-completed broadcast arrives with a usable
 * node id.
 */
class CmcWatchAccountReceiver(private val listener: CmcWatchAccountListener) : BroadcastReceiver() {

    companion object {
        private const val TAG = "CmcWatchAccountReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Logger.d(TAG, "intent=$intent")

        if (intent != null && "com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_COMPLETED" == intent.action) {
            val nodeId = intent.getStringExtra("node_id")

            // Null or empty node ids are dropped, so the listener only ever receives a non-empty
            // id.
            if (!nodeId.isNullOrEmpty()) {
                listener.onWatchSigninCompleted(nodeId)
            }
        }
    }
}
