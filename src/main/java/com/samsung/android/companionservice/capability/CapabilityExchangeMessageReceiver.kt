/*
 * Receives wearable messages and passes capability exchange payloads to a single listener held in
 * the companion object. A message on MESSAGE_PATH is decoded as JSON with msgId, msgType and data.
 * When msgId equals MESSAGE_NAME, the data object and type go to the listener on a
 * Default-dispatcher coroutine. Messages on any other path go to WearableListenerService's own
 * handling. Because the listener is static, one registration serves every service instance, and
 * passing null stops forwarding.
 */
package com.samsung.android.companionservice.capability

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.log.HMLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class CapabilityExchangeMessageReceiver : WearableListenerService() {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val path = messageEvent.path
        when (path) {
            CapabilityExchageConst.MESSAGE_PATH -> {
                val messageFromPhone = messageEvent.data
                // The bytes are decoded with the platform default charset. getString, getInt and
                // getJSONObject throw JSONException when a key is missing or has the wrong type,
                // so such a payload ends the call with that exception.
                val jsonObject = JSONObject(String(messageFromPhone))
                val id = jsonObject.getString("msgId")
                val msgType = jsonObject.getInt("msgType")
                val mData = jsonObject.getJSONObject("data")

                HMLog.i(TAG, "onMessageReceived() : received message: " +
                        "RequestId = ${messageEvent.requestId}" +
                        " , msgType = "  + msgType +
                        ", SourceNodeId = ${messageEvent.sourceNodeId}" +
                        ", PATH = ${messageEvent.path}" +
                        ", DATA = $jsonObject")

                if (id == CapabilityExchageConst.MESSAGE_NAME) {
                    HMLog.i(TAG, "${CapabilityExchageConst.MESSAGE_NAME} received")
                    if (mListener != null) {
                        // The listener is read again with ?. inside the coroutine because it may
                        // be cleared between the check and the launch. A new scope is made for
                        // each message and not kept.
                        CoroutineScope(Dispatchers.Default).launch {
                            mListener?.onCapabilityExchangeDataReceived(mData!!, msgType)
                        }
                    }
                } else {
                    HMLog.e(TAG, "unknown message received $mData")
                }
                // Matched and unmatched ids on this path both return here, so the superclass never
                // sees them.
                return
            }
        }
        super.onMessageReceived(messageEvent)
    }

    companion object {
        private val TAG = CapabilityExchangeMessageReceiver::class.simpleName
        private var mListener: ICapabilityExchangeListener? = null
        fun setCapabilityExchangeListener(listener: ICapabilityExchangeListener?) {
            mListener = listener
        }
    }
}
