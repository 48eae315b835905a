/*
 * Carries JSON control messages between the phone side and the activated watch over the Wearable
 * message API, and turns the watch's replies and data items into callbacks. A single instance
 * registers itself with ConnectionWearableListener when it is built, and from then on receives
 * incoming messages and data changes. updateMessageClient must run first, because sendMessage
 * drops every message while messageClient is null. Outgoing requests build a JSON object with
 * msgId, msgType and data, record it in CloudHistory and send it to the watch's peerId. A
 * main-looper Handler drives three timers: the deactivation timeout, plus two doubling retries for
 * the cloud alive check and the network-suspended setting, which matching replies cancel.
 */
package com.samsung.android.companionservice.connection.bluetooth.datalayer

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Message
import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.MessageOptions
import com.google.android.gms.wearable.sendMessage
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.connection.bluetooth.util.ConnectionUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import org.json.JSONObject

class ConnectionMessenger(private val context: Context) :
    ConnectionWearableListener.ReceiverInterface {
    private var bluetoothMessengerCallback: BluetoothMessengerCallback? = null
    private var cloudMessengerCallback: CloudMessengerCallback? = null
    private var messageClient: MessageClient? = null
    private var nodeClient: NodeClient? = null
    /**
     * Addresses whose deactivation request is still waiting for a msgType 3 set_device_activation
     * reply. Only requestSetDeviceActivation with false adds to it, and
     * doWorkAfterDeviceActivation removes from it, either when the reply arrives or when the
     * timeout fires.
     */
    private val requestedSetActivationAddress: HashSet<String> = HashSet()
    /**
     * Address of the last cloud alive check. The handler's retry resends to it, and a matching
     * msgType 3 reply clears it to null, which makes a later retry message do nothing.
     */
    private var requestedCheckCloudAddress: String? = null
    /**
     * Last suspended value sent, kept so that a retry resends the same value.
     */
    private var requestedSetProxySuspended: Boolean = false

    /**
     * Current back-off delays in milliseconds. Each starts at one second, doubles whenever its
     * retry message fires, and is reset to one second by a matching reply (and, for cloud, by a
     * new CLOUD connection).
     */
    private var retryCloudTime: Long = DEFAULT_RETRY_TIME
    private var retryProxyTime: Long = DEFAULT_RETRY_TIME

    /**
     * Bound to the main looper, so timer work runs on the main thread, as does the success
     * listener in sendMessage.
     */
    private val innerHandler: Handler = object : Handler(context.mainLooper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Deactivation replies timed out: every address still pending is treated as done,
                // so onConnectionMessageDone can still fire when the watch never answers.
                MSG_DISABLE_CONNECTION_TIMEOUT -> {
                    CMLog.i(TAG, "handleMessage() : MSG_DISABLE_CONNECTION_TIMEOUT")
                    // iterate over a copy, doWorkAfterDeviceActivation() removes the address from the set
                    for (item in requestedSetActivationAddress.toList()) {
                        doWorkAfterDeviceActivation(item)
                    }
                }

                MSG_GET_CLOUD_ALIVE -> {
                    CMLog.i(TAG, "handleMessage() : MSG_GET_CLOUD_ALIVE")
                    if (requestedCheckCloudAddress == null) {
                        CMLog.w(TAG, "handleMessage() : there is no requested device")
                        return
                    }
                    // Doubling happens before the resend. From a reset, the first wait is 1 s and
                    // later waits run 2, 4, 8, 16, 32, 64 s, then stay at 64 s;
                    // requestGetCloudAlive schedules the next attempt with this value.
                    retryCloudTime *= 2
                    if (retryCloudTime >= MAX_RETRY_TIME_CLOUD) {
                        retryCloudTime = MAX_RETRY_TIME_CLOUD
                    }
                    requestGetCloudAlive(requestedCheckCloudAddress.toString())
                }

                MSG_SET_MOBILE_NETWORK -> {
                    CMLog.i(TAG, "handleMessage() : MSG_SET_MOBILE_NETWORK")
                    //don't check request
                    val deviceId = WatchData.getActivatedDevice(context)
                    if (deviceId == null) {
                        CMLog.e(TAG, "requestSetNetworkSuspended() : deviceId is null")
                        return
                    }
                    // Same doubling as the cloud check, but capped at 1024 s: 2, 4, …, 512, 1024,
                    // 1024 s.
                    retryProxyTime *= 2
                    if (retryProxyTime >= MAX_RETRY_TIME_PROXY) {
                        retryProxyTime = MAX_RETRY_TIME_PROXY
                    }
                    requestSetNetworkSuspended(deviceId, requestedSetProxySuspended)
                }
            }
        }
    }

    init {
        CMLog.i(TAG, "init() : register WearableListener")
        // From here on, data changes and messages delivered by the listener are handed to this
        // instance.
        ConnectionWearableListener.setReceiver(this)
    }

    companion object {
        /** A task result handed to its function (ResultDispatcher code 7). */
        @JvmStatic
        fun invokeUpdateCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** A send result handed to its function (ResultDispatcher code 8). */
        @JvmStatic
        fun invokeSendMessageCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        private const val TAG = "ConnectionMessenger"

        @JvmStatic
        fun logSendMessageFailure(e: Exception) {
            CMLog.e(TAG, "sendMessage() : JSON message is not sent. Failed / $e")
        }

        private const val MSG_DISABLE_CONNECTION_TIMEOUT = 1
        private const val MSG_GET_CLOUD_ALIVE = 2
        private const val MSG_SET_MOBILE_NETWORK = 3

        private const val DISABLE_CLOUD_DELAYED_TIMER: Long = 10 * 1000 //10 sec
        private const val DISABLE_BLUETOOTH_DELAYED_TIMER: Long = 5 * 1000 //5 sec

        private const val DEFAULT_RETRY_TIME: Long = 1 * 1000
        private const val MAX_RETRY_TIME_CLOUD: Long = 64 * 1000
        private const val MAX_RETRY_TIME_PROXY: Long = 1024 * 1000

        private var instance: ConnectionMessenger? = null
        /**
         * Lazily creates one instance with the first Context passed; later calls return that
         * instance and ignore their own context.
         */
        fun getInstance(context: Context): ConnectionMessenger {
            if (instance != null) {
                return instance as ConnectionMessenger
            }
            instance = ConnectionMessenger(context)
            return instance as ConnectionMessenger
        }
    }

    /**
     * Only one callback of each kind is held; a later registration replaces the earlier one.
     */
    fun registerCallback(callback: BluetoothMessengerCallback) {
        bluetoothMessengerCallback = callback
    }

    fun registerCallback(callback: CloudMessengerCallback) {
        cloudMessengerCallback = callback
    }

    /**
     * Callback fires only once the address has left the pending set and resolves to a
     * BluetoothDevice; it also cancels the pending timeout once no deactivation is pending.
     */
    private fun checkConnectionMessageDone(deviceId: String) {
        if (requestedSetActivationAddress.contains(deviceId)) {
            CMLog.w(TAG, "checkConnectionMessageDone() : connection message processing...")
            return
        }
        val device = ConnectionUtil.getBluetoothDevice(deviceId)
        if (device == null) {
            CMLog.e(TAG, "checkConnectionMessageDone() : device is null")
            return
        }
        CMLog.w(TAG, "checkConnectionMessageDone() : connection message completed.")
        if (requestedSetActivationAddress.isEmpty()) {
            innerHandler.removeMessages(MSG_DISABLE_CONNECTION_TIMEOUT)
        }
        if (bluetoothMessengerCallback != null) {
            bluetoothMessengerCallback!!.onConnectionMessageDone(device)
        }
    }

    /**
     * Only logs when the watch's peerId is absent from the connected node list; handling continues
     * either way.
     */
    private fun checkContainsNode(nodes: List<Node>, watch: Watch) {
        val btAddress = watch.macAddress.get() as String
        var isContains = false
        for (node in nodes) {
            if (node.id == watch.peerId) {
                isContains = true
            }
        }
        if (!isContains) {
            CMLog.e(TAG, "checkContainsNode() : $btAddress is not contains in Nodes from SDK")
        }
    }

    /**
     * Removing the address first lets checkConnectionMessageDone see it as finished and, once the
     * set is empty, cancel the timeout.
     */
    private fun doWorkAfterDeviceActivation(deviceId: String) {
        CMLog.i(TAG, "doWorkAfterDeviceActivation()")
        requestedSetActivationAddress.remove(deviceId)
        checkConnectionMessageDone(deviceId)
    }

    /**
     * On a Bluetooth link the callback is told first, then activation true is sent. A true request
     * is not added to the pending set, so no timeout or reply tracking follows from it.
     */
    private fun handleBluetoothNode(watch: Watch) {
        val btAddress = watch.macAddress.get() as String
        CMLog.i(TAG, "handleBluetoothNode() : $btAddress BLUETOOTH connected. set connection setting")
        if (bluetoothMessengerCallback != null) {
            bluetoothMessengerCallback!!.onConnectedNode4BT(btAddress)
        } else {
            CMLog.w(TAG, "handleBluetoothNode() : bluetoothMessengerCallback is null")
        }

        // checking activation
        CMLog.i(TAG, "handleBluetoothNode() : Activation for AutoSwitch = true")
        // Always set activation = true
        requestSetDeviceActivation(btAddress, true)
    }

    private fun handleCloudNode(btAddress: String) {
        CMLog.i(TAG, "handleCloudNode() : $btAddress CLOUD connected. It should be connection check really or not")
        // Resetting the back-off makes checks for each new CLOUD connection start at one second.
        retryCloudTime = DEFAULT_RETRY_TIME
        requestGetCloudAlive(btAddress)
    }

    /**
     * Goes on only for a watch known to WatchData that is also the activated device.
     * ConnectionState values other than BLUETOOTH and CLOUD are only logged.
     */
    private fun handleConnectedNode(nodes: List<Node>, watch: Watch, state: ConnectionState) {
        val watchName = watch.displayName
        val watchId = watch.peerId
        val btAddress = watch.macAddress.get() as String
        if (!WatchData.isContainsWatch(btAddress)) {
            CMLog.e(TAG, "handleConnectedNode() : $btAddress not contains")
            return
        }
        if (WatchData.getActivatedDevice(context) != btAddress) {
            CMLog.e(TAG, "handleConnectedNode() : $btAddress is not activated")
            return
        }
        checkContainsNode(nodes, watch)
        CMLog.i(TAG, "handleConnectedNode() : send message - $watchName [ $watchId ] for $state")

        when (state) {
            ConnectionState.BLUETOOTH -> handleBluetoothNode(watch)

            ConnectionState.CLOUD -> handleCloudNode(btAddress)

            else -> CMLog.w(TAG, "handleConnectedNode() : do not enter here")
        }
    }

    private fun handleDataItem(dataItem: DataItem) {
        val path = dataItem.uri.path
        // Accepts items under the connection path prefix only. The URI host is then read as the
        // sending node's id and compared with the activated watch's peerId.
        if (path == null || path.isEmpty() || !path.startsWith("/wcs_extension/internal/connection")) {
            CMLog.d2(TAG, "handleDataItem() : this is wrong path $path")
            return
        }

        val remoteId = dataItem.uri.host
        if (remoteId == null) {
            CMLog.e(TAG, "handleDataItem() : remoteId is null")
            return
        }
        val activatedId = WatchData.getActivatedDevice(context)
        if (activatedId == null) {
            CMLog.e(TAG, "handleDataItem() : activatedId is null")
            return
        }
        val watch = WatchData.getWatch(activatedId)
        // When no Watch is stored for the activated address, the peer check is skipped and the
        // item is still used.
        if (watch != null && watch.peerId != remoteId) {
            CMLog.e(TAG, "handleDataItem() : $remoteId is not matched")
            return
        }

        val map = DataMapItem.fromDataItem(dataItem).dataMap
        // A missing wifi_connection key reads as false and therefore maps to LTE; true maps to
        // WIFI.
        val isCloudNetworkTypeWiFi = map.getBoolean("wifi_connection", false)
        CMLog.i(TAG, "handleDataItem() : isCloudNetworkTypeWiFi = $isCloudNetworkTypeWiFi from WCS+")
        val networkType = if (isCloudNetworkTypeWiFi) NetworkConnectionType.WIFI else NetworkConnectionType.LTE
        if (cloudMessengerCallback != null) {
            cloudMessengerCallback!!.onCloudNetworkTypeChanged(activatedId, networkType)
        }
    }

    /**
     * Sends a cloud_sync_alive_status request stamped with the current time and arms a retry after
     * retryCloudTime. The retry keeps firing, with a doubled delay each time, until a reply clears
     * the pending address or stopIsCloudAlive runs.
     */
    private fun requestGetCloudAlive(btAddress: String) {
        val time = System.currentTimeMillis()
        val json = JSONObject()
        json.put("msgId", "cloud_sync_alive_status")
        json.put("msgType", 0)
        val data = JSONObject()
        data.put("time", time)
        json.put("data", data)
        try {
            CloudHistory.updateHistory("cloud_sync_alive_status", true, "")
        } catch (e: java.lang.Exception) {
            CMLog.e(TAG, "requestGetCloudAlive", e.toString())
        }
        sendMessage(btAddress, json, "/wcs_extension/internal/connection")
        // Both the retry and the reply match against this address; a new call replaces any earlier
        // one.
        requestedCheckCloudAddress = btAddress

        stopIsCloudAlive()
        val msg = Message()
        msg.what = MSG_GET_CLOUD_ALIVE
        innerHandler.removeMessages(MSG_GET_CLOUD_ALIVE)
        innerHandler.sendMessageDelayed(msg, retryCloudTime)
        CMLog.w(TAG, "requestGetCloudAlive() : Waiting ${retryCloudTime / 1000} seconds to retry checking")
    }

    /**
     * Drops the message, with only a log line, when updateMessageClient has not yet created
     * messageClient or when no Watch is stored for the address. Otherwise it sends the JSON text
     * as bytes to the watch's peerId.
     */
    private fun sendMessage(
        btAddress: String,
        jsonObject: JSONObject,
        path: String,
        options: MessageOptions = MessageOptions(0)
    ) {
        if (messageClient == null) {
            CMLog.w(TAG, "sendMessage() : messageClient is null")
            return
        }
        val watch = WatchData.getWatch(btAddress)
        if (watch == null) {
            CMLog.e(TAG, "sendMessage() : watch is null")
            return
        }
        val nodeId = watch.peerId
        val realMessage = jsonObject.toString().toByteArray()
        CMLog.i(TAG, "sendMessage() : $btAddress [ $nodeId ], json value is $jsonObject [ $realMessage ]")

        // Delivery results are only logged; nothing in this method resends a failed message.
        messageClient?.sendMessage(nodeId, path, realMessage, options)?.run {
            addOnSuccessListener(TaskExecutors.MAIN_THREAD) { integer ->
                CMLog.i(TAG, "sendMessage() : JSON message is sent / $integer / $path")
            }
            addOnFailureListener { e: Exception -> logSendMessageFailure(e) }
        }
    }

    /**
     * Cloud links get 10 s and other links 5 s. Because pending messages are removed first, each
     * new deactivation restarts one shared timer, so all pending addresses time out together when
     * the latest delay ends.
     */
    private fun setDisableConnectionTimer(btAddress: String) {
        val delay = if (ConnectionCompanionLinker.getConnectionState(btAddress) == ConnectionState.CLOUD) {
            DISABLE_CLOUD_DELAYED_TIMER
        } else {
            DISABLE_BLUETOOTH_DELAYED_TIMER
        }
        val msg = Message()
        msg.what = MSG_DISABLE_CONNECTION_TIMEOUT
        innerHandler.removeMessages(MSG_DISABLE_CONNECTION_TIMEOUT)
        innerHandler.sendMessageDelayed(msg, delay)
    }

    /** implementation of ReceiverInterface() begin */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        // An empty buffer is only logged; the loop below then runs zero times.
        if (dataEvents.count == 0) {
            CMLog.d(TAG, "onDataChanged() : dataEvents is empty")
        }
        val it: Iterator<DataEvent> = DataBufferIterator(dataEvents)
        while (it.hasNext()) {
            val event = it.next()
            CMLog.d(TAG, "onDataChanged() : " + event.dataItem)
            handleDataItem(event.dataItem)
        }
    }

    override fun onMessageReceived(message: MessageEvent) {
        val nodeId = message.sourceNodeId
        val path = message.path
        // Null when the sending node maps to no stored watch; branches that need an address then
        // skip their callback.
        val myBtAddress = WatchData.getAddressFromNodeId(nodeId)
        val messageStr = message.data
        // The payload is parsed before the path check. getString and getInt throw JSONException
        // when msgId or msgType is missing.
        val messageJson = JSONObject(String(messageStr))
        val msgId = messageJson.getString("msgId")
        val msgType = messageJson.getInt("msgType")
        if (path != "/wcs_extension/internal/connection" &&
            path != "/w_module_sec_watch_setting/bluetooth"
        ) {
            CMLog.d2(TAG, "onMessageReceived() : It is not our message path.")
            return
        }
        CMLog.i(TAG, "onMessageReceived() : $path - $nodeId, data is $messageJson")
        var result = 0
        var reason = 0
        // Only msgType 3 messages have result and reason read from them; for other types both stay
        // 0.
        if (msgType == 3) {
            result = messageJson.getInt("result")
            reason = messageJson.getInt("reason")
        }
        // getJSONObject throws JSONException when an accepted message has no data object.
        val data = messageJson.getJSONObject("data")

        try {
            CloudHistory.updateHistory(msgId, false, "")
        } catch (e: java.lang.Exception) {
            CMLog.e(TAG, "onMessageReceived", e.toString())
        }

        when (msgId) {
            "cloud_sync_alive_status" -> {
                // Any alive-status message stops the retry and resets the back-off, even one that
                // does not match the pending address. Only a msgType 3 reply from the requested
                // address clears that address and fires onCloudSyncAlive.
                val time = data.getLong("time")
                CMLog.i(TAG, "GET_CLOUD_SYNC_ALIVE received : $time - $result reason is $reason")
                stopIsCloudAlive()
                retryCloudTime = DEFAULT_RETRY_TIME
                if (msgType == 3 && myBtAddress != null
                    && requestedCheckCloudAddress == myBtAddress
                ) {
                    requestedCheckCloudAddress = null
                    cloudMessengerCallback?.onCloudSyncAlive(myBtAddress)
                }
            }

            "set_mobile_network_suspended" -> {
                CMLog.i(TAG, "SET_MOBILE_NETWORK_SUSPENDED received")
                // Any message with this id ends the suspended-setting retry loop and resets its
                // back-off, whatever its msgType.
                stopSetNetworkSuspended()
                retryProxyTime = DEFAULT_RETRY_TIME
            }

            "set_cloud_sync_setting" -> {
                CMLog.i(TAG, "SET_CLOUD_SYNC_SETTING received : $result reason is $reason")
                // Only msgType 1 messages are read for the watch's setting; responseSetCloudSync
                // sends the matching msgType 3 message back.
                if (msgType == 1) {
                    val enable = data.getBoolean("enable")
                    cloudMessengerCallback?.onCloudSyncFromWatch(enable)
                }
            }

            "manufacturer_data" -> {
                CMLog.i(TAG, "GET_MANUFACTURER_DATA received : $result")
                // Data is passed on only for a msgType 3 reply with result 0 from an address known
                // to WatchData.
                if (msgType == 3 && result == 0 && myBtAddress != null) {
                    CMLog.i(TAG, "onManufacturerDataMessageReceived() : Response ManufacturerData")
                    val manufacturerData = data.getString("manufacturer")
                    bluetoothMessengerCallback?.onManufacturerDataReceived(myBtAddress, manufacturerData)
                }
            }

            "set_device_activation" -> {
                CMLog.i(TAG, "SET_DEVICE_ACTIVATION received : $result")
                if (msgType == 3) {
                    // Replies for addresses not in the pending set, including replies to
                    // activation true requests, are ignored.
                    if (myBtAddress != null && requestedSetActivationAddress.contains(myBtAddress)) {
                        doWorkAfterDeviceActivation(myBtAddress)
                    }
                }
            }
        }
    }
    /** implementation of ReceiverInterface() end */
    /**
     * ------------------------------------------------------------
     * send & receive a message between Companion and Watch
     * ------------------------------------------------------------
     */
    /**
     * send JSON_RequestManufacturerData meesage
     */
    fun requestManufacturerData(btAddress: String) {
        CMLog.i(TAG, "requestManufacturerData()")
        val jsonObject = JSONObject()
        jsonObject.put("msgId", "manufacturer_data")
        jsonObject.put("msgType", 0)
        sendMessage(btAddress, jsonObject, "/w_module_sec_watch_setting/bluetooth")
    }

    /**
     * send JSON_RequestSetDeviceActivation meesage
     */
    fun requestSetDeviceActivation(btAddress: String, activation: Boolean) {
        // With false, the address joins the pending set and the disable timer is armed before
        // sending, so onConnectionMessageDone fires on the reply or after the timeout. With true,
        // the message is sent without any tracking.
        CMLog.i(TAG, "requestSetDeviceActivation() : $btAddress, set activation is $activation")
        if (!activation) {
            CMLog.i(TAG, "requestSetDeviceActivation() : case of manual disconnect - waiting for response")
            requestedSetActivationAddress.add(btAddress)
            setDisableConnectionTimer(btAddress)
        }

        val jsonObject = JSONObject()
        jsonObject.put("msgId", "set_device_activation")
        jsonObject.put("msgType", 1)
        val data = JSONObject()
        data.put("enable", activation)
        jsonObject.put("data", data)

        try {
            CloudHistory.updateHistory(
                "set_device_activation",
                true,
                activation.toString()
            )
        } catch (e: java.lang.Exception) {
            CMLog.e(TAG, "requestSetDeviceActivation", e.toString())
        }
        sendMessage(btAddress, jsonObject, "/wcs_extension/internal/connection")
    }

    /**
     * send JSON_RequestSetMobileNetworkSuspended meesage
     */
    fun requestSetNetworkSuspended(deviceId: String, isSuspended: Boolean) {
        // Sends the setting, then arms a retry that keeps resending it with a doubling delay until
        // a set_mobile_network_suspended message arrives or stopSetNetworkSuspended runs.
        val jsonObject = JSONObject()
        jsonObject.put(
            "msgId",
            "set_mobile_network_suspended"
        )
        jsonObject.put("msgType", 1)
        val data = JSONObject()
        data.put("suspended", isSuspended)
        jsonObject.put("data", data)
        CMLog.i(TAG, "requestSetNetworkSuspended() : is mobile network suspended? $isSuspended")
        sendMessage(deviceId, jsonObject, "/wcs_extension/internal/connection")
        requestedSetProxySuspended = isSuspended

        stopSetNetworkSuspended()
        val msg = Message()
        msg.what = MSG_SET_MOBILE_NETWORK
        innerHandler.removeMessages(MSG_SET_MOBILE_NETWORK)
        innerHandler.sendMessageDelayed(msg, retryProxyTime)
        CMLog.w(TAG, "requestSetNetworkSuspended() : Waiting ${retryProxyTime / 1000} seconds to retry checking")
    }

    /**
     * send JSON_ResponseActionResult meesage
     */
    fun responseSetCloudSync(deviceId: String, isEnabled: Boolean) {
        // Sent as msgType 3 with the enable value and without result or reason fields.
        val jsonObject = JSONObject()
        jsonObject.put("msgId", "set_cloud_sync_setting")
        jsonObject.put("msgType", 3)
        val data = JSONObject()
        data.put("enable", isEnabled)
        jsonObject.put("data", data)
        CMLog.i(TAG, "responseSetCloudSync() : CLOUD $isEnabled from watch")
        sendMessage(deviceId, jsonObject, "/wcs_extension/internal/connection")
    }

    /**
     * Checking
     */
    fun stopIsCloudAlive() {
        CMLog.d2(TAG, "stopIsCloudAlive()")
        innerHandler.removeMessages(MSG_GET_CLOUD_ALIVE)
    }

    fun stopSetNetworkSuspended() {
        CMLog.d2(TAG, "stopSetNetworkSuspended()")
        innerHandler.removeMessages(MSG_SET_MOBILE_NETWORK)
    }

    /**
     * messageClient update
     */
    fun updateMessageClient(watch: Watch?, connectionState: ConnectionState) {
        // Must run before any message can be sent: it creates the node and message clients, then
        // fetches connected nodes asynchronously and only afterwards runs BLUETOOTH or CLOUD
        // handling for the watch. A null watch leaves both clients unchanged.
        if (watch == null) {
            CMLog.e(TAG, "updateMessageClient() : watch is null")
            return
        }
        val btAddress = watch.macAddress.get() as String
        CMLog.i(TAG, "updateMessageClient() : BEGIN - $btAddress for $connectionState")
        nodeClient = Wearable.getNodeClient(context)
        messageClient = Wearable.getMessageClient(context)
        val client = nodeClient
        if (client != null) {
            client.connectedNodes?.addOnSuccessListener { nodes: List<Node>? ->
                handleConnectedNode(nodes!!, watch, connectionState)
            }
        } else {
            CMLog.e(TAG, "updateMessageClient() : nodeClient is null")
        }
    }

    /**
     * Receives Bluetooth-side results: manufacturer data replies, a BLUETOOTH node connection, and
     * the end of a deactivation exchange.
     */
    interface BluetoothMessengerCallback {
        fun onManufacturerDataReceived(deviceId: String, data: String)
        fun onConnectedNode4BT(btAddress: String)
        fun onConnectionMessageDone(device: BluetoothDevice)
    }

    /**
     * Receives cloud-side results: the watch's cloud sync setting, the network type read from data
     * items, and a confirmed alive reply.
     */
    interface CloudMessengerCallback {
        fun onCloudSyncFromWatch(sync: Boolean)
        fun onCloudNetworkTypeChanged(btAddress: String, networkConnType: NetworkConnectionType)
        fun onCloudSyncAlive(btAddress: String)
    }
}
