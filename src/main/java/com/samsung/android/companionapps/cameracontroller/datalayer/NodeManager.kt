/*
 * Sends text messages and JPEG photos from the phone to a paired wearable over the Wearable data
 * layer. The context constructor backs the Task-based clients used by sendMessageByCapability,
 * sendMessageTo, sendPhoto and printAllNodes. The second constructor sets mGoogleApiClient,
 * CAPABILITY and PATH, and then looks up a target node synchronously for sendMessage.
 * sendMessageByCapability queries nodes advertising CAPABILITY_WEAR_APP and passes the result to
 * NodeTaskListener; the companion handlers then pick a nearby node and call sendMessageTo, or fall
 * back to the full connected-node list. Each sending path works only with the fields that its
 * matching constructor sets.
 */
package com.samsung.android.companionapps.cameracontroller.datalayer

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.h
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.calendar.common.FilterPredicate
import com.samsung.android.companionapps.cameracontroller.constants.Debug

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.stream.Collectors

class NodeManager : INodeManager {
    /**
     * Set only by the context constructor; every Task-based call checks it and logs an error
     * instead of sending when it is null.
     */
    private var applicationContext: Context? = null
    var mGoogleApiClient : GoogleApiClient? = null
    /**
     * Chosen once by setupNode from the CAPABILITY lookup and read by sendMessage; stays null when
     * no node advertises the capability.
     */
    private var transcriptionNodeId: String? = null
    /**
     * Capability name queried by setupNode, separate from CAPABILITY_WEAR_APP.
     */
    private var CAPABILITY: String? = null
    /**
     * Message path used only by sendMessage; messages from sendMessageTo use SYNC_URI_PATH
     * instead.
     */
    private var PATH: String? = null
    /**
     * Capability name that sendMessageByCapability asks the CapabilityClient for.
     */
    var CAPABILITY_WEAR_APP: String = "camera_controller_for_watch"

    constructor(context: Context?) {
        LogHelper.debugInfo(Debug, "")
        applicationContext = context
    }

    constructor(googleApiClient: GoogleApiClient?, cap: String?, path: String?) {
        LogHelper.debugInfo(Debug, "")
        mGoogleApiClient = googleApiClient
        CAPABILITY = cap
        PATH = path
        // The lookup runs inside the constructor, and await blocks the calling thread until the
        // capability result arrives.
        setupNode()
    }

    private fun setupNode() {
        LogHelper.debugInfo(Debug, "")
        if (mGoogleApiClient != null && CAPABILITY != null) {
            val capabilityResult = Wearable.CapabilityApi.getCapability(
                mGoogleApiClient!!, CAPABILITY!!, 1
            ).await()
            updateTranscriptionCapability(capabilityResult.capability)
        } else {
            Debug.loge(Exception(), "Google Api client or CAPABILITY is null")
        }
    }

    private fun updateTranscriptionCapability(capabilityInfo: CapabilityInfo) {
        Debug.logi(Exception(), "")
        val connectedNodes = capabilityInfo.nodes
        transcriptionNodeId = pickBestNodeId(connectedNodes)
    }

    private fun pickBestNodeId(nodes: Set<Node>): String? {
        Debug.logi(Exception(), "")
        // With no candidates it only logs the connected nodes, asynchronously and only when
        // applicationContext is set, and returns null.
        if (nodes.isNullOrEmpty()) {
            printAllNodes()
            return null
        }
        var bestNodeId: String? = null
        // Find a nearby node or pick one arbitrarily
        for (node in nodes) {
            if (node.isNearby) {
                return node.id
            }
            bestNodeId = node.id
        }
        return bestNodeId
    }

    private fun printAllNodes() {
        applicationContext?.let {
            Wearable.getNodeClient(it)
                .connectedNodes
                .addOnCompleteListener { allNodesTask -> logConnectedNodes(allNodesTask) }
        } ?: run {
            Debug.loge(Exception(), "applicationContext is null")
        }
    }

