/*
 * Reads per-watch info strings stored in the Wearable Data Layer under one path and keys them by
 * node id. It copies them onto the list of connected watches and broadcasts that list as JSON to
 * one named receiver in the clock package. sendDataToClock waits up to 30 seconds for the Data
 * Layer and must run off the main thread.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.annotation.WorkerThread
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class WatchInfoUtil {

    /**
     * info is mutable so sendDataToClock can overwrite it on the connected-watch items before they
     * are serialized.
     */
    data class WatchInfoItem(
            val id: String,
            val name: String,
            var info: String
    ) : AlarmModel.JsonSerializable {
        override fun toJSON(): Any {
            val json = JSONObject()
            json.put(KEY_ID, id)
            json.put(KEY_NAME, name)
            json.put(KEY_INFO, info)
            return json
        }

        companion object {
            private const val KEY_ID = "node_id"
            private const val KEY_NAME = "name"
            private const val KEY_INFO = "info"
        }
    }

    companion object {
        private const val TAG = "C_WatchInfoUtil"

        private fun getJSONData(watchInfoList: ArrayList<WatchInfoItem>): String {
            // Each object is added as its serialized text, so JSONArray emits an array of JSON
            // strings rather than nested objects: one item gives ["{\"node_id\":\"a\",...}"].
            val jsonArray = ArrayList<String>()

            watchInfoList.forEach {
                jsonArray.add(it.toJSON().toString())
            }

            return JSONArray(jsonArray).toString()
        }

        private fun loadFromItem(dataItem: DataItem): WatchInfoItem? {
            // Data item URIs carry the source node id as their host, which becomes the item's id.
            val nodeId = dataItem.uri.host
            nodeId?.let {
                // freeze() copies the item out of the buffer so the data stays usable after the
                // buffer is released.
                val dataMapFromItem = DataMapItem.fromDataItem(dataItem.freeze()).dataMap

                val info = dataMapFromItem.getString("info")
                Log.i(TAG, "loadFromItem nodeId=$nodeId, info=$info")
                // The name is left empty, and a missing "info" entry becomes an empty string.
                return WatchInfoItem(nodeId, "", info ?: "")
            }

            Log.e(TAG, "loadFromItem nodeId == null")

            return null
        }

        fun loadFromDataLayer(context: Context): HashMap<String, WatchInfoItem> {
            val watchInfoList = HashMap<String, WatchInfoItem>()

            val client = Wearable.getDataClient(context)
            val uri: Uri = DataLayerUtil.createUri("/w_alarm/alarmwatch_info")
            // FILTER_LITERAL matches only items at exactly this path, not items under it.
            val bytes = client.getDataItems(uri, DataClient.FILTER_LITERAL)

            var dataItems: DataItemBuffer? = null
            try {
                // Blocks for up to 30 seconds; a timeout or failure is caught below and whatever
                // was collected so far is returned, possibly an empty map.
                dataItems = Tasks.await<DataItemBuffer>(
                        bytes, 30, TimeUnit.SECONDS)

                val it: DataBufferIterator<DataItem> =
                        DataBufferIterator(dataItems)
                while (it.hasNext()) {
                    loadFromItem(it.next() as DataItem)?.also {
                        // If two items share a node id, the later one replaces the earlier one.
                        watchInfoList[it.id] = it
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadFromDataLayer $e")
            } finally {
                // The buffer is released on both success and failure; it stays null if the await
                // threw.
                dataItems?.release()
            }

            return watchInfoList
        }

        @WorkerThread
        fun sendDataToClock(context: Context) {
            val configuredNodes = DataLayerUtil.getAllConnectedWatchesInfo(context)

            val watchInfoList = loadFromDataLayer(context)

            configuredNodes.forEach {
                val watchInfoItem = watchInfoList[it.id]

                // Connected watches with no stored info get an empty string, so every node appears
                // in the JSON.
                val info = watchInfoItem?.info ?: ""
                it.info = info
            }

            val json = getJSONData(configuredNodes)

            // Setting an explicit component delivers the broadcast only to that receiver class in
            // the clock package.
            val intent = Intent("com.sec.android.app.clockpackage.alarm.SYNC_WATCH_INFO").apply {
                component = ComponentName("com.sec.android.app.clockpackage",
                        "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver")
                putExtra("watch_info_list", json)
            }
            context.sendBroadcast(intent)

            Log.i(TAG, "sendDataToClock json=$json")
        }
    }
}
