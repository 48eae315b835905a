/*
 * Receives Wearable Data Layer messages as a listener service and drops each one unless the device
 * check in SharedCommonUtils passes and the payload is present. A message that passes is decoded
 * as UTF-8 and handed to STFDataWatcher on a background coroutine. The message path is only
 * logged, so messages on every path reach the same handler.
 */
package com.samsung.android.companionapps.stfinder.sync

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.stfinder.utils.STFDataWatcher
import com.samsung.android.companionapps.stfinder.utils.STFLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class STFSyncService : WearableListenerService() {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (!SharedCommonUtils.isSamsungDevice()) {
            STFLog.i(TAG, "THIS IS NOT SAMSUNG DEVICE SO RETURNING")
            return
        }
        if (messageEvent.data == null) {
            STFLog.e(TAG, "onMessageReceived messageEvent data is Null")
            return
        }
        val receivedPath = messageEvent.path
        val message = String(messageEvent.data, Charsets.UTF_8)
        val sourceNodeId = messageEvent.sourceNodeId
        STFLog.i(TAG, "onMessageReceived \npath = $receivedPath \nnodeId = $sourceNodeId \nmessage = $message")
        // GlobalScope ties the work to no lifecycle, so onMessageReceived returns at once and the
        // handling can outlive this callback.
        GlobalScope.launch(Dispatchers.Default) { STFDataWatcher.handleMessageReceived(message) }

    }

    companion object {
        private const val TAG = "STFSyncService"
    }
}
