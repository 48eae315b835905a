/*
 * Wraps logging for quick-response code. Each method adds a fixed marker before the caller's tag
 * and forwards the call to the shared Log. The exceptions are lld and lli, which go to WMLog under
 * the QuickResponses long-life category and pass both the prefixed tag and the bare tag.
 */
package com.samsung.android.companionservice.watchapps.common

import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object QRLog {
    private const val TAG = "[QUICK_RESPONSES]_"

    /**
     * A null tag is joined by Kotlin string plus as the text "null", so the message is still
     * logged.
     */
    fun w(tag: String?, msg: String) {
        Log.w(TAG + tag, msg)
    }

    fun w(tag: String?, msg: String, tr: Throwable?) {
        Log.w(TAG + tag, msg, tr)
    }

    /**
     * This overload is the only one that returns the result of the underlying Log call.
     */
    fun w(tag: String?, tr: Throwable?): Int {
        return Log.w(TAG + tag, tr)
    }

    fun d(tag: String?, msg: String) {
        Log.d(TAG + tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(TAG + tag, msg)
    }

    fun i(tag: String?, msg: String) {
        Log.i(TAG + tag, msg)
    }

    fun lld(tag: String, msg: String) {
        WMLog.d(LongLifeLogger.Category.QuickResponses, TAG + tag, tag, "", msg)
    }

    fun lli(tag: String, msg: String) {
        WMLog.i(LongLifeLogger.Category.QuickResponses, TAG + tag, tag, "", msg)
    }

    fun v(tag: String?, msg: String) {
        Log.v(TAG + tag, msg)
    }
}
