/*
 * Sends a UTF-8 string to every node connected through the Wearable API. send first asks the node
 * client for connected nodes. When that query succeeds, sendToNodes issues one sendMessage per
 * node, reporting each success to the caller's listener and logging each failure. All results
 * arrive asynchronously, after send has returned.
 */
package com.samsung.android.companionapps.telephonyui.simcardmanager.sender

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import java.nio.charset.StandardCharsets

class PhoneSimInfoMessageSender {
    companion object {
        /** A send to one node failed; it is only logged (SwitchDelegate 25). */
        fun logSendFailure(e: Exception) {
            Log.w(TAG, "sendMessageFail failer=$e")
        }

        private val TAG = PhoneSimInfoMessageSender::class.java.simpleName

        /**
         * Only success is listened for, so if the node query fails, no message is sent and nothing
         * is logged.
         */
        private fun getNodes(context: Context, listener: OnSuccessListener<List<Node>>) {
            Wearable.getNodeClient(context).connectedNodes.addOnSuccessListener(listener)
        }

        fun send(context: Context, path: String, message: String, listener: OnSuccessListener<Int>): Boolean {
            return try {
                Log.d(
                    TAG,
                    "send Message to All path = $path message = $message"
                )

                getNodes(context) { nodes -> sendToNodes(context, path, message, listener, nodes) }
                Log.d(
                    TAG,
                    "send Message completed"
                )
                // True means the node query was started, not that any message was delivered.
                true
            } catch (e: Exception) {
                Log.d(
                    TAG,
                    "Message send failed."
                )
                false
            }
        }

        /** The node list has arrived (also SyncSendCallback kind 2): one send per node. */
        fun sendToNodes(context: Context, path: String, message: String, listener: OnSuccessListener<Int>, nodes: List<Node>) {
            if (nodes.isEmpty()) {
                // With no nodes, the caller's listener is never called.
                Log.e(TAG, "No nodes found")
            } else {
                val messageClient = Wearable.getMessageClient(context)
                for (node in nodes) {
                    val task = messageClient.sendMessage(node.id, path, message.toByteArray(StandardCharsets.UTF_8))
                    // The listener may fire once per node, so with two nodes it can receive two
                    // request ids.
                    task.addOnSuccessListener(listener)
                    task.addOnFailureListener { logSendFailure(it) }
                }
            }
        }

        @WorkerThread
        fun sendMessageForSimInformation(context: Context, message: String, listener: OnSuccessListener<Int>) {
            // The Boolean from send is dropped, so callers cannot see a synchronous failure.
            send(context, "/wcs_extension/internal/sim", message, listener)
        }
    }
}
