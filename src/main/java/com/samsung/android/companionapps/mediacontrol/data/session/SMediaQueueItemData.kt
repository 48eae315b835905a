/*
 * Turns one media queue entry, made of six string fields, into JSON for the SMediaMessageData
 * interface, and also into a plain string for logging. toJSON builds an org.json object and
 * returns null after logging a warning if building throws. toJSONStringForDebug joins the same
 * keys by string concatenation and inserts values without escaping.
 */
package com.samsung.android.companionapps.mediacontrol.data.session

import android.util.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaQueueItemData."

data class SMediaQueueItemData(val queueItemId: String,
                               val mediaId: String,
                               val title: String,
                               val subtitle: String,
                               val description: String,
                               val mediaUriString: String): SMediaMessageData {

  override fun toJSON(): JSONObject? {
    try {
      return JSONObject().apply {
        put("queueItemId", queueItemId)
        put("mediaId", mediaId)
        put("title", title)
        put("subtitle", subtitle)
        put("description", description)
        // The key is "mediaUri", not the property name mediaUriString, so readers of this JSON
        // must use "mediaUri".
        put("mediaUri", mediaUriString)
      }
    } catch (e: Exception) {
      Log.w(TAG, logHeader + "toJSON(): ", e)
    }
    // Reached only when building the object threw, so callers must handle a null result.
    return null
  }

  override fun toJSONStringForDebug(): String {
    val strBuffer = StringBuffer("{")
    strBuffer.append("\"queueItemId\":\"" + queueItemId + "\"")
    strBuffer.append(",\"mediaId\":\"" + mediaId + "\"")
    strBuffer.append(",\"title\":\"" + title + "\"")
    strBuffer.append(",\"subtitle\":\"" + subtitle + "\"")
    strBuffer.append(",\"description\":\"" + description + "\"")
    // The URI is appended in separate steps, but the output keeps the same "key":"value" shape as
    // the other fields, closing with "}".
    strBuffer.append(",\"mediaUri\":\"")
    strBuffer.append(mediaUriString)
    strBuffer.append("\"")
    strBuffer.append("}")
    return strBuffer.toString()
  }
}