    fun sendMessage(msg: String) {
        LogHelper.debugInfo(Debug, "")
        val bytes = msg.toByteArray()

        // Needs a chosen node, a client and PATH; if any is missing, nothing is sent and the
        // warning below is logged.
        transcriptionNodeId?.let { nodeId ->
            val googleApiClient = mGoogleApiClient
            if (googleApiClient != null && PATH != null) {
                Wearable.MessageApi.sendMessage(
                    googleApiClient,
                    nodeId,
                    PATH!!,
                    bytes
                ).setResultCallback(DataLayerResultCallback(0))
                // Returning here keeps the warning from being logged after a successful dispatch.
                return
            }
        }
        LogHelper.warnDebug(Debug, "Unable to retrieve node with transcription capability")
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 in memory and wraps the bytes in an Asset; the
     * finally block closes the stream and ignores close errors.
     */
    private fun toAsset(bitmap: Bitmap): Asset {
        LogHelper.debugInfo(Debug, "")
        var byteStream: ByteArrayOutputStream? = null
        try {
            byteStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteStream)
            return Asset.createFromBytes(byteStream.toByteArray())
        } finally {
            if (null != byteStream) {
                try {
                    byteStream.close()
                } catch (ignored: IOException) {
                    // ignored
                }
            }
        }
    }

    private fun sendPhoto(asset: Asset, type: Int) {
        Debug.logi(Exception(), "type :$type")
        // The item path is SYNC_URI_PATH plus "_image", so "/camera_controller_image".
        val putDataMapRequest = PutDataMapRequest.create(SYNC_URI_PATH + "_image")
        putDataMapRequest.dataMap.putInt("type", type)
        // The timestamp makes each request's contents differ, so sending the same photo twice
        // still changes the data item.
        putDataMapRequest.dataMap.putLong("time", System.currentTimeMillis())
        putDataMapRequest.dataMap.putAsset("photo", asset)
        putDataMapRequest.dataMap.putBoolean("rotated_thumbnail", true)
        val request = putDataMapRequest.asPutDataRequest()
        // Urgent requests are synced right away and not batched by the data layer.
        request.setUrgent()
        applicationContext?.let {
            Wearable.getDataClient(it)
                .putDataItem(request)
                .addOnSuccessListener { dataItem -> logPhotoSent(dataItem) }
        } ?: run {
            Debug.loge(Exception(), "applicationContext is null")
        }
    }

    private fun sendMessageTo(nodeId: String?, msg: String) {
        LogHelper.debugInfo(Debug, "")
        applicationContext?.let {
            Wearable.getMessageClient(it)
                .sendMessage(nodeId ?: "", SYNC_URI_PATH, msg.toByteArray())
                .apply {
                    addOnSuccessListener(TaskExecutors.MAIN_THREAD) { logSendSuccess(it) }
                    addOnFailureListener { logSendToNodeFailure(it) }
                }
        } ?: run {
            Debug.loge(Exception(), "applicationContext is null")
        }
    }

    /**
     * No capability query happens here; the photo goes out as a data item through sendPhoto.
     */
    override fun sendBitmapByCapabitily(bitmap: Bitmap, type: Int) {
        LogHelper.debugInfo(Debug, "")
        sendPhoto(toAsset(bitmap), type)
    }

