/*
 * Thin wrapper over android.util.Log that prefixes every tag with a shared app tag, plus helpers
 * for timestamps and for hiding text on user builds.
 */
package com.samsung.android.companionapps.reminder.utils

import android.os.Build
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object Logger {
    private const val APP_TAG = "C_Reminder$"
    @JvmStatic
    var isUserBuildType = "user" == Build.TYPE
    private val sdf = SimpleDateFormat(
        "yyMMdd_HH:mm:ss.SSS", Locale.US)
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(APP_TAG + tag, msg)
    }
    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(APP_TAG + tag, msg)
    }
    @JvmStatic
    fun v(tag: String, msg: String) {
        Log.v(APP_TAG + tag, msg)
    }
    @JvmStatic
    fun d(tag: String, msg: String, t: Throwable?) {
        Log.d(APP_TAG + tag, msg, t)
    }
    @JvmStatic
    fun e(tag: String, msg: String, t: Throwable?) {
        Log.e(APP_TAG + tag, msg, t)
    }
    @JvmStatic
    fun v(tag: String, msg: String, t: Throwable?) {
        Log.v(APP_TAG + tag, msg, t)
    }
    @JvmStatic
    fun getClassPrefix(name: String): String {
        return "[$name] "
    }
    @JvmStatic
    fun getTimeString(ms: Long): String {
        // SimpleDateFormat is not thread-safe, so the shared instance is locked for each format
        // call; output has the form yyMMdd_HH:mm:ss.SSS.
        synchronized(sdf) { return sdf.format(ms) }
    }
    @JvmStatic
    fun getUserBuildSafeString(msg: String?): String? {
        // On user builds the message becomes an empty string, so callers can log it without their
        // own check.
        return if (isUserBuildType) "" else msg
    }
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(APP_TAG + tag, msg)
    }
    @JvmStatic
    fun time(tag: String, msg: String, timeToSet: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeToSet
        // Logs the Date's default toString form in the device time zone.
        i(tag, "$msg :: ${calendar.time}")
    }
    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(APP_TAG + tag, msg)
    }
}
