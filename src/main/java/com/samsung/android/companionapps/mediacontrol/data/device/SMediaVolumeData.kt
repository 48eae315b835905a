/*
 * Holds volume figures, output and mode flags and the identity of an app, and renders them under
 * the same eleven keys both as a JSONObject payload and as a debug string. Numbers are written as
 * their decimal text and every boolean goes through SMediaMessageUtils.booleanForJSON in both
 * methods. The app fields are var, so they can be set after construction, while the volume and
 * flag fields stay fixed once built.
 */
package com.samsung.android.companionapps.mediacontrol.data.device

import com.samsung.android.companionapps.blockednumber.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import com.samsung.android.companionapps.mediacontrol.message.SMediaMessageUtils
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaVolumeData."

/**
 * The defaults give playbackType 1, zero for every volume figure, false for every flag and empty
 * app strings, so SMediaVolumeData() with no arguments is a complete value.
 */
data class SMediaVolumeData(
    val playbackType: Int = 1,
    val volume: Int = 0,
    val headset: Boolean = false,
    val btOutput: Boolean = false,
    val maxVolume: Int = 0,
    val warningVolume: Int = 0,
    val dndModeOn: Boolean = false,
    val muteAllSoundsOn: Boolean = false,
    var appId: String = "",
    var appTitle: String = "",
    var appVersion: String = ""
) : SMediaMessageData {

    override fun toJSON(): JSONObject? {
        try {
            val json = JSONObject()

            json.put("appId", this.appId)
            json.put("appTitle", this.appTitle)
            json.put("appVersion", this.appVersion)
            // Integers are put as strings, so a volume of 7 is sent as "7" rather than the number
            // 7, and receivers must parse these keys.
            json.put("playbackType", this.playbackType.toString())
            json.put("volume", this.volume.toString())
            // The headset property is sent under the key headsetConnected, not headset.
            json.put("headsetConnected", SMediaMessageUtils.booleanForJSON(this.headset))
            json.put("btOutput", SMediaMessageUtils.booleanForJSON(this.btOutput))
            json.put("maxVolume", this.maxVolume.toString())
            json.put("warningVolume", this.warningVolume.toString())
            json.put("dndModeOn", SMediaMessageUtils.booleanForJSON(this.dndModeOn))
            json.put("muteAllSoundsOn", SMediaMessageUtils.booleanForJSON(this.muteAllSoundsOn))

            return json
        } catch (e: Exception) {
            // Any exception while building is logged and yields null, so no partial payload is
            // returned.
            Log.e(TAG, "${logHeader}toJSON(): $e")
            return null
        }
    }

    /**
     * Appends the same keys in the same order as toJSON, with each value wrapped in quotes.
     */
    override fun toJSONStringForDebug(): String {
        val sb = StringBuffer()
        sb.append("{")
            .append("\"appId\":\"").append(this.appId).append("\"")
            .append(",\"appTitle\":\"").append(this.appTitle).append("\"")
            .append(",\"appVersion\":\"").append(this.appVersion).append("\"")
            .append(",\"playbackType\":\"").append(this.playbackType).append("\"")
            .append(",\"volume\":\"").append(this.volume).append("\"")
            .append(",\"headsetConnected\":\"").append(SMediaMessageUtils.booleanForJSON(this.headset)).append("\"")
            .append(",\"btOutput\":\"").append(SMediaMessageUtils.booleanForJSON(this.btOutput)).append("\"")
            .append(",\"maxVolume\":\"").append(this.maxVolume).append("\"")
            .append(",\"warningVolume\":\"").append(this.warningVolume).append("\"")
            .append(",\"dndModeOn\":\"").append(SMediaMessageUtils.booleanForJSON(this.dndModeOn)).append("\"")
            .append(",\"muteAllSoundsOn\":\"").append(SMediaMessageUtils.booleanForJSON(this.muteAllSoundsOn)).append("\"")
            .append("}")

        return sb.toString()
    }
}
