/*
 * Bridges the phone-side tiles feature and a connected watch over the Wearable messaging layer.
 * Incoming JSON messages arrive through processReceivedMessageTiles and are dispatched on their
 * msgId. Depending on the msgId, a message either launches the widget edit page or updates the
 * new-tile dot state, which is pushed to a registered listener and stored as JSON in per-device
 * shared preferences. Outgoing requests are serialized with Gson and sent through
 * TilesMessageSender to the node id looked up for a device id. onConnectDevice must run first for
 * a watch, because every lookup and preference write depends on the maps and the current watch
 * that it fills.
 */
package com.samsung.android.companionservice.tiles.message

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.tile.AddableTilesData
import com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener
import com.samsung.android.companionservice.aidl.tile.NewAddablieTileInfoList
import com.samsung.android.companionservice.aidl.tile.TileNotationData
import com.samsung.android.companionservice.aidl.tile.TileRestoreData
import com.samsung.android.companionservice.aidl.tile.TilesAddableTilesInfoRequest
import com.samsung.android.companionservice.aidl.tile.TilesNotationStatus
import com.samsung.android.companionservice.aidl.tile.TilesRestorationData
import com.samsung.android.companionservice.aidl.tile.WidgetEditOnPhoneResponse
import com.samsung.android.companionservice.aidl.tile.WidgetEditOnPhoneResponseData
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.tiles.common.TilesConstants
import com.samsung.android.companionservice.tiles.datastore.TilesSharedPrefUtil
import com.samsung.android.companionservice.tiles.message.receiver.TilesMessageReceiver
import com.samsung.android.companionservice.tiles.message.receiver.TilesMessageReceiverHandlerInterface
import com.samsung.android.companionservice.tiles.message.sender.TilesMessageSender
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil
import com.samsung.android.companionservice.log.Log

import org.json.JSONObject

/**
 * Per-connection state lives in the fields below, TilesMessageSender carries outgoing messages and
 * the injected Gson encodes most of them.
 */
