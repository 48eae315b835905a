/*
 * Sends a UTF-8 string over the Wearable Data Layer to connected nodes under one of two fixed
 * message paths, one for ordinary data and one for a reset. sendMessage and sendMessageWipeout
 * each start a new thread that calls sendMessageToPhone or sendWipeoutToConsumer. Both of those go
 * through sendMessageToConsumer, which asks the node client for connected nodes; when the list
 * arrives, sendMessageToNodes sends the bytes to each node. The listener hears only of successes,
 * once per node whose send succeeds, and is not called when no node is connected or a send fails.
 */
package com.samsung.android.companionapps.stfinder.sync

import android.content.Context

import androidx.annotation.WorkerThread

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.stfinder.utils.STFLog

object STFDataLayerUtil {

    private const val TAG = "STFDataLayerUtil"
    /**
     * Used as the whole message path, not as a prefix, since the data string travels as the
     * payload.
     */
    private const val PATH_PREFIX_PHONE = "/w_stf"
    private const val PATH_PREFIX_WIPEOUT = "/wcs_extension/internal/reset"

    @JvmStatic
    fun sendMessage(context: Context, data: String, listener: OnSuccessListener<Int>) {
        // A fresh thread keeps the caller from blocking on the @WorkerThread work, and the thread
        // is not kept, so it cannot be joined.
        val thread = Thread { sendMessageToPhone(context, data, listener) }
        thread.start()
    }

    @WorkerThread
    private fun sendMessageToConsumer(context: Context, prefix: String, messagePath: String, listener: OnSuccessListener<Int>) {
        STFLog.i(TAG, "sendMessageToConsumer path = $prefix data = $messagePath")
        // Sends the message to every connected node once the node list is available
        getNodes(context, OnSuccessListener { nodes -> sendMessageToNodes(context, prefix, messagePath, listener, nodes) })
    }

    // The work threads' and node list's steps under the names STFDataLayerTask and
    // SyncSendCallback call them by.
    @JvmStatic
    fun sendMessageToPhone(context: Context, data: String, listener: OnSuccessListener<Int>) {
        sendMessageToConsumer(context, PATH_PREFIX_PHONE, data, listener)
    }

    @JvmStatic
    fun sendWipeoutToConsumer(context: Context, data: String, listener: OnSuccessListener<Int>) {
        sendMessageToConsumer(context, PATH_PREFIX_WIPEOUT, data, listener)
    }

    /** The node list has arrived: the message goes to every connected node. */
    @JvmStatic
    fun sendMessageToNodes(
        context: Context,
        prefix: String,
        messagePath: String,
        listener: OnSuccessListener<Int>,
        nodes: List<Node>
    ) {
        // With no connected nodes the listener is never called, so a caller waiting on it gets no
        // signal.
        if (nodes.isEmpty()) {
            STFLog.e(TAG, "No nodes found")
            return
        }

        val messageClient = Wearable.getMessageClient(context)
        for (node in nodes) {
            val nodeId = node.id
            STFLog.i(TAG, "sendMessage to node = ${node.displayName} id = $nodeId")
            // Sends are independent, so with two connected nodes the listener can fire twice, and
            // a failure on one node does not stop the others.
            messageClient.sendMessage(
                nodeId,
                prefix,
                messagePath.toByteArray(Charsets.UTF_8)
            ).addOnSuccessListener(listener)
        }
    }

    @JvmStatic
    fun sendMessageWipeout(context: Context, data: String, listener: OnSuccessListener<Int>) {
        val thread = Thread { sendWipeoutToConsumer(context, data, listener) }
        thread.start()
    }

    private fun getNodes(context: Context, listener: OnSuccessListener<List<Node>>) {
        // Only nodes connected at call time are listed, and a failed lookup reaches no listener,
        // so nothing is sent and the caller is not told.
        Wearable.getNodeClient(context).connectedNodes.addOnSuccessListener(listener)
    }
}
