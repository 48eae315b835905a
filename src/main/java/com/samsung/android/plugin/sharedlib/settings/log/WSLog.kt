/*
 * Routes every log call through log(). That step masks address-like text, prefixes the tag and
 * writes to logcat under a fixed tag. For levels i, e and w it also appends the line to the shared
 * long-life log. The one-argument overloads make the same calls with no tag, and any throwable
 * from masking or writing is caught and reported with Log.e instead of reaching the caller.
 */
package com.samsung.android.plugin.sharedlib.settings.log

import android.util.Log
import com.samsung.android.plugin.sharedlib.settings.log.longlife.wsLongLifeLog

object WSLog {
    private const val TAG = "WatchSettings_Heart"
    private const val TAG_LONG_LIFE = "${TAG}*"

    @JvmStatic
    fun i(msg: String) {
        i(null, msg)
    }

    fun d(msg: String) {
        d(null, msg)
    }

    fun e(msg: String) {
        e(null, msg)
    }

    fun v(msg: String) {
        v(null, msg)
    }

    fun w(msg: String) {
        w(null, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String) {
        log(tag, msg, true, ::logLongLifeInfo)
    }

    /**
     * Debug lines are written at info priority by logInfo, under the plain tag, and are never sent
     * to the long-life log.
     */
    fun d(tag: String?, msg: String) {
        log(tag, msg, false, ::logInfo)
    }

    fun e(tag: String?, msg: String) {
        log(tag, msg, true, ::logError)
    }

    fun v(tag: String?, msg: String) {
        log(tag, msg, false, ::logVerbose)
    }

    fun w(tag: String?, msg: String) {
        log(tag, msg, true, ::logLongLifeWarning)
    }

    // The logcat writers of the levels above.
    fun logLongLifeInfo(s: String) { android.util.Log.i(TAG_LONG_LIFE, s) }
    fun logInfo(s: String) { android.util.Log.i(TAG, s) }
    fun logError(s: String) { android.util.Log.e(TAG_LONG_LIFE, s) }
    fun logVerbose(s: String) { android.util.Log.v(TAG, s) }
    fun logLongLifeWarning(s: String) { android.util.Log.w(TAG_LONG_LIFE, s) }

    private fun log(
        tag: String?,
        msg: String,
        logLongLife: Boolean,
        block: (String) -> Unit
    ) {
        val t = TAG
        try {
            // Masking runs before the prefix is added, so the tag itself is left unmasked; tag Foo
            // with msg x gives Foo > x, and a null or empty tag leaves msg as it is.
            val s = msg.replaceAddress().with(tag)
            block(s)
            if (logLongLife) {
                wsLongLifeLog.log(s)
            }
        } catch (e: Throwable) {
            android.util.Log.e(t, "log() : Exception : $e")
        }
    }

    private fun String.with(tag: String?): String {
        return tag?.takeIf { it.isNotEmpty() }?.let { "$it > $this" }
            ?: this
    }
}
