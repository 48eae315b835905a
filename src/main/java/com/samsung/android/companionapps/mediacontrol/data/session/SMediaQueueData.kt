/*
 * Describes a media app's play queue: the app's identity, the queue title and the count as
 * strings, plus the list of queue items. toJSON nests each item's own toJSON output under "queue",
 * so serialisation walks from this object into every SMediaQueueItemData. The debug string stops
 * at this level and only shows whether any items exist.
 */
package com.samsung.android.companionapps.mediacontrol.data.session

import android.util.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaQueueData."

data class SMediaQueueData(
    val appId: String,
    val appTitle: String,
    val appVersion: String,
    val queueTitle: String,
    val queueCount: String,
    val queueItems: ArrayList<SMediaQueueItemData>
) : SMediaMessageData {
    private fun toJSONStringOfQueueItems(): String {
        val stringBuffer = StringBuffer("[")
        for ((index, _) in queueItems.withIndex()) {
            stringBuffer.append(queueItems[index].toJSONStringForDebug())
            if (index < queueItems.size - 1) {
                stringBuffer.append(",")
            }
        }
        stringBuffer.append("]")
        return stringBuffer.toString()
    }

    override fun toJSON(): JSONObject? {
        return try {
            val json = JSONObject()

            json.put("appId", appId)
            json.put("appTitle", appTitle)
            json.put("appVersion", appVersion)
            json.put("queueTitle", queueTitle)
            json.put("queueCount", queueCount)

            val array = JSONArray()
            // Items whose toJSON returns null are skipped rather than failing the whole queue.
            // With three items where one fails, the array holds two, while queueCount keeps its
            // given value.
            for (item in queueItems) {
                item.toJSON()?.let { array.put(it) }
            }
            json.put("queue", array)

            json
        } catch (e: Exception) {
            Log.w(TAG, "${logHeader}toJSON(): $e")
            null
        }
    }

    override fun toJSONStringForDebug(): String {
        val stringBuffer = StringBuffer("{")

        stringBuffer.append("\"appId\":\"$appId\"")
        stringBuffer.append(",\"appTitle\":\"$appTitle\"")
        stringBuffer.append(",\"appVersion\":\"$appVersion\"")
        stringBuffer.append(",\"queueTitle\":\"$queueTitle\"")
        stringBuffer.append(",\"queueCount\":\"$queueCount\"")

        // queue items are elided in the debug string
        if (queueItems.size > 0) {
            stringBuffer.append(",\"queue\":[...]")
        } else {
            stringBuffer.append(",\"queue\":[]")
        }

        stringBuffer.append("}")

        return stringBuffer.toString()
    }
}
