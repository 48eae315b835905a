/*
 * Wraps the Wearable node and message clients in blocking calls. Every method waits on its task
 * with Tasks.await, so each must be called off the main thread. getConnectedNodes supplies the
 * node list for both the send-to-all and restore paths, while sendMessageToNode targets a known id
 * without checking the node list. The plain send methods log and swallow failures, whereas
 * restoreWatchData turns each failure into a CalculatorBnRException.
 */
package com.samsung.android.companionapps.calculator.sync

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.calculator.backup.CalculatorBnRException
import com.samsung.android.companionapps.calculator.util.Logger
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger

class CalculatorChannelClient {
    companion object {
        private const val TAG = "CalculatorChannelClient"
        private var mInstance: CalculatorChannelClient? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): CalculatorChannelClient {
            if (mInstance == null) {
                mInstance = CalculatorChannelClient()
            }
            return mInstance!!
        }
    }

    /**
     * Returns an empty set when the task fails or is interrupted, so callers see "no nodes"
     * instead of an error. The context must be non-null.
     */
    fun getConnectedNodes(context: Context?): Set<Node> {
        val results: MutableSet<Node> = HashSet()
        val nodeListTask = Wearable
            .getNodeClient(context!!).connectedNodes
        try {
            // blocks until the node list task completes
            val nodes = Tasks.await(nodeListTask)

            results.addAll(nodes)
        } catch (e: ExecutionException) {
            Logger.e(TAG, "Task failed: $e")
        } catch (e: InterruptedException) {
            Logger.e(TAG, "Interrupt occurred: $e")
        }
        Logger.i(TAG, "nodes size: " + results.size)
        return results
    }

    /**
     * Adds up the integer returned by each completed send task. Nodes that are not nearby, and
     * sends that fail, add nothing, so with no nearby nodes the result is 0.
     */
    fun sendMessage(context: Context, path: String?, data: ByteArray?): Int {
        val resultCount = AtomicInteger()
        Logger.i(TAG, "sendMessage ")
        val nodeList = getConnectedNodes(context)
        for (nodeInfo in nodeList) {
            if (!nodeInfo.isNearby) {
                Logger.e(TAG, "sendMessage " + nodeInfo.id + " isNearby false")
                continue
            }

            val wearableSendTask = Wearable
                .getMessageClient(context)
                .sendMessage(nodeInfo.id, path!!, data)
            try {
                val result = Tasks.await(wearableSendTask)
                Logger.i(TAG, "sendMessage %s : result %d".format(nodeInfo.id, result))
                resultCount.getAndAdd(result)
            } catch (e: ExecutionException) {
                Logger.e(TAG, e.message!!)
            } catch (e: InterruptedException) {
                Logger.e(TAG, e.message!!)
            }
        }
        return resultCount.get()
    }

    /**
     * Sends to the given id without checking whether that node is connected. Nothing is returned,
     * and a failed or interrupted send is only logged.
     */
    fun sendMessageToNode(context: Context, nodeId: String, data: ByteArray, channelName: String) {
        val resultCount = AtomicInteger()
        Logger.i(TAG, "[sendMessageToNode] nodeId $nodeId | data $data | channel $channelName")

        val wearableSendTask = Wearable
            .getMessageClient(context)
            .sendMessage(nodeId, channelName, data)
        try {
            val result = Tasks.await(wearableSendTask)
            Logger.i(TAG, "[sendMessageToNode] : result $result")
            resultCount.getAndAdd(result)
        } catch (e: ExecutionException) {
            Logger.e(TAG, e.message!!)
        } catch (e: InterruptedException) {
            Logger.e(TAG, e.message!!)
        }
    }

    /**
     * Chooses the target node as follows. With a blank id and more than one connected node, it
     * throws before the loop. With a blank id and exactly one node, that node is used if it is
     * nearby. Otherwise the id must match a nearby node. For example, a blank id with one node
     * that is not nearby ends in "There is no device connected".
     */
    @Throws(CalculatorBnRException::class)
    fun restoreWatchData(context: Context, watchNodeId: String?, data: ByteArray, channelName: String) {
        val nodeList = getConnectedNodes(context)
        var connectedNodeId: String? = null
        var isFound = false

        // The size counts all connected nodes, including ones that are not nearby, so two nodes
        // with only one nearby still throw here.
        if ((watchNodeId == null || watchNodeId.isEmpty()) && nodeList.size > 1) {
            throw CalculatorBnRException("nodeId is null and multiple watches are connected",
                CalculatorBnRException.ErrorCode.UNKNOWN)
        }

        for (nodeInfo in nodeList) {
            if (!nodeInfo.isNearby) {
                continue
            }

            if (watchNodeId.isNullOrEmpty() && nodeList.size == 1) {
                Logger.i(TAG, "[restoreWatchData] nodeId is null send data to current connected device")
                connectedNodeId = nodeInfo.id
                isFound = true
                break
            }

            if (nodeInfo.id.equals(watchNodeId)) {
                isFound = true
                connectedNodeId = watchNodeId
                break
            }
        }

        if (isFound) {
            Logger.i(TAG, "[restoreWatchData] nodeId $connectedNodeId | channel $channelName")
            val wearableSendTask = Wearable
                .getMessageClient(context)
                .sendMessage(connectedNodeId!!, channelName, data)
            try {
                val result = Tasks.await(wearableSendTask)
                Logger.i(TAG, "[restoreWatchData] : result $result")
            } catch (e: ExecutionException) {
                Logger.e(TAG, "[restoreWatchData] send failed: $e")
                throw CalculatorBnRException("Sending data to the device failed", CalculatorBnRException.ErrorCode.UNKNOWN)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag before throwing, so callers further up can still see
                // the interruption.
                Thread.currentThread().interrupt()
                Logger.e(TAG, "[restoreWatchData] send interrupted: $e")
                throw CalculatorBnRException("Sending data to the device was interrupted", CalculatorBnRException.ErrorCode.UNKNOWN)
            }
        } else {
            throw CalculatorBnRException("There is no device connected", CalculatorBnRException.ErrorCode.UNKNOWN)
        }
    }
}
