/*
 * Builds the phone's request asking the watch for its package list, with sender "mobile", msgType
 * 0 and an empty data object.
 */
package com.samsung.android.companionservice.nowbar.utils

import org.json.JSONObject

object RequestToWatch {
    const val MessageId = "request_package_list_update"
    /**
     * Each read builds a new JSONObject.
     */
    val JSON: JSONObject
        get() {
            val json = JSONObject()
            json.put("msgId", MessageId)
            json.put("sender", "mobile")
            json.put("msgType", 0)
            json.put("data", JSONObject())
            return json
        }
}
