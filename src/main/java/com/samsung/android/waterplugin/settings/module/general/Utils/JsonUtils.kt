/*
 * Small Gson helpers that read one key from a JSON object, plus a string-to-object conversion.
 * When the key is absent, each reader logs a warning and returns a fallback value. Lookups check
 * has(key) first, so only a missing key gets the fallback. A present value that Gson cannot
 * convert still throws, and nothing here catches it.
 */
package com.samsung.android.waterplugin.settings.module.general.Utils

import com.google.android.gms.maps.internal.g_2
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.samsung.android.companionservice.settings.log.SMLog

private const val TAG = "General::JsonUtils"

fun getAsBooleanFromJsonElement(info: JsonElement, key: String): Boolean {
    // Throws if info is not a JSON object, so callers must pass an object element.
    val jsonObject = info.asJsonObject
    return if(jsonObject.has(key)) {
        jsonObject.get(key).asBoolean
    } else {
        SMLog.w(TAG, "getJsonElementAsBoolean", "No key")
        false
    }
}

fun getAsStringFromJsonElement(info: JsonElement, key: String): String {
    val jsonObject = info.asJsonObject
    return if(jsonObject.has(key)) {
        jsonObject.get(key).asString
    } else {
        SMLog.w(TAG, "getJsonElementAsString", "No key")
        ""
    }
}

fun getAsStringFromJsonObjectByKey(jsonObject: JsonObject, key: String): String {
    var result: String = ""
    if (jsonObject.has(key)) {
        result = jsonObject.get(key).asString
    } else {
        SMLog.w(TAG, "getAsStringFromJsonObjectByKey", "Not included key")
    }

    return result
}

fun getJsonArrayFromJsonObject(jsonObject: JsonObject, key: String): JsonArray {
    // A new empty array is created on each call, so a caller that adds to the fallback affects no
    // other caller.
    var result = JsonArray()
    if (jsonObject.has(key)) {
        result = jsonObject.get(key).asJsonArray
    } else {
        SMLog.w(TAG, "getJsonArrayFromJsonObject", "Not included key")
    }

    return result
}

fun getJsonObjectFromString(info: String): JsonObject {
    LinkedTreeMap<String, JsonElement>(false)
    return g_2.H(info).asJsonObject
}
