/*
 * Builds a holidays content URI whose last two path segments are Julian day numbers spanning
 * yesterday through the last day of next year. Both bounds are recomputed from the current clock
 * on every read of holidayUri.
 */
package com.samsung.android.companionapps.reminder.utils

import android.content.ContentUris
import android.net.Uri

import java.util.Calendar

object HolidayUtils {
    private const val AUTHORITY = "com.samsung.android.holidays"
    val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/holidays")
    val holidayUri: Uri
        get() {
            val builder = CONTENT_URI.buildUpon()
            ContentUris.appendId(builder, begin)
            ContentUris.appendId(builder, end)
            return builder.build()
        }
    private val begin: Long
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.DATE, -1)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return getJulianDayFromMillis(calendar.timeInMillis)
        }
    private val end: Long
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.YEAR, 1)
            // Moves one year ahead and then pins to December 31, so a call in any month of one
            // year ends on December 31 of the next.
            calendar[Calendar.MONTH] = Calendar.DECEMBER
            calendar[Calendar.DAY_OF_MONTH] = 31
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return getJulianDayFromMillis(calendar.timeInMillis)
        }
    private const val EPOCH_JULIAN_DAY = 2440588
    private fun getJulianDayFromMillis(millis: Long, gmtOffset: Int = 0): Long {
        var millisLocal = millis
        if (millisLocal < 0) {
            // Shifts negative times down by one day less a millisecond so the division floors: -1
            // ms becomes -86400000, giving -1 + 2440588 = 2440587, while 0 ms gives 2440588.
            millisLocal -= (1000 * 60 * 60 * 24 - 1).toLong()
        }
        millisLocal += gmtOffset.toLong()
        return millisLocal / (1000 * 60 * 60 * 24) + EPOCH_JULIAN_DAY
    }
}
