/*
 * Decodes a wrapped JSON text into any serializable type with tolerant parsing settings.
 */
package com.samsung.android.plugin.sharedlib.settings.kotlin.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

data class JsonString(val str: String) {
    @OptIn(ExperimentalSerializationApi::class)
    inline fun <reified R> decode(): R = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }.decodeFromString(str)
}
