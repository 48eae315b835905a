/*
 * Records the settings values carried by a wearable DataItem and keeps one JSON record per uri in
 * preferences. log() reads each key listed for the item's path on the caller's thread and masks
 * privacy-listed values. It then queues the write to the debug log and to preferences on a
 * one-worker coroutine scope. print() queues on that same scope, so it runs after writes already
 * queued, and logs the stored record or null.
 */
package com.samsung.android.companionservice.settings.dataitemlogger

import com.google.android.gms.wearable.DataItem
import com.samsung.android.companionservice.settings.dataitem.privacy.settingsPrivacyDataItemList
import com.samsung.android.companionservice.settings.dataitem.privacy.toObfuscation
import com.samsung.android.companionservice.settings.dataitemlogger.data.DataItemLogInfo
import com.samsung.android.companionservice.settings.dataitemlogger.data.MillisTime
import com.samsung.android.companionservice.settings.dataitemmap.settingsDataItemSetMap
import com.samsung.android.companionservice.settings.util.getDataMap
import com.samsung.android.companionservice.settings.util.getValueBy
import com.samsung.android.companionservice.settings.util.toStringExt
import com.samsung.android.plugin.sharedlib.settings.kotlin.splitByLengthS
import com.samsung.android.plugin.sharedlib.settings.log.getLog
import com.samsung.android.plugin.sharedlib.settings.util.preference.AppPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

object DataItemLogger {
    private const val TAG = "DataItemLogger"
    /**
     * Text is split into pieces of this length, and each piece is logged on its own line.
     */
    private const val SPLIT_LENGTH = 3900
    internal val sharedPreferences = AppPreferences("settings_data_item_logger")

    // Single-threaded scope so log entries are written in order
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob() + CoroutineExceptionHandler { _, e -> e.printStackTrace() })

    fun log(item: DataItem) {
        try {
            // Read on the caller's thread, so the time marks the log() call rather than when the
            // queued write runs.
            val curMillis = System.currentTimeMillis()
            val uri = item.uri.toString()
            val path = item.uri.path
            // Null when the item has no data map or no "from" entry, and kept as null in the
            // record.
            val from = getDataMap(item)?.getString("from")
            // Items whose path has no entry in the map are ignored, so nothing is logged or stored
            // for them.
            settingsDataItemSetMap[path]?.let { dataItemSet ->
                val log = mutableMapOf<String, String>()
                dataItemSet.values.forEach { dataItem ->
                    val key = dataItem.key
                    val value = getValueBy(item, dataItem.key, dataItem.valueType).toStringExt().let {
                        // Masking happens before the value leaves this thread, so neither the log
                        // nor preferences receive the plain text.
                        if (settingsPrivacyDataItemList.contains(dataItem)) it.toObfuscation()
                        else it
                    }
                    log[key] = value
                }
                coroutineScope.launch {
                    val dataItemLogInfo = DataItemLogInfo(
                        uri,
                        MillisTime(curMillis),
                        from,
                        log
                    )
                    dataItemLogInfo.toString().splitByLengthS(SPLIT_LENGTH).forEach {
                        getLog().d(TAG, "log() : $it")
                    }
                    sharedPreferences.put {
                        it.putString(uri, Json.encodeToString(DataItemLogInfo.serializer(), dataItemLogInfo))
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures while reading the item end here, while errors inside the queued coroutine
            // go to the scope's handler instead.
            e.printStackTrace()
        }
    }

    fun print(uri: String) {
        coroutineScope.launch {
            // A decode failure is printed to stderr and then treated like a missing entry.
            runCatching {
                sharedPreferences.getString(uri, null)
                    ?.let { Json.decodeFromString(DataItemLogInfo.serializer(), it) }
            }
                .onFailure { System.err.print("Exception : ${it}") }
                .getOrNull()?.also {
                    it.toString().splitByLengthS(SPLIT_LENGTH).forEach {
                        getLog().d(TAG, "print() : $it")
                    }
                } ?: run {
                    // Reached when nothing is stored for the uri or the stored JSON could not be
                    // decoded.
                    getLog().d(TAG, "print() : null (uri=$uri)")
            }
        }
    }
}
