/*
 * Serializable inline wrapper for epoch milliseconds that prints itself as a short timestamp.
 */
package com.samsung.android.companionservice.settings.dataitemlogger.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class MillisTime(val millis: Long) {
    override fun toString(): String {
        // Formats in the default time zone and omits the year.
        return SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date(millis))
    }
}
