/*
 * Turns media-state updates into JSON messages and sends them to wearable nodes through the
 * Wearable MessageClient. Each public send method returns early when the node's connection is not
 * alive. Otherwise it builds the message with SMediaMessageBuilder, picks a path, and hands it to
 * preSendToNode, which sends to one node or to every node the helper lists. sendToNode then
 * filters per node: inactive nodes only get must-send types, requested types need the node to have
 * asked for them, and the data must pass the helper's checks before sendMessageToNode posts the
 * bytes asynchronously. start must run first so that connection changes have a listener to report
 * to.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaAppData
import com.samsung.android.companionapps.mediacontrol.data.device.SMediaVolumeData
import com.samsung.android.companionapps.mediacontrol.util.AudioDeviceData
import com.samsung.android.companionapps.mediacontrol.util.SMediaDeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaMessageManager."

class SMediaMessageManager(private val context: Context) {
    /**
     * Created on first use; every connection, activity, request and data check below goes through
     * it.
     */
    private val nodeHelper: SMediaNodeHelper by lazy {
        SMediaNodeHelper(context)
    }

    private val messageBuilder: SMediaMessageBuilder by lazy {
        SMediaMessageBuilder(context)
    }

    private val messageClient: MessageClient by lazy {
        Wearable.getMessageClient(context)
    }

    /**
     * Null until start() runs; while it is null, nodeConnectionStateChanged returns 0 and skips
     * the node helper.
     */
    private var resultListener: SMediaMessageListener? = null

    /**
     * The prefix depends on the watch OS check. For example, msgId "volume" gives
     * "/w_apps_media_controller/volume" when the check passes and "/w_media_control/volume"
     * otherwise.
     */
    private fun messagePath(msgId: String): String {
        return if (SMediaDeviceHelper.isWearOSVersionHigherOrEqualThanBOS(context)) {
            "/w_apps_media_controller/${msgId}"
        } else {
            "/w_media_control/${msgId}"
        }
    }

    /**
     * Called only for inactive nodes. It is true when mustSendType accepts the pair, so origin "1"
     * with "queue" passes and origin "4" never does. getString throws if either key is missing.
     */
    private fun mustSendMessage(nodeId: String, msgJson: JSONObject): Boolean {
        val msgOriginType = msgJson.getString("msgOriginType")
        val msgId = msgJson.getString("msgId")

        val bSend: Boolean = SMediaMessageTypeHelper.mustSendType(msgOriginType, msgId)
        if (bSend.not()) {
            Log.w(
                TAG, "${logHeader}mustSendMessage($nodeId): " +
                        "$bSend"
            )
        }

        return bSend
    }

    private fun preSendToNode(nodeId: String, msgPath: String, msgJson: JSONObject) {
        // The "print" entry is a log line for this send only. It is removed from the builder's
        // object before the fan-out, so it is neither logged per node nor transmitted.
        if (msgJson.has("print")) {
            val msg = msgJson.getString("print")
            Log.i(
                TAG, "${logHeader}preSendToNode($nodeId, $msgPath): " +
                        msg
            )

            msgJson.remove("print")
        }

        // An empty node id means the message goes to every known node
        if (nodeId.isEmpty()) {
            nodeHelper.getNodes().forEach { node ->
                sendToNode(node, msgPath, msgJson)
            }
        } else {
            sendToNode(nodeId, msgPath, msgJson)
        }
    }

    /**
     * Origin types "0", "2" and "3" skip this check and pass. Any other type, "1" included, passes
     * only if the node helper reports that this node asked for the message id.
     */
    private fun requestedMessage(nodeId: String, msgJson: JSONObject): Boolean {
        val msgOriginType = msgJson.getString("msgOriginType")
        val bSend: Boolean = if (SMediaMessageTypeHelper.checkRequestedType(msgOriginType)) {
            val msgId = msgJson.getString("msgId")

            nodeHelper.requestedMessage(nodeId, msgId).also {
                if (it.not()) {
                    Log.w(
                        TAG, "${logHeader}requestedMessage($nodeId): "
                                + "$it"
                    )
                }
            }
        } else {
            true
        }

        return bSend
    }

    /**
     * For origin types "0" to "3" the message always counts as valid, and an id of "playbackstate"
     * also stores its "data" object for the node first. Other types return false, so
     * validMessageData falls through to the node helper.
     */
    private fun saveStateMessageData(nodeId: String, msgJson: JSONObject): Boolean {
        val msgOriginType = msgJson.getString("msgOriginType")
        val bSave: Boolean = if (SMediaMessageTypeHelper.saveStateType(msgOriginType)) {
            val msgId = msgJson.getString("msgId")
            when (msgId) {
                "playbackstate" -> {
                    nodeHelper.updateMessageData(nodeId, msgId, msgJson.getJSONObject(
                        "data"))
                }
            }

            true
        } else {
            false
        }

        return bSave
    }

    private fun sendMessageToNode(nodeId: String, msgPath: String, msgJson: JSONObject) {
        // Each send works on its own copy, so the removals below leave the shared object intact.
        val msgJson = JSONObject(msgJson.toString())
        // Runs detached on Dispatchers.Default, so the caller returns at once and separate sends
        // carry no ordering guarantee between them.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // msgOriginType only drives the local filtering and is stripped from the payload
                // that goes over the wire.
                if (msgJson.has("msgOriginType")) {
                    msgJson.remove("msgOriginType")
                }
                val msg = msgJson.toString().toByteArray()
                val sendMessageTask = messageClient.sendMessage(nodeId, msgPath, msg)
                // The Int is the request id delivered by the send task; both handlers only log the
                // outcome.
                val successHandler = { successInfo: Int ->
                    Log.i(
                        TAG, logHeader +
                                "sendMessageToNode($nodeId, $msgPath): S" +
                                "(${successInfo})"
                    )
                }
                val failureHandler = { errorInfo: Exception ->
                    Log.e(
                        TAG, "${logHeader}sendMessageToNode($nodeId, $msgPath): F"
                                + "($errorInfo)"
                    )
                }

                sendMessageTask.addOnSuccessListener(successHandler::invoke)
                sendMessageTask.addOnFailureListener(failureHandler::invoke)
            } catch (e: Exception) {
                // Only failures raised while serializing or starting the send land here. Delivery
                // failures arrive through the failure listener instead.
                Log.e(
                    TAG, "${logHeader}sendMessageToNode($nodeId, $msgPath): " +
                            "$e"
                )
            }
        }
    }

    /**
     * The checks run in order, and the first failure drops the message for this node only.
     * validMessageData runs last, so playback state is stored only for messages that passed the
     * earlier filters.
     */
    private fun sendToNode(nodeId: String, msgPath: String, msgJson: JSONObject) {
        // Inactive nodes only get the message types that must always be sent
        if (nodeHelper.activeNode(nodeId).not()) {
            if (mustSendMessage(nodeId, msgJson).not()) {
                return
            }
        }

        if (requestedMessage(nodeId, msgJson).not()) {
            return
        }

        if (validMessageData(nodeId, msgJson).not()) {
            return
        }

        sendMessageToNode(nodeId, msgPath, msgJson)
    }

    private fun validMessageData(nodeId: String, msgJson: JSONObject): Boolean {
        if (saveStateMessageData(nodeId, msgJson)) {
            return true
        }

        // Reached only for origin types outside "0" to "3". The helper decides validity from the
        // id and the "data" object, and a rejection is logged.
        val msgId = msgJson.getString("msgId")
        val bValid: Boolean = nodeHelper.handleMessageData(
            nodeId,
            msgId,
            msgJson.getJSONObject("data")
        )
        if (bValid.not()) {
            Log.w(
                TAG, "${logHeader}validMessageData($nodeId, $msgId): " +
                        "$bValid"
            )
        }

        return bValid
    }

    /**
     * The default empty id is forwarded unchanged to aliveConnection. Every public send method
     * checks this first and returns silently when it is true.
     */
    fun inactiveConnection(nodeId: String = ""): Boolean {
        return nodeHelper.aliveConnection(nodeId).not()
    }

    fun nodeConnectionStateChanged(
        nodeId: String,
        btAddress: String,
        connected: Boolean
    ): Int {
        // Without a listener from start, the result is 0. Otherwise the helper's result for the
        // change is returned, with the listener passed along to it.
        return resultListener?.let {
            Log.i(
                TAG, logHeader +
                        "nodeConnectionStateChanged(" + nodeId + ", $connected)"
            )

            nodeHelper.changeConnectionState(nodeId, connected, it)
        } ?: 0
    }

    fun sendAppResponse(
        messageType: String,
        nodeId: String,
        appId: String,
        response: Boolean = false
    ) {
        // In every send method below, the request type and requester are fixed at "0", and a null
        // result from the builder means nothing is sent.
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildAppResponseMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            appId,
            response
        )

        if (msgJson != null) {
            // An empty nodeId that gets past the connection check reaches preSendToNode, which
            // then targets every known node.
            preSendToNode(nodeId, messagePath("app_response"), msgJson)
        }
    }

    fun sendAudioOutputList(
        messageType: String,
        nodeId: String,
        audioDevices: List<AudioDeviceData>,
        bluetoothDevices: List<BluetoothDevice>?,
        activeAudioDevice: Pair<Int, String>
    ) {
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildAudioOutputListMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            audioDevices,
            bluetoothDevices,
            activeAudioDevice
        )

        if (msgJson != null) {
            preSendToNode(nodeId, messagePath("audio_output"), msgJson)
        }
    }

    fun sendBlockList(messageType: String, nodeId: String, list: JSONObject) {
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildBlockListMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            list
        )

        if (msgJson != null) {
            preSendToNode(nodeId, messagePath("block_list"), msgJson)
        }
    }

    fun sendMediaApp(messageType: String, nodeId: String, app: SMediaAppData) {
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildMediaAppMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            app
        )

        if (msgJson != null) {
            preSendToNode(nodeId, messagePath("media_app"), msgJson)
        }
    }

    fun sendMediaMetadata(
        messageType: String,
        nodeId: String,
        app: SMediaAppData,
        metadata: MediaMetadata
    ) {
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildMediaMetadataMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            app,
            metadata
        )

        if (msgJson != null) {
            preSendToNode(nodeId, messagePath("mediametadata"), msgJson)
        }
    }

    fun sendOneUIVersion(messageType: String, nodeId: String, oneUIVersion: String) {
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildOneUIVersionMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            oneUIVersion
        )

        if (msgJson != null) {
            preSendToNode(nodeId, messagePath("oneui_version"), msgJson)
        }
    }

    fun sendPlaybackState(
        messageType: String,
        nodeId: String,
        app: SMediaAppData,
        state: PlaybackState,
        extras: Bundle? = null
    ) {
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildPlaybackStateMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            app,
            state,
            extras
        )

        if (msgJson != null) {
            preSendToNode(nodeId, messagePath("playbackstate"), msgJson)
        }
    }

    fun sendQueue(
        messageType: String,
        nodeId: String,
        app: SMediaAppData,
        queueTitle: String,
        queue: List<MediaSession.QueueItem>
    ) {
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildQueueMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            app,
            queueTitle,
            queue
        )

        if (msgJson != null) {
            preSendToNode(nodeId, messagePath("queue"), msgJson)
        }
    }

    fun sendVolume(messageType: String, nodeId: String, volume: SMediaVolumeData) {
        if (inactiveConnection(nodeId)) {
            return
        }

        val msgJson = messageBuilder.buildVolumeMessage(
            messageType,
            msgReqType = "0",
            msgRequester = "0",
            localNodeId = nodeHelper.localNodeId,
            volume
        )

        if (msgJson != null) {
            preSendToNode(nodeId, messagePath("volume"), msgJson)
        }
    }

    fun setRequestData(nodeId: String, request: JSONObject) {
        // Only nodes the helper reports as connected are passed on. The request goes to
        // handleMessageData under the "request_data" id, and its Boolean result is ignored.
        if (nodeHelper.connectedNode(nodeId).not()) {
            return
        }

        nodeHelper.handleMessageData(nodeId, "request_data", request)
    }

    fun start(listener: SMediaMessageListener) {
        // The listener is set before the node helper starts, so nodeConnectionStateChanged can
        // forward to it as soon as the helper is running.
        resultListener = listener

        nodeHelper.start()
    }

    fun stop() {
        // Stops the node helper only; the listener set by start stays in place.
        nodeHelper.stop()
    }
}
