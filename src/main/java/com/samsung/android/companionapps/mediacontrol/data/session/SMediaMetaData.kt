/*
 * Carries the metadata of the playing item together with the app that owns it, all as strings, and
 * serialises it for the SMediaMessageData contract. toJSON builds the object that is sent, and
 * toJSONStringForDebug builds a log string with the same keys in the same order. Neither method
 * changes state, so they can be called in any order.
 */
package com.samsung.android.companionapps.mediacontrol.data.session

import android.util.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaMetaData."

data class SMediaMetaData(
    val appId: String,
    val appTitle: String,
    val appVersion: String,
    val mediaId: String,
    val title: String,
    val artist: String,
    val album: String,
    val duration: String,
    val albumArt: String
) : SMediaMessageData {
    /**
     * Duration is written as a JSON string, not a number. Any exception while building is logged
     * as a warning and yields null rather than a partial object.
     */
    override fun toJSON(): JSONObject? {
        return try {
            val json = JSONObject()

            json.put("appId", appId)
            json.put("appTitle", appTitle)
            json.put("appVersion", appVersion)

            json.put("mediaId", mediaId)
            json.put("title", title)
            json.put("artist", artist)
            json.put("album", album)
            json.put("duration", duration)

            json.put("albumArt", albumArt)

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

        stringBuffer.append(",\"mediaId\":\"$mediaId\"")
        stringBuffer.append(",\"title\":\"$title\"")
        stringBuffer.append(",\"artist\":\"$artist\"")
        stringBuffer.append(",\"album\":\"$album\"")
        stringBuffer.append(",\"duration\":\"$duration\"")

        // only whether album art is present, not its content
        val artCheck = if (albumArt != "") "1" else ""
        // A track with album art logs "albumArt":"1", and one without logs an empty value, so the
        // art's content never reaches the log.
        stringBuffer.append(",\"albumArt\":\"$artCheck\"")

        stringBuffer.append("}")

        return stringBuffer.toString()
    }
}
