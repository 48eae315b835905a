package com.samsung.android.companionapps.bixby.external.provider

import android.os.Bundle
import com.samsung.android.companionapps.alarm.model.LogHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * A null bundle or a missing key gives an empty list, never null.
 */
fun Bundle?.getStringArrayList(key: String): List<String> = this?.getStringArrayList(key) ?: emptyList()

fun Bundle?.toMap(): Map<String, String> {
    // Null or non-string values become empty strings.
    return this?.keySet()?.associateWith { this.getString(it, "") } ?: emptyMap()
}

fun Map<String, String>.toBundle(): Bundle {
    return Bundle().apply {
        keys.forEach { putString(it, this@toBundle[it]) }
    }
}

fun Bundle?.toJsonObject(): JSONObject {
    val json = JSONObject()
    this?.keySet()?.forEach { key ->
        try {
            // A key that throws is logged and skipped, and the remaining keys are still copied.
            json.put(key, JSONObject.wrap(this.get(key)))
        } catch (e: JSONException) {
            LogHelper.errorBLog("toJson ", e.message, "BixbyDataProvider")
        }
    }
    return json
}
