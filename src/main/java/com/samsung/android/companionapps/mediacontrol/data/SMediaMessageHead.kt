/*
 * Combines message header fields with a payload into one JSON message. toJSON writes the raw
 * messageType and its form converted by SMediaMessageTypeHelper. It also writes result, reason and
 * deviceId, and puts the payload's JSON under "data". A readable copy built from the same fields
 * and the payload's debug string goes under "print". Any exception is logged, and null is
 * returned.
 */
package com.samsung.android.companionapps.mediacontrol.data

import android.util.Log
import com.samsung.android.companionapps.mediacontrol.message.SMediaMessageTypeHelper
import org.json.JSONObject

private const val TAG = "smedia"

private const val logHeader = "SMediaMessageHead."

class SMediaMessageHead (
    val messageId: String,
    val messageType: String, //messageType string
    val result: String,
    val reason: String,
    val deviceId: String
) {

    private fun jsonStringForDebug(data: SMediaMessageData): String {
        val jsonString = StringBuffer("{")
        jsonString.append("\"msgId\":\"${messageId}\"")
        jsonString.append(",\"msgOriginType\":\"${messageType}\"")
        jsonString.append(",\"msgType\":\"${SMediaMessageTypeHelper.convertMessageType(messageType)}\"")
        jsonString.append(",\"result\":\"${result}\"")
        jsonString.append(",\"reason\":\"${reason}\"")
        jsonString.append(",\"deviceId\":\"${deviceId}\"")
        // The payload's debug text is appended unquoted because it already supplies its own
        // brackets.
        jsonString.append(",\"data\":").append(data.toJSONStringForDebug())
        jsonString.append("}")
        return jsonString.toString()
    }

    fun toJSON(data: SMediaMessageData): JSONObject? {
        try {
            val message = JSONObject()

            message.put("msgId", messageId)
            message.put("msgOriginType", messageType)
            message.put("msgType", SMediaMessageTypeHelper.convertMessageType(messageType))

            message.put("result", result)
            message.put("reason", reason)
            message.put("deviceId", deviceId)

            // When the payload's toJSON returns null, org.json's put with a null value removes the
            // key, so the message then has no "data" field.
            message.put("data", data.toJSON())
            message.put("print", jsonStringForDebug(data))

            return message
        } catch (e: Exception) {
            Log.w(TAG, "${logHeader}toJSON(): ", e)
        }
        return null
    }
}