class TilesTxManager(
    val mContext: Context,
    val gson: Gson,
    val messageSender: TilesMessageSender
) : TilesMessageReceiverHandlerInterface{

    private var currentWatch: Watch? = null
    private var lifeCycleOwner: LifecycleOwner? = null
    /**
     * Whether the new-tile dot should show. Incoming addable-tile data, a stored list read by
     * getNewAddableTile and sendTilesNotationStatusToWatch all write it, and
     * getTilesNotationStatus reads it.
     */
    private var needToShowTilesNotation : Boolean = false
    /**
     * When this is null, notation changes are still stored in preferences but nobody is told.
     */
    var tilesNotationListener : ITilesNotationMessageListener? = null
    /**
     * Every node id seen for a device maps to that device id, so one device can own several node
     * ids. Entries are added on connect and never removed here.
     */
    private var nodeIdToDeviceIdMap = HashMap<String, String>()
    /**
     * Keeps only the latest node per device, because each connect overwrites the entry. All send
     * methods resolve their target node through this map.
     */
    private var deviceIdToNodeIdMap = HashMap<String, String>()
    /**
     * Stays empty until a connect supplies both ids, then always holds the most recent device id.
     */
    private var lastConnectedDeviceId : String = ""
    /**
     * Cache that is replaced whenever getNewAddableTile parses a stored list containing tiles.
     */
    private var newAddableTileList = arrayListOf<NewAddablieTileInfoList>()
    private val sharedPrefUtil = TilesSharedPrefUtil()

    init {
        // Registers this instance as the receiver's handler at construction, so incoming watch
        // messages are routed to processReceivedMessageTiles.
        TilesMessageReceiver.setTilesMessageHandler(this)
    }

    private fun getDeviceIdFromNodeId(nodeId : String) : String{
        // Unknown node ids resolve to the most recent device. For example, a message from a node
        // never passed to onConnectDevice is attributed to whichever watch connected last.
        return nodeIdToDeviceIdMap[nodeId] ?: lastConnectedDeviceId
    }

    private fun getNodeIdFromDeviceId(deviceId : String) : String{
        // Returns an empty string for an unmapped device. Callers of this helper send anyway,
        // while the methods that read the map directly skip the send when no node is found.
        return deviceIdToNodeIdMap[deviceId] ?: ""
    }

    private fun processAddableTilesInfo(messageType: Int, jsonString: String, sourceNodeId: String){
        TLSLog.i(TAG, "[processAddableTilesInfo] need to update dot indicator of Tiles messageType:  $messageType , json : $jsonString")
        // Only SET is handled; other message types for this msgId are ignored.
        if(messageType == TilesConstants.MessageType.SET.value){
            try{
                // The whole message, envelope included, is parsed as a request object and only its
                // data field is used, so a message without data changes nothing.
                val tilesAddableTileInfo = gson.fromJson(jsonString, TilesAddableTilesInfoRequest::class.java)
                tilesAddableTileInfo.data?.let {
                    setTilesNotationStatusWithData(it)
                }
            } catch (e: Exception) {
                // Malformed JSON is logged and dropped, leaving the dot state unchanged.
                LogHelper.logWithPrefix("[processAddableTilesInfo], exception: ", e.message, TLSLog, TAG)
            }
        }

    }

    private fun processEditOnPhoneWidgetRequest(messageType: Int, sourceNodeId: String){
        if(messageType == TilesConstants.MessageType.SET.value){
            TLSLog.i(TAG, "[processEditOnPhoneWidgetRequest] request for widget screen launch")
            // The target device comes from the sender node, falling back to the last connected
            // device.
            TilesCompanionUtil.launchPluginPageOfWidget(mContext,
                getDeviceIdFromNodeId(sourceNodeId),
                "edit_widget_on_phone")
        }

    }

    private fun saveNewAddableTile(data : AddableTilesData?) {
        // A null data or null list counts as size 0 and is still persisted below.
        val listSize = data?.newAddableTileList?.size ?: 0
        if (listSize > 0) {
            LogHelper.logWithPrefix(" [saveNewAddableTile] new addable item ", data?.newAddableTileList?.get(0)?.newAddableTileInfo?.getClassName(), TLSLog, TAG)
        }
        // A null data is written as the JSON text null, which getNewAddableTile later parses back
        // to null.
        val jsonString = Gson().toJson(data)
        this.set(TilesConstants.SharedPrefKeysByDeviceId.STORE_NEW_ADDABLE_LIST.value, jsonString)
    }


    private fun set(key: String, value: String) {
        // The write happens only while a watch is set and its macAddress yields a value. Otherwise
        // the value is dropped without a log.
        if (currentWatch != null) {
            currentWatch!!.macAddress?.get()?.let { deviceId ->
                val pref = sharedPrefUtil.getSharedPrefByDeviceId(deviceId, mContext)
                pref.edit().apply {
                    putString(key, value)
                    // apply() writes to disk asynchronously, so a read right afterwards through
                    // the same preferences object still sees the new value in memory.
                    apply()
                }
            }
        }
    }

    private fun setTilesNotationStatusWithData(sharedData: AddableTilesData) {
        sharedData.also {
            // The flag updates even when the list below is null and no listener is notified.
            needToShowTilesNotation = sharedData.getNewAddableTileAdded()
        }

        try {
            // Notification and persistence both need a non-null list. An empty array still passes,
            // which is how sendTilesNotationStatusToWatch overwrites the stored list with an empty
            // one.
            sharedData.newAddableTileList?.toList()?.let { list ->
                tilesNotationListener?.onTileNotationStatusChanged(sharedData.getNewAddableTileAdded(),
                    list);
                saveNewAddableTile(sharedData)
            }
        } catch (e: Exception) {
            // The listener is called before the save, so if the listener throws, the stored list
            // is not updated.
            LogHelper.logWithPrefix("[setTilesNotationStatusWithData], Exception details : ", e.message, TLSLog, TAG)
        }
    }

    /**
     * Reads the current watch's stored list and, on success, refreshes both the dot flag and the
     * cached list from it. The flag falls back to false when the stored JSON was null.
     */
    fun getNewAddableTile() : AddableTilesData?{
        if (currentWatch != null) {
            currentWatch!!.macAddress?.get()?.let { deviceId ->
                val pref = sharedPrefUtil.getSharedPrefByDeviceId(deviceId, mContext)
                pref.getString(TilesConstants.SharedPrefKeysByDeviceId.STORE_NEW_ADDABLE_LIST.value, null)?.let { string ->
                    try {
                        val list = gson.fromJson(string, AddableTilesData::class.java)
                        TLSLog.i(TAG, "[getNewAddableTile] : list size - ${list?.newAddableTileList?.size} ")
                        list?.newAddableTileList?.let { tiles ->
                            for(i in tiles.indices){
                                TLSLog.i(TAG, "[getNewAddableTile] : new addable tiles class name - ${tiles[i].newAddableTileInfo?.getClassName()} ")
                            }
                        }
                        needToShowTilesNotation = list?.getNewAddableTileAdded() ?: false
                        list?.newAddableTileList?.let {
                            newAddableTileList = it.toCollection(ArrayList())
                        }
                        return list
                    } catch (e: Exception) {
                        LogHelper.logWithPrefix("[getNewAddableTile], exception: ", e.message, TLSLog, TAG)
                    }
                }
            }
        }
        // Returns null when no watch is set, nothing is stored, or the stored JSON fails to parse.
        return null
    }

    fun getTilesNotationStatus() : Boolean{
        return needToShowTilesNotation
    }

    fun onConnectDevice(watch: Watch?, mLifecycleOwner: LifecycleOwner?) {
        // Both values are replaced even with null, which leaves set and getNewAddableTile with
        // nothing to work on until the next connect.
        currentWatch = watch
        lifeCycleOwner = mLifecycleOwner

        val nodeId = currentWatch?.peerId
        // orNull turns an absent address into null instead of throwing.
        val macAddress = currentWatch?.macAddress?.orNull()

        // The maps are updated only when both ids are known. A watch lacking either id becomes
        // current but cannot be addressed by device id.
        if (macAddress != null && nodeId != null) {
            Log.i(TAG, "[onConnectDevice] macAddress: [$macAddress] nodeId: [$nodeId]")
            sharedPrefUtil.setLastConnectedNodeIfRequired(mContext, nodeId)
            // Reconnecting the same pair overwrites with equal values. A new node for the same
            // device adds a second forward entry.
            nodeIdToDeviceIdMap[nodeId] = macAddress
            lastConnectedDeviceId = macAddress
            deviceIdToNodeIdMap[macAddress] = nodeId
        }
    }

    fun onDisconnectDevice(watch: Watch?) {
        // Only the sender is told. The maps, the current watch and the dot flag survive a
        // disconnect.
        messageSender.onDisconnectDevice()
    }

    override fun processReceivedMessageTiles(receivedString: String, sourceNodeId: String) {
        try {
            val receivedJsonObject = JSONObject(receivedString)
            // getString and getInt throw when a key is missing or mistyped, and the catch below
            // logs it.
            val receivedMessageId = receivedJsonObject.getString(TilesConstants.WearableMessageJsonKeys.MSG_ID.value)
            val receivedMessageType = receivedJsonObject.getInt(TilesConstants.WearableMessageJsonKeys.MSG_TYPE.value)
            TLSLog.i(TAG, "[processReceivedMessageTiles] with msgId: [" + receivedMessageId + "] msgtype: [" + receivedMessageType + "] string: [" + receivedString + "]")
            val messageId = receivedMessageId

            // Routing is by msgId only. Unknown ids are logged with their full payload and
            // otherwise ignored.
            when(messageId) {
                "edit_widget_on_phone" -> {
                    processEditOnPhoneWidgetRequest(receivedMessageType, sourceNodeId)
                }
                "addable_tile_info" -> {
                    processAddableTilesInfo(receivedMessageType, receivedString, sourceNodeId)
                }
                else -> {
                    TLSLog.i(TAG, "[processReceivedMessageTiles] received unknown msg id string: [$receivedString]")
                }
            }
        } catch (err: Exception) {
            TLSLog.e(TAG, "[processReceivedMessageTiles] exception: " + err.message.toString())
        }
    }

    fun registerDotNotationListener(listener: ITilesNotationMessageListener){
        tilesNotationListener = listener
    }

    fun resetTilesSettingsOnTnC(deviceId: String, context: Context) {
        sharedPrefUtil.resetTilesPreferenceData(deviceId, context)

        // Collects every node ever mapped to this device. For example, if nodes A and B both
        // connected with device M, resetting M also resets the node-scoped data of A and B.
        val nodeIdList = nodeIdToDeviceIdMap.keys.filter {
            nodeIdToDeviceIdMap[it] == deviceId
        }.toMutableList()
        TLSLog.i(TAG, "[resetTilesSettingsOnTnC] nodes count[${nodeIdList.size}] with deviceId [$deviceId]")
        nodeIdList.forEach { nodeId ->
            sharedPrefUtil.resetTilesPreferenceDataWithNodeId(nodeId, context)
        }
    }

    fun sendAddableTilesInfoRequest(deviceId: String) {
        TLSLog.i(TAG, "[sendAddableTilesInfoRequest] send request for new addable tiles")
        val tilesAddableTileInfoRequest = TilesAddableTilesInfoRequest(
            msgId = "addable_tile_info",
            msgType = TilesConstants.MessageType.GET.value,
            data = null
        )
        // The target is the latest node recorded for the device. Without one, the request is only
        // logged.
        val nodeId = deviceIdToNodeIdMap[deviceId]
        nodeId?.let {
            val jsonString = gson.toJson(tilesAddableTileInfoRequest)
            LogHelper.logWithPrefix("[sendAddableTilesInfoRequest] sendAddableTilesInfo: ", jsonString, TLSLog, TAG)
            // Sent as a GET with null data on the widget path. The watch's answer comes back as an
            // addable_tile_info SET handled by processAddableTilesInfo.
            messageSender.send(jsonString, "/wcs_extension/sysui/widget", it)
        } ?: run {
            TLSLog.i(TAG, "[sendAddableTilesInfoRequest] can not send, nodeId not found for deviceId: [$deviceId]")
        }
    }

    fun sendAvailableTilesRequest(deviceId: String) {
        TLSLog.i(TAG, "sendAvailableTilesRequest $deviceId")
        
        // Get nodeId from deviceId mapping
        val nodeId = getNodeIdFromDeviceId(deviceId)
        // The sync version is fixed at 1 and the type names the request.
        val requestData = com.samsung.android.companionservice.tiles.TileSyncRequestData(
            dataSyncVer = 1,
            type = "available_tile"
        )
        
        val json = Gson().toJson(requestData)
        
        // Uses its own sync path rather than the widget path shared by the widget messages.
        messageSender.send(json, "/wearservices/sync/available_tile", nodeId)
    }

    fun sendTilesNotationStatusToWatch(deviceId: String, status: Boolean) {
        TLSLog.i(TAG, "[sendTilesNotationStatusToWatch] send request for new addable tiles")
        // The local flag changes before sending and regardless of whether a node is found.
        needToShowTilesNotation = status
        val tileNotationData = TileNotationData(
            ShowNewDot = status
        )
        val tilesAddableTileInfoRequest = TilesNotationStatus(
            msgId = "tile_notation_status",
            msgType = TilesConstants.MessageType.SET.value,
            data = tileNotationData
        )
        val nodeId = deviceIdToNodeIdMap[deviceId]
        nodeId?.let {
            val jsonString = gson.toJson(tilesAddableTileInfoRequest)
            LogHelper.logWithPrefix("[sendTilesNotationStatusToWatch] send tiles notation status: ", jsonString, TLSLog, TAG)
            messageSender.send(jsonString, "/wcs_extension/sysui/widget", it)

        } ?: run {
            TLSLog.i(TAG, "[sendTilesNotationStatusToWatch] can not send, nodeId not found for deviceId: [$deviceId]")
        }
        // The listener is told with an empty list, and that empty list overwrites the stored one
        // for the current watch.
        setTilesNotationStatusWithData(AddableTilesData(status, arrayOf()))
    }

    fun sendTileRestoredDataToWatch(
        deviceId: String,
        tilesData: Array<TileRestoreData>?,
        restoreVersion: Int = TilesConstants.TileRestoreSupport.LEGACY.value
    ) {
        TLSLog.i(TAG, "[sendTileRestoredDataToWatch] send restored data to watch")
        val tileRestoreData = TilesRestorationData(
            tileRestoreVersion = restoreVersion,
            data = tilesData
        )
        // Without a node the restore payload is only logged and not retried.
        val nodeId = deviceIdToNodeIdMap[deviceId]
        nodeId?.let {
            val jsonString = gson.toJson(tileRestoreData)
            LogHelper.logWithPrefix("[sendTileRestoredDataToWatch] restore jsonString: ", jsonString, TLSLog, TAG)
            messageSender.send(
                jsonString,
                "/wearservices/tiles/restore",
                it
            )

        } ?: run {
            TLSLog.i(
                TAG,
                "[sendTileRestoredDataToWatch] can not send, nodeId not found for deviceId: [$deviceId]"
            )
        }
    }

    fun writeTilesRestoreDataItemRequest(
        context: Context,
        tilesData: Array<TileRestoreData>?,
        restoreVersion: Int = TilesConstants.TileRestoreSupport.LEGACY.value
    ) {
        val tileRestoreData = TilesRestorationData(
            tileRestoreVersion = restoreVersion,
            data = tilesData
        )
        val jsonString = gson.toJson(tileRestoreData)
        TLSLog.i(TAG, "[writeTilesRestoreDataItemRequest] send restored tiles data: $jsonString")
        // The data item uses the same path as the restore message, but goes through the data layer
        // instead of a direct message to one node.
        val request = PutDataRequest.create("/wearservices/tiles/restore")
        request.data = jsonString.toByteArray()
        // Marking the item urgent asks the data layer to sync it without its usual batching delay.
        request.setUrgent()
        val task = Wearable.getDataClient(context).putDataItem(request)

        // Success is logged on the main thread. Failures go to onPutDataFailure through a listener
        // registered without an executor, which the Tasks API also runs on the main thread.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { result ->
            TLSLog.i(TAG, "[writeTilesRestoreDataItemRequest] putDataItem addOnSuccessListener, uri : " + result.uri)
        }
        task.addOnFailureListener { exception: Exception -> onPutDataFailure(exception) }
    }

    fun unregisterDotNotationListener() {
        tilesNotationListener = null
    }

    fun sendTilesLaunchResponseToWearable(deviceId: String, launchResult: Int) {
        val nodeId = getNodeIdFromDeviceId(deviceId)
        // The response carries an empty data string.
        val responseData = WidgetEditOnPhoneResponseData(
            ""
        )
        // Reuses the request's msgId with type RESP, so the watch can match it to its
        // edit_widget_on_phone request.
        val editOnPhoneWidgetResponse = WidgetEditOnPhoneResponse(
            msgId = "edit_widget_on_phone",
            msgType = TilesConstants.MessageType.RESP.value,
            result = launchResult,
            reason = TilesConstants.WearableResponseReasonCode.DEFAULT.value,
            data = responseData
        )
        val jsonString = gson.toJson(editOnPhoneWidgetResponse)
        LogHelper.logWithPrefix("[sendTilesLaunchResponseToWearable] editOnPhoneWidgetResponse: ", jsonString, TLSLog, TAG)
        messageSender.send(jsonString, "/wcs_extension/sysui/widget", nodeId)
    }

    /**
     * Sends a tile request of the host (a tile loaded or unloaded on the fly, a package enabled or
     * not) to the watch on the widget path, in the form of the other widget messages.
     */
    fun sendTileRequestToWatch(deviceId: String, msgId: String, data: Map<String, Any?>) {
        val nodeId = getNodeIdFromDeviceId(deviceId)
        // A plain map is encoded, so the caller's data values appear in the message as Gson
        // serializes them, under the same msgId, msgType and data keys.
        val jsonString = gson.toJson(
            mapOf("msgId" to msgId, "msgType" to TilesConstants.MessageType.SET.value, "data" to data)
        )
        LogHelper.logWithPrefix("[sendTileRequestToWatch] ", jsonString, TLSLog, TAG)
        messageSender.send(jsonString, "/wcs_extension/sysui/widget", nodeId)
    }

    companion object {
        private const val TAG = "TilesTxManager"

        /** Writing the restored tiles data item failed; only logged. */
        @JvmStatic
        fun onPutDataFailure(exception: Exception) {
            LogHelper.logWithPrefix("[writeTilesRestoreDataItemRequest] putDataItem addOnFailureListener exception: ", exception.message, TLSLog, TAG)
        }

        /** A task's result handed to its success function (ModelChangeListener action 2). */
        @JvmStatic
        fun handleSuccessCallback(callback: (Any?) -> Any?, result: Any?) {
            // The callback's return value is discarded.
            callback(result)
        }

        /** Logs a restored-tiles data item the data layer has taken. */
        fun onPutDataSuccess(result: DataItem) {
            TLSLog.i(TAG, "[writeTilesRestoreDataItemRequest] putDataItem addOnSuccessListener, uri : " + result.uri)
        }
    }

}
