/*
 * Decodes a nullable list of JSON strings into AccessibilityServiceItem objects with one shared
 * lenient decoder. A null list gives an empty list. Each string that fails to decode is logged and
 * skipped, so the rest keep their input order.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.installedapps.util

import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.settings.module.accessibility.installedapps.data.AccessibilityServiceItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

private val jsonDecoder = Json { configureJsonDecoder(this) }

fun configureJsonDecoder(builder: JsonBuilder) {
    builder.isLenient = true
    builder.ignoreUnknownKeys = true
    // With explicitNulls off, nullable fields absent from the JSON can still decode rather than
    // fail.
    builder.explicitNulls = false
}

fun accessibilityServiceListFrom(jsonStringList: List<String>?): List<AccessibilityServiceItem> =
    buildList {
        jsonStringList?.forEach {
            runCatching {
                add(
                    jsonDecoder.decodeFromString<AccessibilityServiceItem>(
                        AccessibilityServiceItem.serializer(),
                        it
                    )
                )
            }.onFailure {
                WSLog.e("accessibilityServiceListFrom", "Exception : $it")
            }
        }
    }
