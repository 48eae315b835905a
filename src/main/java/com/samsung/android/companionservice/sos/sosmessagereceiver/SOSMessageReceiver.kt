/*
 * Receives Wear OS data-layer messages and passes those on one fixed path to a callback stored in
 * the companion object, with the payload bytes decoded as a UTF-8 string. Messages on any other
 * path go to the base class and are logged as errors.
 */
package com.samsung.android.companionservice.sos.sosmessagereceiver

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

class SOSMessageReceiver : WearableListenerService() {
    companion object {
        private const val TAG = "Receiver"
        /**
         * Shared by every instance of the service. While it is null, matching messages are dropped
         * without any log.
         */
        private var callBack: Callback? = null
        fun setMessageReceiverCallBacks(callBacks: Callback?) {
            callBack = callBacks
        }
    }

    override fun onMessageReceived(msgEvent: MessageEvent) {

        if (msgEvent.path != "/w_apps_safety_assistance") {
            super.onMessageReceived(msgEvent)
            SOSLogManager.e(TAG, "onMessageReceived: wrong path[" + msgEvent.path + "]")
            return
        }
        // Exceptions thrown by the callback are caught and logged here, so they never leave
        // onMessageReceived.
        try {
            callBack?.onMessageReceived(
                msgEvent.sourceNodeId,
                String(msgEvent.data)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogManager.e(
                TAG,
                "onMessageReceived: problem occurs [" + e.message + "]"
            )
        }
    }

    interface Callback {
        fun onMessageReceived(sourceNodeId: String, receivedString: String)
    }
}
