/*
 * Converts epoch milliseconds plus a zone offset in milliseconds into a Julian day number.
 */
package com.samsung.android.companionapps.calendar.common

import android.text.format.DateUtils

object TimeUtils {
    private const val EPOCH_JULIAN_DAY = 2440588

    fun getJulianDayFromMillis(millis: Long, gmtOff: Int): Long {
        // For negative millis, subtracting one day less one millisecond makes the division round
        // down instead of toward zero. For example, millis -1 with gmtOff 0 gives -86400000, which
        // divides to -1, giving 2440587. Without this, the result would be 2440588.
        val out = (if (millis < 0) (millis - 86400000 + 1) else millis) + gmtOff
        return (out / DateUtils.DAY_IN_MILLIS) + EPOCH_JULIAN_DAY
    }
}
