/*
 * Answers a connected node's request to read a content provider and sends the rows back to that
 * node as JSON. A JSON message carrying "uri" is parsed on the calling thread, then a coroutine in
 * the caller's scope runs launchUri and launchUriWithCp, and the rows are serialized by
 * cursorToJson. Every path that reaches launchUri posts a result to the same node id, using an
 * empty string when the uri is empty, the device or its bt address is unknown, the cursor is null
 * or the query throws.
 */
package com.samsung.android.companionapps.bixby.external.handler

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.domain.common.SendCpHandOverResultUseCase
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class CpHandOverHandler(
    private val context: Context,
    private val deviceManager: WearBixbyDeviceManager,
    private val settingsUseCase: BixbySettingsUseCase,
    private val sendUseCase: SendCpHandOverResultUseCase,
) : DataLayerHandler {

    /**
     * Builds {"result":[...]} with one object per row, quoting each column name and value with
     * JSONObject.quote and writing a null cell as bare null; rows a="x" and a=null give
     * {"result":[{"a":"x"},{"a":null}]}.
     */
    private fun cursorToJson(cursor: Cursor): String {
        val builder = StringBuilder("{\"result\":[")
        var size = 0
        while (cursor.moveToNext()) {
            val columnCount = cursor.columnCount
            builder.append("{")
            for (i in 0 until columnCount) {
                val value = cursor.getString(i)
                builder.append(
                    "${JSONObject.quote(cursor.getColumnName(i))}:${if (value == null) "null" else JSONObject.quote(value)}"
                )
                builder.append(",")
            }
            // Drops the comma left after the row's last column.
            builder.deleteCharAt(builder.length - 1)
            builder.append("},")
            size++
        }
        // Only strips a row separator when a row was written, so an empty cursor gives
        // {"result":[]} instead of losing the "[".
        if (size != 0) {
            builder.deleteCharAt(builder.length - 1)
        }
        builder.append("]}")
        return builder.toString()
    }

    private suspend fun launchUri(nodeId: String, uriString: String) {
        BLog.d(TAG, "launchUri : $uriString")
        val uriLength = uriString.length
        if (uriLength == 0) {
            BLog.e(TAG, "uri is empty")
            sendUseCase.postCpHandOverResult(nodeId, "")
        } else {
            launchUriWithCp(nodeId, uriString)
        }
    }

    private suspend fun launchUriWithCp(nodeId: String, uriString: String) {
        val bixbyDevice = deviceManager.getDeviceByNodeId(nodeId)
        val btAddress = bixbyDevice?.btAddress
        // Without a known device and bt address the provider is never queried.
        if (bixbyDevice == null || null == btAddress) {
            LogHelper.errorBLog(
                "fail to find bt address by node id ", nodeId,
                TAG
            )
            sendUseCase.postCpHandOverResult(nodeId, "")
        } else {
            // The plugin cache is updated for this device's bt address before the query runs.
            settingsUseCase.updateCacheForPlugin(btAddress)
            val uri = Uri.parse(uriString)
            try {
                // use closes the cursor after the result is posted, including when posting throws.
                context.contentResolver.query(uri, null, null, null, null)
                    .use { cursor ->
                        if (cursor != null) {
                            val jsonString = cursorToJson(cursor)
                            BLog.i(TAG, "jsonString : $jsonString")
                            sendUseCase.postCpHandOverResult(nodeId, jsonString)
                        } else {
                            BLog.i(TAG, "cursor is null")
                            sendUseCase.postCpHandOverResult(nodeId, "")
                        }
                    }
            } catch (e: Exception) {
                BLog.e(TAG, "while querying, exception occurred : $e")
                sendUseCase.postCpHandOverResult(nodeId, "")
            }
        }
    }

    override fun handleDataItem(
        nodeId: String,
        path: String,
        dataMap: DataMap,
        scope: CoroutineScope,
    ) {
        // Data items are only logged, and nothing is sent back.
        BLog.e(TAG, "CpHandOverHandler doesn't support dataClient")
    }

    override fun handleMessage(
        nodeId: String,
        path: String,
        json: String,
        scope: CoroutineScope,
    ) {
        try {
            // A missing "uri" key or malformed JSON throws JSONException here, before any
            // coroutine starts, so no result reaches the node.
            val jsonObject = JSONObject(json)
            val uriString = jsonObject.getString("uri")
            scope.launch {
                launchUri(nodeId, uriString)
            }
        } catch (e: JSONException) {
            BLog.e(TAG, "parsing error $json", e)
        }
    }

    companion object {
        private const val TAG = "CpHandOverHandler"
    }
}
