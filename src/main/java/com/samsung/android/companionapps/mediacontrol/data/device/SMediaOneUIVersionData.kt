/*
 * Wraps the oneUIVersion string as one field of a message payload, with a JSON form for sending
 * and a debug form for logs.
 */
package com.samsung.android.companionapps.mediacontrol.data.device

import com.samsung.android.companionapps.blockednumber.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaOneUIVersionData."

data class SMediaOneUIVersionData(
    val oneUIVersion: String
) : SMediaMessageData {

    override fun toJSON(): JSONObject? {
        try {
            return JSONObject().apply {
                put("oneUIVersion", this@SMediaOneUIVersionData.oneUIVersion)
            }
        } catch (e: Exception) {
            Log.e(TAG, "${logHeader}toJSON(): $e")
            return null
        }
    }

    /**
     * Always returns the key with an empty value, so the stored version is never written out by
     * this method.
     */
    override fun toJSONStringForDebug(): String {
        return "{\"oneUIVersion\":\"\"}"
    }
}
