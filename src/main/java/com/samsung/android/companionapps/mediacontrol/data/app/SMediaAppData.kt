/*
 * Carries one app's id, title, version and icon as a message payload. It renders them as a
 * JSONObject for sending and as a hand-built string for logs, both using the keys appId, appTitle,
 * appVersion and appIcon, so a key renamed in one method should be renamed in the other.
 */
package com.samsung.android.companionapps.mediacontrol.data.app

import com.samsung.android.companionapps.blockednumber.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaAppData."

data class SMediaAppData(
    val id: String,
    val title: String,
    val version: String,
    val icon: String
) : SMediaMessageData {

    /**
     * Any exception while filling the object is logged and turned into a null return rather than a
     * throw, so callers must handle a missing payload.
     */
    override fun toJSON(): JSONObject? {
        try {
            val json = JSONObject()

            json.put("appId", this.id)
            json.put("appTitle", this.title)
            json.put("appVersion", this.version)
            json.put("appIcon", this.icon)

            return json
        } catch (e: Exception) {
            Log.e(TAG, "${logHeader}toJSON(): $e")
            return null
        }
    }

    override fun toJSONStringForDebug(): String {
        val sb = StringBuffer()

        // The icon itself is not printed, only whether one is set
        sb.append("{")
            .append("\"appId\":\"").append(this.id).append("\"")
            .append(",\"appTitle\":\"").append(this.title).append("\"")
            .append(",\"appVersion\":\"").append(this.version).append("\"")
            .append(",\"appIcon\":\"").append(if ((this.icon != "")) {"1"} else {""}).append("\"")
            .append("}")

        return sb.toString()
    }
}
