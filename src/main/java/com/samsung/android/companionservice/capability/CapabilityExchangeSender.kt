/*
 * Serializes a stored capability-exchange message to JSON with Gson and sends it to one Wearable
 * node on a fixed message path, running the work on the IO dispatcher. A caller first stores the
 * message and its type with setCapabilityMessage. sendMessage then writes the node id and type
 * onto that message, encodes it and passes the bytes to the Wearable MessageClient. The listeners
 * attached to the send only log its outcome.
 */
package com.samsung.android.companionservice.capability

import com.google.android.gms.tasks.Task
import android.content.Context
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.samsung.android.companionservice.log.HMLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CapabilityExchangeSender(val context : Context, val nodeId: String) {
    /**
     * The client is fetched once from the constructor's context and reused for every send.
     */
    private var mMessageClient: MessageClient = Wearable.getMessageClient(context)
    /**
     * Stays the exchange-request type unless setCapabilityMessage supplies another.
     */
    private var mMsgType = CapabilityExchageConst.MSG_TYPE_EXCHANGE_REQUEST
    private var mCapabilityExchangeMessage: CapabilityExchangeMessage? = null

    companion object {
        private val TAG = CapabilityExchangeSender::class.simpleName

        /** The send's listeners only log (CapabilityExchangeListener calls them too). */
        @JvmStatic
        fun onCompleteListener(task: Task<*>) {
            HMLog.i(TAG, "sendMessageTask.addOnCompleteListener() called")
        }

        @JvmStatic
        fun onCanceledListener() {
            HMLog.i(TAG, "sendMessageTask.addOnCanceledListener() called")
        }

        @JvmStatic
        fun onFailureListener(exception: Exception) {
            HMLog.i(TAG, "sendMessageTask.addOnFailureListener() called")
        }
    }

    /**
     * Does nothing while no message has been stored. The send task is not awaited, so the final
     * log line only means the request was handed off, not that it was delivered.
     */
    suspend fun sendMessage() = withContext(Dispatchers.IO) {
        if (mCapabilityExchangeMessage != null) {
            // Writes into the caller's own message object, so the node id and type remain set on
            // it after the call.
            mCapabilityExchangeMessage!!.setDeviceNodeID(nodeId)
            mCapabilityExchangeMessage!!.msgType = mMsgType

            val jsonString: String = Gson().toJson(mCapabilityExchangeMessage)
            HMLog.i(TAG, "Node: $nodeId , Message Path: ${CapabilityExchageConst.MESSAGE_PATH}")
            HMLog.i(TAG, "JSON : $jsonString")

            val tack = mMessageClient.sendMessage(nodeId, CapabilityExchageConst.MESSAGE_PATH, jsonString.toByteArray())
            tack.addOnCompleteListener { task -> onCompleteListener(task) }
                .addOnCanceledListener { onCanceledListener() }
                .addOnFailureListener { exception -> onFailureListener(exception) }

            HMLog.i(TAG, "sendMessage() : JSON message is sent")
        }
    }

    fun setCapabilityMessage(capabilityExchangeMessage : CapabilityExchangeMessage, msgType : Int) {
        mCapabilityExchangeMessage = capabilityExchangeMessage
        mMsgType = msgType
    }
}
