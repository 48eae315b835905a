/*
 * Sends a string payload to one wearable node through the Wearable message client and reports the
 * outcome through static handlers in the companion object. A call to send logs first, then returns
 * at once while an IO coroutine encodes the data, submits it and attaches three task listeners
 * that run on the main thread. The caller's optional event listener hears only from the success
 * path.
 */
package com.samsung.android.companionservice.tiles.message.sender

import android.content.Context
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.tiles.util.TLSLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TilesMessageSender(private val context: Context) {
    val TAG = "TilesMessageSender"
    var dataClient: DataClient? = null


    fun onDisconnectDevice() {
        TLSLog.d(TAG, "[onDisconnectDevice]")
    }

    fun send(data: String, path: String, nodeId: String, isConfidentialData: Boolean = false, listener: TilesMessageSenderEventListener? = null) {
        // Confidential payloads are kept out of the log
        if (isConfidentialData) {
            TLSLog.i(TAG, "[send] sending data to nodeId: [" + nodeId + "]")
        } else {
            TLSLog.i(TAG, "[send] sending data = [" + data + "] to nodeId: [" + nodeId + "]")
            }
        // Nothing from this coroutine flows back to the caller except through the listener.
        GlobalScope.launch(Dispatchers.IO) {
            TLSLog.i(TAG, "nodeID = $nodeId")
            // An empty node id skips the send and calls no listener at all.
            if (nodeId.isNotEmpty()) {
                try {
                    TLSLog.i(TAG, "[send] sending data to node = " + nodeId)
                    // The payload is encoded as UTF-8 bytes, which is how the receiver decodes
                    // them.
                    val sendMessageTask = Wearable.getMessageClient(context)
                            .sendMessage(nodeId, path, data.toByteArray())
                    // Running on MAIN_THREAD lets the listener touch UI state; the value passed on
                    // is the request id the message client returns.
                    sendMessageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener {
                        onSendSuccess(this@TilesMessageSender, listener, it)
                    })
                    sendMessageTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, OnCanceledListener {
                        onSendCanceled(this@TilesMessageSender)
                    })
                    sendMessageTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener {
                        onSendFailure(this@TilesMessageSender, it)
                    })
                } catch (e: Exception) {
                    TLSLog.i(TAG, "[send] problem occurs while sending  data[" + e.message + "]")
                    e.printStackTrace()
                }
            }
        }
    }

    /*
     * The send's listeners (SendTaskCallback and SendResultHandler call them too): success tells
     * the listener, cancellation and failure are only logged.
     */
    companion object {
        @JvmStatic
        fun onSendSuccess(sender: TilesMessageSender, listener: TilesMessageSenderEventListener?, requestId: Int?): Any {
            TLSLog.i(sender.TAG, "[send] sendMessage addOnSuccessListener")
            listener?.onMessageSentSuccess()
            return Unit
        }

        @JvmStatic
        fun onSendCanceled(sender: TilesMessageSender) {
            TLSLog.i(sender.TAG, "[send] sendMessage addOnCanceledListener")
        }

        @JvmStatic
        fun onSendFailure(sender: TilesMessageSender, exception: Exception) {
            TLSLog.i(sender.TAG, "[send] sendMessage addOnFailureListener")
        }

        @JvmStatic
        fun invokeResultCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }
    }
}