    /**
     * Asynchronous: the capability result goes to NodeTaskListener, and lookup failures are logged
     * on the main thread.
     */
    override fun sendMessageByCapability(msg: String) {
        Debug.logi(Exception(), "msg: $msg")
        applicationContext?.let {
            Wearable.getCapabilityClient(it)
                .getCapability(CAPABILITY_WEAR_APP, 1)
                .apply {
                    addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> logCapableClientFailure(e) }
                    addOnSuccessListener(NodeTaskListener(this@NodeManager, msg))
                }
        } ?: run {
            Debug.loge(Exception(), "applicationContext is null")
        }
    }

    /**
     * Blocking lookup that returns connected node ids as a set. It returns an empty list when
     * mGoogleApiClient is null.
     */
    private fun getNodes(): Collection<String> {
        Debug.logi(Exception(), "")
        val results = HashSet<String>()
        if (mGoogleApiClient != null) {
            val result = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient!!).await()
            val nodes = result.nodes
            for (node in nodes) {
                results.add(node.id)
            }
        } else {
            Debug.loge(Exception(), "mGoogleApiClient is null")
            return emptyList()
        }
        return results
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun filterNode(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        @JvmStatic
        fun logSendResult(result: Result) {
            // Only logs. A failed status produces a warning and nothing is retried.
            val status = (result as MessageApi.SendMessageResult).status
            Debug.logi(Exception(), "$status")
            if (!status.isSuccess) {
                LogHelper.warnDebug(Debug, "Failed to send message")
            }
        }

        @JvmStatic
        fun sendToSecondBestNode(manager: NodeManager, msg: String, allNodesTask: Task<List<Node>>) =
            handleAllNodesForSecondBest(manager, msg, allNodesTask)

        @JvmStatic
        fun sendToCapableNodes(manager: NodeManager, msg: String, capabilityInfo: CapabilityInfo) =
            handleCapableNodes(manager, msg, capabilityInfo)

        /**
         * Path of messages from sendMessageTo and the prefix of the photo data item path.
         */
        const val SYNC_URI_PATH = "/camera_controller"

        private fun getNodes(listener: OnSuccessListener<List<Node>>) {
            LogHelper.debugInfo(Debug, "")
            // Uses the ServiceConnection singleton's context, not a manager's applicationContext.
            ServiceConnection.getInstance().mContext?.let {
                Wearable.getNodeClient(it)
                    .connectedNodes
                    .addOnSuccessListener(listener)
            } ?: run {
                Debug.loge(Exception(), "ServiceConnection context is null")
            }
        }

        @JvmStatic
        fun isNodeNearby(node: Node?): Boolean {
            return if (node != null) {
                node.isNearby
            } else {
                false
            }
        }

        @JvmStatic
        fun logSendSuccess(result: Int?) {
            Debug.logi(Exception(), "capability send message success: $result")
        }

        @JvmStatic
        fun logSendToNodeFailure(e: Exception) {
            Debug.loge(Exception(), "capability send message fail: $e")
        }

        /** A finished connected-nodes request handed in by a task callback; only a Task carries nodes. */
        @JvmStatic
        @JvmName("logConnectedNodes\$lambda\$3")
        fun logConnectedNodesOf(task: h<*>) {
            // Any argument that is not a Task is silently ignored.
            @Suppress("UNCHECKED_CAST")
            (task as? Task<List<Node>>)?.let { logConnectedNodes(it) }
        }

        private fun logConnectedNodes(allNodesTask: Task<List<Node>>) {
            LogHelper.debugInfoWithException(
                "NodeClient::getConnectedNodes=",
                (allNodesTask.takeIf { it.isSuccessful }?.result as List<Node>?)
                    ?.takeIf { it.isNotEmpty() }
                    ?.stream()
                    ?.map { node -> node.id }
                    ?.collect(Collectors.joining(",")) ?: "null_or_empty",
                Debug,
                Exception()
            )
        }

        private fun handleAllNodesForSecondBest(manager: NodeManager, msg: String, allNodesTask: Task<List<Node>>) {
            // Fall back to any nearby node among all connected nodes
            val results = (allNodesTask.takeIf { it.isSuccessful }?.result as List<Node?>? ?: emptyList()).stream()
                .filter(FilterPredicate(BixbyCallDispatcher(4), 6))
                .findAny()
                .orElse(null)

            // When no node passes the filter, the literal string "null" is passed on as the node
            // id.
            val secondBestNodeId = (results as Node?)?.id ?: "null"
            Debug.logi(Exception(), "found second best node id: $secondBestNodeId")
            manager.sendMessageTo(secondBestNodeId, msg)
        }

        @JvmStatic
        fun logPhotoSent(it: DataItem) {
            Debug.logi(Exception(), "Sending image was successful: \" + dataItem: " + it.uri)
        }

        @JvmStatic
        fun logCapableClientFailure(e: Exception) {
            Debug.loge(Exception(), "capable client finding failure")
        }

        /**
         * Picks from the capability's nodes with pickBestNodeId and sends directly when it finds
         * an id; otherwise it requests every connected node and hands that result, with the same
         * message, to NodeTaskListener.
         */
        private fun handleCapableNodes(manager: NodeManager, msg: String, capabilityInfo: CapabilityInfo) {
            val nodes = capabilityInfo.nodes
            val bestNodeId = manager.pickBestNodeId(nodes)
            if (!TextUtils.isEmpty(bestNodeId)) {
                LogHelper.debugInfoWithException("found best node id: ", bestNodeId, Debug, Exception())
                manager.sendMessageTo(bestNodeId, msg)
            } else {
                // Requires the manager's applicationContext here, because the !! throws if it is
                // null.
                Wearable.getNodeClient(manager.applicationContext!!)
                    .connectedNodes
                    .addOnCompleteListener(NodeTaskListener(manager, msg))
            }
        }
    }
}
