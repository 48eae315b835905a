/*
 * Receives Wearable data layer events and messages and hands watch status data to one listener
 * held in the companion object. Data items whose path starts with the wearing info path are turned
 * into a one-field JSON object and forwarded as active info; these items come from change events
 * or node migration. Messages on the status exchange path are decoded as a UTF-8 JSON envelope of
 * msgId and data, then dispatched by msgId. The listener is static and shared by all instances;
 * while it is null, incoming status is logged and dropped.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.companionservice.watchstatus.WatchStatusUtility
import org.json.JSONObject

class WatchStatusMessageReceiver : WearableListenerService() {
    private val TAG = "WatchStatusMessageReceiver"

    /**
     * Shared by onDataChanged and onNodeMigrated; caller only labels the log. Exceptions are
     * caught here, so one bad item does not stop the loop over the remaining items.
     */
    private fun processWearingStateDataItems(dataItem: DataItem, caller: String = "onDataChanged") {
        try {
            val nodeId = dataItem.uri.host ?: ""
            WSTSLog.I(
                TAG,
                "processWearingStateDataItems()",
                "uri  : " + dataItem.uri,
                nodeId
            )
            WSTSLog.I(TAG, "processWearingStateDataItems()", "uri scheme : " + dataItem.uri.scheme)
            WSTSLog.I(TAG, "processWearingStateDataItems()", "uri host : " + nodeId, nodeId)
            WSTSLog.I(TAG, "processWearingStateDataItems()", "uri path : " + dataItem.uri.path)
            WSTSLog.I(TAG, "processWearingStateDataItems()", "caller : $caller")

            // Check the data path
            if (dataItem.uri.path?.startsWith(
                    WatchStatusManager.WEARING_INFO_DATA_PATH,
                    false
                ) == true
            ) {
                WSTSLog.LI(
                    TAG,
                    "processWearingStateDataItems()",
                    "Wearing info data received from watch"
                )
                onWearingInfoDataItemChanged(dataItem)
            }
        } catch (e: Exception) {
            WSTSLog.LI(
                TAG,
                "processWearingStateDataItems()",
                "Error " + e.localizedMessage
            )
            e.printStackTrace()
        }

    }

    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        WSTSLog.I(TAG, "onDataChanged()", dataEventBuffer.toString())

        // Only TYPE_CHANGED events are handled; deleted items are ignored.
        dataEventBuffer.forEach { event ->
            if (event.type == DataEvent.TYPE_CHANGED) {
                val dataItem = event.dataItem!!
                processWearingStateDataItems(dataItem)
            }
        }
    }

    /**
     * Messages on other paths go to the base class. The body must be JSON with a string msgId and
     * an object data; otherwise the JSONObject calls throw, and this method does not catch that.
     */
    override fun onMessageReceived(msgEvent: MessageEvent) {
        if (msgEvent.path.equals(StatusExchangeMessage.MESSAGE_PATH)) {
            val connectedNodeId: String = msgEvent.sourceNodeId
            val messageJson = JSONObject(String(msgEvent.data, Charsets.UTF_8))
            val msgId = messageJson.getString("msgId")
            val data = messageJson.getJSONObject("data")
            WSTSLog.LI(
                TAG,
                "onMessageReceived()",
                "received message: RequestId = ${msgEvent.requestId} , SourceNodeId = ${msgEvent.sourceNodeId}, " +
                        "PATH = ${msgEvent.path}, " +
                        "DATA = ${WatchStatusUtility.getMaskedJsonString(TAG, messageJson)}",
                msgEvent.sourceNodeId ?: ""
            )
            // Both known ids pass the sender's node id, so the listener can tell which watch sent
            // the data. Unknown ids are only logged.
            when (msgId) {
                StatusExchangeMessage.MESSAGE_NAME -> {
                    WSTSLog.LI(
                        TAG,
                        "onMessageReceived()",
                        "${StatusExchangeMessage.MESSAGE_NAME} received"
                    )
                    listener?.onWatchStatusExchangeDataReceived(connectedNodeId, data!!)
                }

                MSG_ACTIVE_INFO -> {
                    WSTSLog.LI(TAG, "onMessageReceived()", "$MSG_ACTIVE_INFO received")
                    listener?.onWatchActiveInfoDataReceived(connectedNodeId, data!!)
                }

                else -> {
                    WSTSLog.D(TAG, "onMessageReceived()", "unknown message received $data")
                }
            }
        } else {
            super.onMessageReceived(msgEvent)
        }
    }

    /**
     * Replays every item in the migrated buffer through the same path filter, so wearing info
     * reaches the listener just as on a change event.
     */
    override fun onNodeMigrated(p0: String, dataItemBuffer: DataItemBuffer) {
        WSTSLog.I(TAG, "onNodeMigrated()", "")
        dataItemBuffer.forEach { dataItem ->
            processWearingStateDataItems(dataItem!!, "onNodeMigrated")
        }
    }

    /**
     * Items without the wearing info key are ignored. Example: a data map holding that key as true
     * yields a JSON object with that key set to true, which is sent for the URI host's node.
     */
    fun onWearingInfoDataItemChanged(item: DataItem) {
        val dataMapItem = DataMapItem.fromDataItem(item)
        val wearingInfoDataKey = WatchStatusManager.WEARING_INFO_DATA_KEY

        if (dataMapItem.dataMap.containsKey(wearingInfoDataKey)) {
            val nodeId = item.uri.host
            val wearingState =
                dataMapItem.dataMap.getBoolean(WatchStatusManager.WEARING_INFO_DATA_KEY, false)
            val data = JSONObject()
            data.put(WatchStatusManager.WEARING_INFO_DATA_KEY, wearingState)
            WSTSLog.LI(
                TAG,
                "onWearingInfoDataItemChanged()",
                "Wearing state data received from watch : $wearingState, nodeId : $nodeId",
                nodeId ?: ""
            )
            // Without a URI host there is no node id to report, so the update is not forwarded.
            nodeId?.let {
                listener?.onWatchActiveInfoDataReceived(it, data)
            }
        }
    }

    companion object {
        const val MSG_ACTIVE_INFO = "active_info"

        /**
         * Null until a setter is called, and every use goes through a null-safe call.
         */
        private var listener: IWatchStatusListener? = null

        fun getListener() = listener
        fun setListener(listener: IWatchStatusListener?) {
            this.listener = listener
        }

        /**
         * Same as setListener but takes only a non-null listener, so it cannot clear the field.
         */
        fun setWatchStatusReceiverListener(listener: IWatchStatusListener) {
            setListener(listener)
        }
    }
}
