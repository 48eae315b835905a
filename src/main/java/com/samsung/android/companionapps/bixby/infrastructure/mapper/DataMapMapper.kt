/*
 * Copies each key of a Wear DataMap into an insertion-ordered string map, turning null values into
 * empty strings.
 */
package com.samsung.android.companionapps.bixby.infrastructure.mapper

import com.google.android.gms.wearable.DataMap

fun DataMap.mapToMap(): Map<String, String> {
    val parsedMap = linkedMapOf<String, String>()
    for (key in keySet()) {
        parsedMap[key] = this.getString(key) ?: ""
    }
    return parsedMap
}
