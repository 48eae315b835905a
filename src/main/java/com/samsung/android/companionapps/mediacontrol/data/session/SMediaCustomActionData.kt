/*
 * Holds one media-session custom action as six strings and turns it into two shapes: a JSONObject
 * sent through the shared SMediaMessageData contract, and a hand-built string for logs. Both
 * shapes use the same keys, but the log form replaces the icon payload with a presence flag.
 */
package com.samsung.android.companionapps.mediacontrol.data.session

import android.util.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaCustomActionData."

data class SMediaCustomActionData(
    val actionIndex: String,
    val actionName: String,
    val actionString: String,
    val showOnWear: String,
    val actionIconId: String,
    val actionIcon: String
) : SMediaMessageData {
    /**
     * Copies each field under its short wire key; if any put throws, the warning is logged and
     * null is returned instead of a partial object, so callers must handle null.
     */
    override fun toJSON(): JSONObject? {
        return try {
            val json = JSONObject()

            json.put("index", actionIndex)
            json.put("name", actionName)
            json.put("action", actionString)
            json.put("showOnWear", showOnWear)
            json.put("iconId", actionIconId)
            json.put("icon", actionIcon)

            json
        } catch (e: Exception) {
            Log.w(TAG, "${logHeader}toJSON(): $e")
            null
        }
    }

    override fun toJSONStringForDebug(): String {
        val stringBuffer = StringBuffer("{")

        stringBuffer.append("\"index\":\"$actionIndex\"")
        stringBuffer.append(",\"name\":\"$actionName\"")
        stringBuffer.append(",\"action\":\"$actionString\"")
        stringBuffer.append(",\"showOnWear\":\"$showOnWear\"")
        stringBuffer.append(",\"iconId\":\"$actionIconId\"")

        // only whether an icon is present, not its content
        val iconCheck = if (actionIcon != "") "1" else ""
        // A non-empty icon gives "icon":"1", and an empty one gives "icon":"".
        stringBuffer.append(",\"icon\":\"$iconCheck\"")

        stringBuffer.append("}")

        return stringBuffer.toString()
    }
}
