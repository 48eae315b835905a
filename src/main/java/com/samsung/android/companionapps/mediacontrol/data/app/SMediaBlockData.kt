/*
 * Wraps a single list string as the listData field of a message payload.
 */
package com.samsung.android.companionapps.mediacontrol.data.app

import com.samsung.android.companionapps.blockednumber.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaMessageData
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaAppData."

data class SMediaBlockData(
    val list: String
) : SMediaMessageData {

    override fun toJSON(): JSONObject? {
        try {
            // apply runs put on the new object and then returns that object, so the filled
            // JSONObject is the result.
            return JSONObject().apply {
                put("listData", this@SMediaBlockData.list)
            }
        } catch (e: Exception) {
            Log.e(TAG, "${logHeader}toJSON(): $e")
            return null
        }
    }

    /**
     * Returns fixed text with an empty listData value whatever list holds, so this log form never
     * shows the list contents.
     */
    override fun toJSONStringForDebug(): String {
        return "{\"listData\":\"\"}"
    }
}
