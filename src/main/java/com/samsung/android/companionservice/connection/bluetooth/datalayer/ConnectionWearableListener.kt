/*
 * Passes data-layer data changes and messages from the Wearable listener service to a single
 * receiver registered through the companion object. The receiver lives in static state, so it
 * outlives individual service instances. setReceiver must run before events arrive. Until then,
 * each event is logged as an error and dropped. A later setReceiver call replaces the earlier
 * receiver.
 */
package com.samsung.android.companionservice.connection.bluetooth.datalayer

import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.connection.log.CMLog

class ConnectionWearableListener : WearableListenerService() {
    interface ReceiverInterface {
        fun onDataChanged(dataEvents: DataEventBuffer)
        fun onMessageReceived(message: MessageEvent)
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        if (receiver == null) {
            CMLog.e(TAG, "onDataChanged() : receiver is null")
        } else {
            receiver!!.onDataChanged(dataEvents)
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (receiver == null) {
            CMLog.e(TAG, "onMessageReceived() : receiver is null")
        } else {
            receiver!!.onMessageReceived(messageEvent)
        }
    }

    companion object {
        /**
         * Static, so any service instance created by the system reaches the same receiver.
         */
        private var receiver: ReceiverInterface? = null

        private const val TAG = "ConnectionWearableListener"

        /**
         * Overwrites without checking for an existing receiver. Only the last caller gets events.
         */
        fun setReceiver(receiverInterface: ReceiverInterface) {
            CMLog.w(TAG, "setReceiver() : $receiverInterface")
            receiver = receiverInterface
        }
    }
}
