/*
 * Forwards each message received by the Wearable listener service to a single DataListener stored
 * in the companion object. If setDataListener has not been called yet, the message is dropped and
 * only an error is logged.
 */
package com.samsung.android.companionservice.connection.wifip2p.datalayer

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.connection.log.CMLog

class WiFiDirectGmsWearableReceiver : WearableListenerService() {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        dataListener?.onMessageReceived(messageEvent)
            ?: CMLog.e(TAG, "onMessageReceived() : dataListener is null")

    }

    companion object {
        private const val TAG = "WiFiDirectGmsWearableReceiver"
        private var dataListener: DataListener? = null
        /**
         * There is one slot, so a later call replaces the earlier listener.
         */
        fun setDataListener(dataListener: DataListener) {
            this.dataListener = dataListener
        }

    }

    interface DataListener {
        fun onMessageReceived(message: MessageEvent)
    }
}
