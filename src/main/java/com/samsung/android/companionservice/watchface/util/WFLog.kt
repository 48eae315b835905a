/*
 * Routes watch-face logs two ways. d, i and v write to the platform log under a "[WF]_"-prefixed
 * tag, masking address-like text on non-eng builds. e and most w overloads send text to the
 * long-life dump logger under the WF category. A separate buffer collects pushed text and emits it
 * through d in chunks of at most 4000 characters. resetLog creates that buffer, and pushLog
 * creates one itself with a marker prefix if none exists.
 */
package com.samsung.android.companionservice.watchface.util

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import java.util.regex.Pattern

object WFLog {

    private const val TAG = "[WF]_"
    private const val TAG_UI = "[WF]_UI_"

    private var logStrings: StringBuffer? = null
    private const val LOG_STR_MAX_LEN = 4000
    private const val SUB_STR_LEN = LOG_STR_MAX_LEN
    /**
     * Masking applies on every build type except "eng".
     */
    private val isUserBinary = !"eng".equals(Build.TYPE)

    // masks Bluetooth addresses separated by ':', '-' or '_'
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:\\-_]){4}")

    @JvmStatic
    fun d(tag: String?, msg: String) {
        val result: String = if (isUserBinary && !TextUtils.isEmpty(msg)) {
            // Only four hex pairs with their trailing separators are replaced, always with ':'.
            // For example, "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF".
            btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
        } else {
            msg
        }
        Log.i(TAG + tag, result)
    }


    @JvmStatic
    fun e(tag: String, msg: String, fromUI: Boolean = false) { // for dump log
        WMLog.d(LongLifeLogger.Category.WF, if (fromUI) TAG_UI else TAG, tag, "", msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) { // for dump log
        WMLog.d(LongLifeLogger.Category.WF, TAG, tag, "", msg)
    }

    fun w(tag: String, msg: String, tr: Throwable) { // for dump log
        WMLog.d(LongLifeLogger.Category.WF, TAG, tag, "", msg + "\n" + Log.getStackTraceString(tr))
    }

    fun e(tag: String, function: String, msg: String) { // for dump log
        WMLog.d(LongLifeLogger.Category.WF, TAG, tag, "", "$function$msg")
    }

    /**
     * Unlike the other w overloads, this goes straight to the platform log and returns its result.
     */
    fun w(tag: String, tr: Throwable): Int {
        return Log.w(TAG + tag, tr)
    }

    fun w(tag: String, function: String, msg: String) { // for dump log
        WMLog.d(LongLifeLogger.Category.WF, TAG, tag, "", "$function$msg")
    }

    fun d(tag: String, function: String, msg: String) {
        val address = if (isUserBinary && !TextUtils.isEmpty(msg)) {
            // The joined function and msg are masked, but the emptiness check looks only at msg.
            btAddressPattern.matcher("$function$msg").replaceAll("##:##:##:##:")
        } else {
            "$function$msg"
        }
        Log.i(TAG + tag, address)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        val result: String = if (isUserBinary && !TextUtils.isEmpty(msg)) {
            btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
        } else {
            msg
        }
        Log.i(TAG + tag, result)
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        val result: String = if (isUserBinary && !TextUtils.isEmpty(msg)) {
            btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
        } else {
            msg
        }
        Log.v(TAG + tag, result)
    }

    /**
     * Over 4000 characters, only the first 4000 are logged and the rest becomes the new buffer, so
     * one call does not empty a long buffer.
     */
    fun flushLog() {
        logStrings?.let {
            if (it.length > LOG_STR_MAX_LEN) {
                // Passing TAG as the tag makes the logged tag "[WF]_[WF]_".
                d(TAG, it.substring(0, SUB_STR_LEN))
                resetLog(it.substring(SUB_STR_LEN, it.length))
            } else {
                d(TAG, it.toString())
                this.logStrings = null
            }
        }

    }

    fun pushLog(log: String) {
        if (logStrings == null) {
            d(TAG, "pushLog() - mLogStrings is null. reset Log")
            resetLog("unexpectedreset: ")
        }
        logStrings?.let {
            // Example: a 3990-character buffer plus a 20-character log reaches 4010, so flushLog
            // logs 4000 and keeps 10.
            if (it.append(log).length > LOG_STR_MAX_LEN) {
                flushLog()
            }
        }
    }

    fun resetLog(log: String) {
        // Replaces any pending text without logging it.
        logStrings = StringBuffer(log)
    }

    fun subscribeDumpListener(dumpListener: LongLifeLogger.LongLifeLogListener) {
        WMLog.subscribeDumpListener(LongLifeLogger.Category.WF, dumpListener)
    }
}
