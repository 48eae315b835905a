/*
 * Logging front end for the search code with two paths. w, d, e and i write to android.util.Log
 * with [SEARCH]_ prefixed to the tag, while dw, ew and iw forward to SearchLifeLog. On both paths
 * a null message becomes noLog.
 */
package com.samsung.android.companionservice.searchable.util

import android.util.Log

object SearchLog {
    private const val TAG = "[SEARCH]_"
    private const val noLog = "No log found for this event."

    fun w(tag: String, msg: String?): Int {
        val msgArg = msg ?: noLog
        return Log.w(TAG + tag, msgArg)
    }

    fun w(tag: String, msg: String?, tr: Throwable?): Int {
        val msgArg = msg ?: noLog
        return Log.w(TAG + tag, msgArg, tr)
    }

    fun w(tag: String, tr: Throwable?): Int {
        return Log.w(TAG + tag, tr)
    }

    fun d(tag: String, msg: String?): Int {
        val msgArg = msg ?: noLog
        return Log.d(TAG + tag, msgArg)
    }

    /**
     * Returns SearchLifeLog's fixed level code, not the byte count that the Log methods return.
     * The tag is passed without a prefix because SearchLifeLog adds its own.
     */
    fun dw(tag: String?, msg: String?): Int {
        val msgArg = msg ?: noLog
        return SearchLifeLog.d(tag, msgArg)
    }

    fun e(tag: String, msg: String?): Int {
        val msgArg = msg ?: noLog
        return Log.e(TAG + tag, msgArg)
    }

    fun ew(tag: String?, msg: String?): Int {
        val msgArg = msg ?: noLog
        return SearchLifeLog.e(tag, msgArg)
    }

    fun i(tag: String, msg: String?): Int {
        val msgArg = msg ?: noLog
        return Log.i(TAG + tag, msgArg)
    }

    fun iw(tag: String?, msg: String?): Int {
        val msgArg = msg ?: noLog
        return SearchLifeLog.i(tag, msgArg)
    }
}
