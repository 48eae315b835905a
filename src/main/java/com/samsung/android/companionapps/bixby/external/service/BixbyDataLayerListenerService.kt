/*
 * Receives Wearable data item changes, data items replayed on node migration, and messages, and
 * hands each to the handler that DataLayerHandlerFactory picks for its URI or message path. Data
 * items are decoded into a DataMap and are dispatched only when they carry a "fromWatch" flag of
 * true. Messages are decoded as UTF-8 text and dispatched with no such check. Every dispatch runs
 * inside runBlocking, so the listener callback's thread waits for the handler, and that handler
 * gets the runBlocking scope.
 */
package com.samsung.android.companionapps.bixby.external.service

import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.external.handler.DataLayerHandler
import com.samsung.android.companionapps.bixby.util.BLog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Receives Wearable data layer events and messages and passes each one to the
 * [DataLayerHandler] that [DataLayerHandlerFactory] returns for its path.
 */
@AndroidEntryPoint
class BixbyDataLayerListenerService : Hilt_BixbyDataLayerListenerService() {
    /** Factory to retrieve the applicable [DataLayerHandler] implementations. */
    @Inject
    lateinit var handlerFactory: DataLayerHandlerFactory

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    companion object {
        private const val TAG = "BixbyDataLayerListenerService"
    }

    /**
     * Shared by change events and node migration. A null payload is replaced by an empty byte
     * array before decoding.
     */
    private fun processDataUpdateEvent(dataItem: DataItem) {
        val host = dataItem.uri.host
        val path = dataItem.uri.path
        val dataMap = DataMap.fromByteArray(dataItem.data ?: ByteArray(0))
        // The flag is a string, not a boolean. String.toBoolean is true only for "true" in any
        // letter case, so "TRUE" passes, "yes" fails, and a missing key gives false.
        val isFromWatch = dataMap.getString("fromWatch")?.toBoolean() ?: false
        BLog.i("BixbyDataLayerListenerService", "uri: " + dataItem.uri + ",host:[" + host + "], path: [" + path + "], isFromWatch: " + isFromWatch)
        // Only items sent by the watch are handled; the host is the sending node id
        if (isFromWatch && host != null && path != null) {
            // The URI host is passed on as the node id. Because runBlocking returns only after its
            // child coroutines finish, anything the handler launches in this scope also delays the
            // callback's return.
            runBlocking { handlerFactory.create(path).handleDataItem(host, path, dataMap, this) }
        }
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        BLog.i(TAG, "onDataChanged() called with " + dataEvents.count + " events")
        for (event in dataEvents) {
            val dataItem = event.dataItem
            // Items with no payload are skipped here before decoding.
            if (dataItem.data != null) {
                processDataUpdateEvent(dataItem)
            }
        }
    }

    override fun onDestroy() {
        BLog.i(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // The whole payload is treated as a JSON string. An unknown path still gets a handler, the
        // factory's fallback, which only logs it.
        val json = String(messageEvent.data, Charsets.UTF_8)
        runBlocking { handlerFactory.create(messageEvent.path).handleMessage(messageEvent.sourceNodeId, messageEvent.path, json, this) }
    }

    override fun onNodeMigrated(nodeId: String, dataItemBuffer: DataItemBuffer) {
        super.onNodeMigrated(nodeId, dataItemBuffer)
        BLog.i(TAG, "onNodeMigrated() is called with dataItemBuffer.size: " + dataItemBuffer.count)
        // Unlike onDataChanged, items are not pre-filtered on null data here.
        for (dataItem in dataItemBuffer) {
            processDataUpdateEvent(dataItem)
        }
    }
}
