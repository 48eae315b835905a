/*
 * Wraps the Wearable MessageClient for eSIM traffic. Outgoing JSON strings become bytes and are
 * sent on a thread pool to each connected nearby node, on one of three paths, with the outcome
 * reported through OnSentListener. Incoming messages on the two eSIM paths are forwarded as raw
 * bytes to the listener set with setMessageReceiver. The instance registers itself with the
 * MessageClient in init, setMessageClientListener re-registers it, and destroy shuts down the pool
 * and unregisters, so destroy should be the last call.
 */
package com.samsung.android.companionservice.esim.transaction

import com.google.android.gms.tasks.Task
import android.content.Context

import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.MessageOptions
import com.google.android.gms.wearable.sendMessage
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.esim.utils.CsEsimLog

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class EsimMessageClient(private val context: Context) : MessageClient.OnMessageReceivedListener {
    /**
     * With an unbounded deque, ThreadPoolExecutor queues extra work instead of adding threads, so
     * at most 4 threads run sends.
     */
    private val executorService: ExecutorService = ThreadPoolExecutor(4, 5, 60, TimeUnit.SECONDS, LinkedBlockingDeque())
    private var mOnReceivedListener: OnMessageReceivedListener? = null

    interface OnMessageReceivedListener {
        /**
         * @param message MESSAGE FROM mobile
         */
        fun onMessageReceived(message: ByteArray)
    }

    interface OnSentListener {
        fun onResult(result: Boolean)
    }

    /**
     * Each access calls Wearable.getMessageClient again rather than caching a client.
     */
    private val messageClient: MessageClient
        /**
         * initialize message client
         *
         * @return message client
         */
        get() = Wearable.getMessageClient(context)

    private fun sendOnMessage(jsonMsg: String, messagePath: String, mOnSentListener: OnSentListener?) {
        // Kotlin's toByteArray encodes in UTF-8 by default.
        val msgBytes = jsonMsg.toByteArray()
        executorService.execute { sendMessageWhenConnected(this, jsonMsg, messagePath, msgBytes, mOnSentListener) }
    }

    fun destroy() {
        CsEsimLog.i(TAG, "destroy()")
        try {
            executorService.shutdown()
            messageClient.removeListener(this)
            mOnReceivedListener = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param messageEvent message from phone
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Messages arriving before setMessageReceiver, or after destroy, are dropped.
        if (mOnReceivedListener == null)
            return

        val messagePath = messageEvent.path
        // Only the two eSIM paths are forwarded; the one-number status path is only sent on here.
        val messageList = arrayListOf(MESSAGE_PATH_ESIM, MESSAGE_PATH_ESIM_UI)
        if (messageList.contains(messagePath)) {
            try {
                mOnReceivedListener?.onMessageReceived(messageEvent.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Send message to eSim plugin
     *
     * @param jsonMsg  message
     * @param listener callback
     */
    fun sendOnMessageToEsim(jsonMsg: String, listener: OnSentListener?) =
        sendOnMessage(jsonMsg, MESSAGE_PATH_ESIM, listener)

    /**
     * Send the message to eSim UI
     *
     * @param jsonMsg  message
     * @param listener callback
     */
    fun sendOnMessageToEsimUI(jsonMsg: String, listener: OnSentListener?) =
        sendOnMessage(jsonMsg, MESSAGE_PATH_ESIM_UI, listener)

    /**
     * Send the text message to OneNumberStatus
     *
     * @param jsonMsg  message
     * @param listener callback
     */
    fun sendOneNumberStatus(jsonMsg: String, listener: OnSentListener?) =
        sendOnMessage(jsonMsg, MESSAGE_PATH_WCS_ONENUMBER, listener)

    fun setMessageClientListener() {
        CsEsimLog.i(TAG, "setMessageClientListener()")
        try {
            // Removing first keeps this instance from being registered twice.
            messageClient.removeListener(this)
            messageClient.addListener(this)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setMessageReceiver(listener: OnMessageReceivedListener?) {
        CsEsimLog.i(TAG, "setMessageReceiver()")
        mOnReceivedListener = listener
    }

    init {
        try {
            CsEsimLog.i(TAG, "EsimMessageClient()")
            messageClient.addListener(this)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sends the message to every connected node that is nearby
    private fun sendMessageWhenConnected(client: EsimMessageClient, jsonMsg: String, messagePath: String, msgBytes: ByteArray, listener: OnSentListener?) {
        // Task listeners added without an executor run on the main thread, not on the pool thread.
        val nodesTask = Wearable.getNodeClient(client.context).connectedNodes
        // On failure the error is logged and the listener gets false.
        nodesTask.addOnFailureListener { e ->
            logSendFailure(e)
            // The listener receives false once, when the node lookup fails.
            listener?.onResult(false)
        }
        nodesTask.addOnSuccessListener { nodes ->
            for (node in nodes) {
                if (!node.isNearby) CsEsimLog.w(TAG, "Node(" + node.id + ") isNearby false")
            }
            // Only nearby nodes are sent to. If none is nearby, the listener gets false.
            if (nodes.none { it.isNearby }) listener?.onResult(false)
            // onResult can fire once per nearby node. For example, with two nearby nodes the
            // listener hears two results, one from each send.
            for (node in ArrayList(nodes)) {
                if (node.isNearby) {
                    CsEsimLog.i(TAG, "addOnSuccessListener > sendMessage : $jsonMsg, ${node.id}")
                    try {
                        // An exception from one send is caught, so the remaining nodes are still
                        // tried.
                        client.messageClient.sendMessage(node.id, messagePath, msgBytes, MessageOptions(1))
                            .addOnCompleteListener { task -> onSendTaskComplete(listener, task) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    companion object {
        /** A task result handed to its function (ResultDispatcher code 11). */
        @JvmStatic
        fun invokeFunction(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** A send to one nearby node ended (ResultDispatcher as completion listener). */
        @JvmStatic
        fun onSendTaskComplete(listener: OnSentListener?, task: Task<*>) {
            // The listener is called before the result is logged; a null listener only logs.
            val isSuccessful = task.isSuccessful
            listener?.onResult(isSuccessful)
            CsEsimLog.i(TAG, "sendOnMessage isSuccessful : $isSuccessful")
        }

        /**
         * Incoming messages on these two eSIM paths are accepted; the third path is used only for
         * outgoing status.
         */
        private const val MESSAGE_PATH_ESIM = "/watch_esim"
        private const val MESSAGE_PATH_ESIM_UI = "/watch_esim_ui"
        private const val MESSAGE_PATH_WCS_ONENUMBER = "/wcs_extension/internal/status"
        private const val TAG = "EsimMessageClient"

        @JvmStatic
        fun logSendFailure(e: Exception) {
            CsEsimLog.e(TAG, "send fail: " + e.toString())
        }
    }
}
