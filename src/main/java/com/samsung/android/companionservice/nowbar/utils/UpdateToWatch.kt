/*
 * Wraps a package-list JSON string into the phone-to-watch update message, with sender "mobile",
 * msgType 1 and the parsed data.
 */
package com.samsung.android.companionservice.nowbar.utils

import org.json.JSONObject

object UpdateToWatch {
    const val MessageId = "update_package_list_to_watch"
    fun getJSON(data: String): JSONObject {
        val json = JSONObject()
        json.put("msgId", MessageId)
        json.put("sender", "mobile")
        json.put("msgType", 1)
        // The string must hold a JSON object, or org.json throws JSONException.
        json.put("data", JSONObject(data))
        return json
    }
}
