/*
 * Sends a ChinaDeltaMessage to one Wearable node as Gson JSON on the same path used for capability
 * exchange, running the work on the IO dispatcher. setMessage must store the message and its type
 * first. Until then sendMessage returns without sending anything.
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

class ChinaDeltaSender(val context : Context, val nodeId: String) {
    private var mMessageClient: MessageClient = Wearable.getMessageClient(context)
    /**
     * Stays the exchange-request type unless setMessage supplies another.
     */
    private var mMsgType = CapabilityExchageConst.MSG_TYPE_EXCHANGE_REQUEST
    private var mMessage: ChinaDeltaMessage? = null

    companion object {
        private val TAG = ChinaDeltaSender::class.simpleName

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
     * Writes the node id and type onto the stored message, encodes it, and starts the send. The
     * returned task is not awaited, so this returns before the send completes, and the listeners
     * only log the result.
     */
    suspend fun sendMessage() = withContext(Dispatchers.IO) {
        if (mMessage != null) {
            // This also sets the lateinit deviceId, which Gson needs to read while encoding.
            mMessage!!.setDeviceNodeID(nodeId)
            mMessage!!.msgType = mMsgType

            val jsonString: String = Gson().toJson(mMessage)
            HMLog.i(TAG, "Node: $nodeId , Message Path: ${CapabilityExchageConst.MESSAGE_PATH}")
            HMLog.i(TAG, "JSON : $jsonString")

            val tack = mMessageClient.sendMessage(nodeId, CapabilityExchageConst.MESSAGE_PATH, jsonString.toByteArray())
            tack.addOnCompleteListener { task -> onCompleteListener(task) }
                .addOnCanceledListener { onCanceledListener() }
                .addOnFailureListener { exception -> onFailureListener(exception) }

            HMLog.i(TAG, "sendMessage() : JSON message is sent")
        }
    }

    /**
     * A later call replaces both the stored message and its type.
     */
    fun setMessage(chinaDeltaMessage : ChinaDeltaMessage, msgType : Int) {
        mMessage = chinaDeltaMessage
        mMsgType = msgType
    }
}
