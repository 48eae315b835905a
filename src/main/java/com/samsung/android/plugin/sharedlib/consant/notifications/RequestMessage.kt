/*
 * Builds notification-type request messages that the mobile side sends, keyed by msgId.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

import org.json.JSONObject

object RequestMessage {

    const val WATCH_BIXBY_ENABLE_REQ = "request_bixby_enable"

    fun getRequestJSON(msgId: String, value : Boolean = true) : JSONObject{
        val result = JSONObject()

        result.put("msgId", msgId)
        result.put("sender", "mobile")
        result.put("msgType", MessageType.Notification.value)
        // Only the Bixby-enable request gets a data object with its value; any other msgId yields
        // a message with no data key.
        when(msgId){
            WATCH_BIXBY_ENABLE_REQ -> result.put("data", JSONObject().put("value", value))
        }

        return result
    }
}
