/*
 * Relays watch wearing-state broadcasts to CmcWatchWearingStateListener as a node id plus a worn
 * flag. It keeps no state, so repeated identical broadcasts are each forwarded.
 */
package com.samsung.android.companionservice.cmc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

class CmcWatchWearingStateReceiver(
    private val listener: CmcWatchWearingStateListener
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "CmcWatchWearingStateReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Logger.d(TAG, "intent=$intent")

        if (intent != null && "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED" == intent.action) {
            val nodeId = intent.getStringExtra("nodeId")
            // A missing wearingState extra reads as false, so the event is reported as not worn
            // rather than skipped.
            val wearingState = intent.getBooleanExtra("wearingState", false)

            // Only the node id is checked, and events without one are dropped.
            if (!nodeId.isNullOrEmpty()) {
                listener.onWatchWearingStateChanged(nodeId, wearingState)
            }
        }
    }
}
