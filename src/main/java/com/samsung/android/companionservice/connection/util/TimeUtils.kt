/*
 * Provides wall-clock helpers: the current time in milliseconds, the current time minus a number
 * of minutes, and a formatter that turns milliseconds into a readable local date-time string.
 */
package com.samsung.android.companionservice.connection.util

import com.samsung.android.companionservice.connection.log.CMLog
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtils {
    private val TAG = TimeUtils::class.java.simpleName
    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"

    fun getCurrentMinusTime(min: Int): Long {
        val currentTime = getCurrentTime()
        CMLog.d2(TAG, "getCurrentMinusTime() : current = ${getDateStringFromTime(currentTime)} ($currentTime)")

        // Example: a `min` of 5 subtracts 300,000 ms, and a negative `min` gives a time in the
        // future.
        val minusTime = currentTime - (60*1000*min)
        CMLog.d2(TAG, "getCurrentMinusTime() : -$min min = ${getDateStringFromTime(minusTime)} ($minusTime)")

        return minusTime
    }

    fun getCurrentTime(): Long = System.currentTimeMillis()

    fun getDateStringFromTime(time: Long): String {
        return try {
            val date = java.sql.Date(time)
            // A new formatter is built on each call. It uses the device's default format locale
            // and time zone, and any exception yields an empty string.
            val simpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault(Locale.Category.FORMAT))
            simpleDateFormat.format(date)
        } catch (exception: Exception) {
            ""
        }
    }
}
