/*
 * Forwards the feature-exchange-started broadcast to a CmcNotificationFeatureExchangeListener with
 * the remote node id. Other actions are ignored.
 */
package com.samsung.android.companionservice.cmc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

class CmcNotificationFeatureExchangeReceiver(
    private val listener: CmcNotificationFeatureExchangeListener
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "CmcNotificationFeatureExchangeReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Unlike the sibling receivers, this one does not log every intent, only the node id of a
        // matching action.
        if ("com.samsung.android.companionservice.cmc.FEATURE_EXCHANGE_STARTED" == intent.action) {
            val nodeId = intent.getStringExtra("nodeId")

            Logger.i(TAG, "nodeId=$nodeId")

            // A missing nodeId extra drops the event, but an empty string is still forwarded.
            if (nodeId != null) {
                listener.onNotificationFeatureExchanged(nodeId)
            }
        }
    }
}
