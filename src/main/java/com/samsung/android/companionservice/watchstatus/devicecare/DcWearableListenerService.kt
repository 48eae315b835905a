/*
 * Receives Wearable data-layer callbacks and passes data items and messages to DcCompanionLinker,
 * which fans them out to the registered stats listeners. Capability, channel and connected-node
 * events are only logged. Of these, the capability and channel handlers then call the base
 * implementation. Items delivered by a node migration are dispatched the same way as changed
 * items.
 */
package com.samsung.android.companionservice.watchstatus.devicecare

import android.util.Log
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.WearableListenerService

class DcWearableListenerService : WearableListenerService() {
    private val TAG = DcBaseStats.TAG_PREFIX + "DcWearableListenerService"

    /**
     * Single funnel, so changed and migrated items reach the linker by the same path.
     */
    private fun processDataItem(item: DataItem) {
        DcCompanionLinker.processDataItem(item)
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        Log.i(TAG, "onCapabilityChanged() : $capabilityInfo")
        super.onCapabilityChanged(capabilityInfo)
    }

    override fun onChannelClosed(channel: ChannelClient.Channel, closeReason: Int, errorCode: Int) {
        Log.i(TAG, "onChannelClosed() : $channel, $closeReason, $errorCode")
        super.onChannelClosed(channel, closeReason, errorCode)
    }

    override fun onChannelOpened(channel: ChannelClient.Channel) {
        Log.i(TAG, "onChannelOpened() : $channel")
        super.onChannelOpened(channel)
    }

    /**
     * Unlike the capability and channel overrides, this one does not call super.
     */
    override fun onConnectedNodes(list: List<Node>) {
        Log.i(TAG, "onConnectedNodes() : $list")
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        Log.d(TAG, "onDataChanged() : $dataEvents")

        for (event in dataEvents) {
            // 1: data item changed
            if (event.type == 1) {
                val dataItem = event.dataItem
                processDataItem(dataItem)
            }
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Dispatch happens before logging. The payload is decoded as UTF-8 only for the log line.
        DcCompanionLinker.processMessageReceived(messageEvent)

        val path: String = messageEvent.path
        val sourceNodeId: String = messageEvent.sourceNodeId
        val data: ByteArray = messageEvent.data
        val receivedData = String(data, Charsets.UTF_8)
        Log.i(TAG, "onMessageReceived() : $path, $sourceNodeId, $receivedData")
    }

    override fun onNodeMigrated(nodeId: String, dataItemBuffer: DataItemBuffer) {
        Log.i(TAG, "onNodeMigrated() : $nodeId, $dataItemBuffer")

        // Every migrated item is handed over one at a time, just as a single changed item would
        // be.
        dataItemBuffer.forEach { item ->
            processDataItem(item)
        }
    }
}
