/*
 * Exchanges JSON control messages for Wi-Fi Direct setup with a nearby wearable node through the
 * Wearable message API, and reports the results to WiFiDirectManager. setupClient must run first.
 * It registers this object with WiFiDirectGmsWearableReceiver, creates the clients and asks for
 * connected nodes, and a nearby node then becomes connectedNode. sendMessage drops messages until
 * that node is known. Incoming messages reach onMessageReceived, which reads msgId and msgType and
 * turns them into manager calls. The companion functions hold the bodies of the task listeners.
 */
package com.samsung.android.companionservice.connection.wifip2p

import android.content.Context

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.wifip2p.datalayer.WiFiDirectGmsWearableReceiver

import org.json.JSONObject

private const val TAG = "WiFiDirectMessenger"

class WiFiDirectMessenger(private val manager: WiFiDirectManager) : WiFiDirectGmsWearableReceiver.DataListener {
    /**
     * The target of sendMessage. It is set only when a nearby node is found and is not cleared
     * anywhere in this class.
     */
    private var connectedNode: Node? = null
    private var dataClient: DataClient? = null
    private var nodeClient: NodeClient? = null
    private var messageClient: MessageClient? = null
    private var capabilityClient: CapabilityClient? = null
    private var channelClient: ChannelClient? = null

    fun setupClient(context: Context) {
        CMLog.i(TAG, "setupClient()")
        WiFiDirectGmsWearableReceiver.setDataListener(this)
        dataClient = Wearable.getDataClient(context)
        nodeClient = Wearable.getNodeClient(context)
        messageClient = Wearable.getMessageClient(context)
        capabilityClient = Wearable.getCapabilityClient(context)
        channelClient = Wearable.getChannelClient(context)

        // The node list arrives asynchronously, so a sendMessage call made before it arrives finds
        // connectedNode null and returns.
        nodeClient?.connectedNodes?.addOnSuccessListener { result -> checkNodesFromList(this, result) } ?: CMLog.w(TAG, "setupClient() : nodeClient is null")
    }


    /**
     * The loop does not stop at the first match. With nodes A nearby, B not nearby and C nearby,
     * connectedNode ends as C and onWatchNodeConnected runs twice.
     */
    private fun checkConnectedNode(nodes : List<Node>) {
        for (node in nodes) {
            val isNearby = node.isNearby
            CMLog.i(TAG, "checkConnectedNode() : " +
                    "connectedNode = ${node.displayName} [ ${node.id} ], isNearby = $isNearby")
            if (isNearby) {connectedNode = node
                manager.onWatchNodeConnected(node.displayName, true)}
        }
    }

    fun sendMessage(jsonObject : JSONObject) {
        if (connectedNode == null) {
            CMLog.w(TAG, "sendMessage() : connectedNode is null")
            return
        }

        CMLog.i(TAG, "sendMessage() : json value is $jsonObject")
        // The path matches the one onMessageReceived accepts. Kotlin's toByteArray encodes the
        // JSON text as UTF-8, and the success listener receives the request id.
        messageClient?.sendMessage(connectedNode!!.id, "/wcs_extension/internal/p2p", jsonObject.toString().toByteArray())?.apply {
            addOnFailureListener { exception -> logSendFailure(exception) }
            addOnSuccessListener { integer -> logMessageSent(integer) }
        }
    }

    override fun onMessageReceived(message: MessageEvent) {
        val nodeId = message.sourceNodeId
        // The device id is derived from the sender's node id before any parsing, and it is passed
        // to the manager only for feature messages.
        val deviceId = WatchData.getAddressFromNodeId(nodeId)
        // Every message id, including wifi_p2p_disconnect, needs string msgId, int msgType, int
        // result, int reason and object data. If the data is not JSON or any is missing, the
        // exception is logged and the message ignored.
        try {
            // Kotlin's String(bytes) decodes as UTF-8, matching the encoding used by sendMessage.
            val jsonString = String(message.data)
            val jsonMessage = JSONObject(jsonString)
            val messageId = jsonMessage.getString("msgId")
            val messageType = jsonMessage.getInt("msgType")
            CMLog.i(TAG, "onMessageReceived() : received message $nodeId, ${message.path}, $jsonMessage")

            // msgId and msgType are read before this check, so a message on another path that
            // lacks them throws. It is then logged by the catch instead of here.
            if (message.path != "/wcs_extension/internal/p2p") {
                CMLog.i(TAG, "onMessageReceived() : It is not our message path.")
                return
            }

            val result = jsonMessage.getInt("result")
            val reason = jsonMessage.getInt("reason")
            val data = jsonMessage.getJSONObject("data")

            when (messageId) {

                "wifi_p2p_feature" -> {
                    // Only msgType 2 is acted on for feature messages, and other types fall
                    // through silently.
                    if (messageType == 2) {
                        val watchWiFiDirectMacAddress = data.getString("address")
                        CMLog.i(
                            TAG,
                            "P2P_FEATURE received : $result reason is $reason, watch mac address is $watchWiFiDirectMacAddress"
                        )
                        // A result of 0 forwards the watch address with status 0. Any other result
                        // forwards an empty address and -1.
                        if (result == 0) {
                            manager.onWifiP2pFeatureExchange(deviceId, watchWiFiDirectMacAddress!!, 0)
                        } else {
                            CMLog.e(TAG, "P2P_FEATURE received FAIL")
                            manager.onWifiP2pFeatureExchange(deviceId, "", -1)
                        }
                    }
                }

                "wifi_p2p_connect_ready" -> {

                    CMLog.i(TAG, "P2P_READY received : $result reason is $reason")
                    // msgType 4 reports -2 to the manager only when result is -1. msgType 3 passes
                    // result and reason on unchanged, and any other type does nothing.
                    when (messageType) {
                        4 -> {
                            if (result == -1) {
                                manager.onNotify(-2);
                            }
                        }

                        3 -> {
                            manager.onWifiP2pReady(result, reason)
                        }
                    }
                }
                "wifi_p2p_disconnect" -> {
                    // A disconnect is only logged, and unknown msgId values are ignored without a
                    // log.
                    CMLog.i(TAG, "P2P_DISCONNECT received : $result reason is $reason")
                }
            }
        }catch (e : Exception){
            // Catches JSON parse errors and missing fields alike, so a bad message never leaves
            // this method as an exception.
            CMLog.e(TAG, "onMessageReceived :" + e);
        }
    }

    companion object {
        /** A task result handed to its function (ResultDispatcher code 9). */
        @JvmStatic
        fun invokeSetupCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** A send result handed to its function (ResultDispatcher code 10). */
        @JvmStatic
        fun invokeSendCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** The connected nodes arrived (ResultDispatcher kind 15). */
        @JvmStatic
        fun checkNodesFromList(messenger: WiFiDirectMessenger, nodes: List<Node>): Any {
            messenger.checkConnectedNode(nodes)
            return Unit
        }

        @JvmStatic
        fun logSendFailure(exception: Exception) {
            CMLog.i(TAG, "sendMessage() : JSON message is not sent. Failed / $exception")
        }

        @JvmStatic
        fun logMessageSent(requestId: Int?): Any {
            CMLog.i(TAG, "sendMessage() : JSON message is sent / $requestId")
            return Unit
        }
    }
}
