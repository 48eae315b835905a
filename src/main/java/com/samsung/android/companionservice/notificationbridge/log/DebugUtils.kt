/*
 * Formats an epoch-millisecond time using the default locale and time zone, either as time of day
 * alone or as a full date and time.
 */
package com.samsung.android.companionservice.notificationbridge.log

import java.sql.Date
import java.text.SimpleDateFormat

fun getTime(time: Long, timeOnly: Boolean = true): String {
    val date = Date(time)
    val format = if (timeOnly) {
        SimpleDateFormat("HH:mm:ss.SSS")
    } else {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    }
    return format.format(date)
}
