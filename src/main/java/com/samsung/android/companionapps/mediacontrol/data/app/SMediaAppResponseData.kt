/*
 * Pairs an app id with a response string and serializes both under the keys appId and response, as
 * a JSONObject for sending and as a plain string for logging.
 */
package com.samsung.android.companionapps.mediacontrol.data.app

import com.samsung.android.companionapps.blockednumber.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaAppResponseData."

data class SMediaAppResponseData(
    val appId: String,
    val response: String
) : SMediaMessageData {

    /**
     * A failure while filling the object is logged with the SMediaAppResponseData. header and
     * gives null instead of propagating.
     */
    override fun toJSON(): JSONObject? {
        try {
            val json = JSONObject()
            json.put("appId", this.appId)
            json.put("response", this.response)

            return json
        } catch (e: Exception) {
            Log.e(TAG, "${logHeader}toJSON(): $e")
            return null
        }
    }

    override fun toJSONStringForDebug(): String {
        val sb = StringBuffer()
        sb.append("{")
            .append("\"appId\":\"").append(this.appId).append("\"")
            .append(",\"response\":\"").append(this.response).append("\"")
            .append("}")

        return sb.toString()
    }
}
