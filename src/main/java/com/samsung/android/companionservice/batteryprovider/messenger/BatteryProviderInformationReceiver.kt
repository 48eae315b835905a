/*
 * Receives wearable messages and handles only those on BatteryProviderCompanion.MSG_PATH. It
 * parses the message data as UTF-8 JSON and routes on its msgId string to a listener held in the
 * companion object. The get-battery-data id triggers the start callback and the stop id triggers
 * the stop callback, each given the sending node id. Other paths go to the base class, and an
 * unknown msgId is only logged. The listener is static and nullable, so a message that arrives
 * while it is null is parsed and then dropped without a callback.
 */
package com.samsung.android.companionservice.batteryprovider.messenger

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.inferfaces.IBatteryProviderMessageListener
import com.samsung.android.companionservice.service.BatteryProviderCompanion
import org.json.JSONObject

class BatteryProviderInformationReceiver : WearableListenerService() {

    private val TAG = "BatteryProviderInformationReceiver"

    override fun onMessageReceived(msgEvent: MessageEvent) {
        BPLog.I(TAG, "onMessageReceived()", "path ${msgEvent.path}")
        if (msgEvent.path == BatteryProviderCompanion.MSG_PATH) {
            try {
                // The whole data array is decoded as UTF-8, and malformed JSON throws before any
                // routing happens.
                val json = msgEvent.data.toString(charset = Charsets.UTF_8).let { JSONObject(it) }
                // getString throws if the msgId key is absent, and that case also ends in the
                // catch below.
                val msgId = json.getString("msgId")

                BPLog.LI(TAG, "onMessageReceived()", "json $json")
                BPLog.LI(TAG, "onMessageReceived()", "msgId $msgId")

                when(msgId) {
                    BatteryProviderCompanion.MSG_GET_BATTERY_DATA -> {
                        mListener?.onBatteryProviderStartMessageReceived(msgEvent.sourceNodeId)
                    }
                    BatteryProviderCompanion.MSG_STOP_BATTERY_DATA -> {
                        mListener?.onBatteryProviderStopMessageReceived(msgEvent.sourceNodeId)
                    }
                    else -> {
                        BPLog.LI(TAG, "onMessageReceived()", "msgId not matched")
                    }
                }
            } catch (e: Exception) {
                // Any exception is logged and not rethrown, including one thrown from inside a
                // listener callback.
                BPLog.e(
                    TAG,
                    "onMessageReceived()",
                    "error " + e.localizedMessage
                )
                e.printStackTrace()
            }
        } else {
            // Paths that do not match go to the default WearableListenerService handling.
            super.onMessageReceived(msgEvent)
        }
    }

    companion object {
        /**
         * It is public and static, so it can also be assigned directly, which skips the log line
         * in setListener.
         */
        var mListener: IBatteryProviderMessageListener? = null
        fun setListener(listener: IBatteryProviderMessageListener?) {
            BPLog.LI("BatteryProviderInformationReceiver", "setListener()", "")
            mListener = listener
        }
    }
}
