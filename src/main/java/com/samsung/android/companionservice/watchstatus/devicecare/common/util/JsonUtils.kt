/*
 * Converts Message objects to and from JSON with Gson. Serialization writes only @Expose fields,
 * while parsing uses a plain Gson that fills any matching field.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.Message

object JsonUtils {

    @JvmStatic
    fun toJson(message : Message) : String {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(message)
    }

    @JvmStatic
    inline fun <reified T> fromJsonToMessage(json: String): T {
        return Gson().fromJson(json, T::class.java)
    }
}
