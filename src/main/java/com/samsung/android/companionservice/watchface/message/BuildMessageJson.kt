/*
 * Builds the JSON envelope for an extension message from its id, device id, type and data object.
 * Type 3 also gets result and reason, both set to 0. A JSONException is logged and returns null,
 * never a partly filled object.
 */
package com.samsung.android.companionservice.watchface.message

import com.samsung.android.companionservice.watchface.util.WFLog
import org.json.JSONException
import org.json.JSONObject

fun buildWcsExtJson(msg: String?, type: Int, data: JSONObject?, deviceId: String): JSONObject? {
    val TAG = "buildWcsExtJson"
    val json = JSONObject()
    try {
        json.put("msgId", msg)
        json.put("deviceId", deviceId)
        json.put("msgType", type)
        json.put("data", data)
        if (type == 3) {
            json.put("result", 0)
            json.put("reason", 0)
        }
        WFLog.w(TAG, "sendExMessage json : $json")
    } catch (e: JSONException) {
        WFLog.e(TAG, "sendExMessage Error: $msg / ${e.message}")
        return null
    }
    return json
}
