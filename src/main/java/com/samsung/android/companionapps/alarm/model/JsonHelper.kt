package com.samsung.android.companionapps.alarm.model

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Reads the JSON text of a message into its class. Text that is null, empty or not JSON of that
 * shape gives null.
 */
object JsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String?): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
