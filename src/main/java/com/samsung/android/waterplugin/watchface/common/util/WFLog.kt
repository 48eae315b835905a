/*
 * Logging front end that prefixes every logcat tag with "[WF]_UI_". On non-eng builds, the d, i
 * and v methods mask hex-pair runs in the message before writing it to logcat; d writes at info
 * level. The e calls and all but one w overload send text to the host manager through
 * CompanionServiceClient instead of logcat. A StringBuffer lets callers build up text with
 * pushLog, and flushLog writes it out through d in pieces of at most 4000 characters.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient
import java.util.regex.Pattern

object WFLog {
    private const val TAG = "[WF]_UI_"
    /**
     * True for any build type other than eng, which switches masking on.
     */
    private val isUserBinary: Boolean = "eng" != Build.TYPE
    private var mLogStrings: StringBuffer? = null
    /**
     * Matches four hex pairs, each followed by ':', '_' or '-'. Only those four are replaced, so
     * "AA:BB:CC:DD:EE:FF" is logged as "##:##:##:##:EE:FF".
     */
    private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    @JvmStatic
    fun d(tag: String, msg: String) {
        // Empty messages skip masking but are still logged as they are; the masked text is written
        // inside also, and the when has no other effect.
        if (isUserBinary && !TextUtils.isEmpty(msg)) {
            when {
                btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
                    .also { Log.i(TAG + tag, it) } != null -> {}
            }
        } else Log.i(TAG + tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        CompanionServiceClient.logToHostManager(tag,msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        CompanionServiceClient.logToHostManager(tag,msg)
    }

    fun e(tag: String, function: String, msg: String) {
        CompanionServiceClient.logToHostManager(tag,function+msg)
    }

    fun w(tag: String, msg: String, tr: Throwable) {
        CompanionServiceClient.logToHostManager(tag,msg + "\n" + Log.getStackTraceString(tr))
    }

    /**
     * Unlike the other w overloads, this one writes to logcat directly, using the prefixed tag.
     */
    fun w(tag: String, tr: Throwable): Int {
        return Log.w(TAG + tag, tr)
    }

    fun w(tag: String, function: String, msg: String) {
        CompanionServiceClient.logToHostManager(tag,function+msg)
    }

    fun d(tag: String, function: String, msg: String) {
        if (isUserBinary && !TextUtils.isEmpty(msg)) {
            when {
                // Masking runs on function and msg joined, so a run that spans both parts is also
                // caught.
                btAddressPattern.matcher(function + msg).replaceAll("##:##:##:##:")
                    .also { Log.i(TAG + tag, it) } != null -> {}
            }
        } else Log.i("$TAG$tag", function + msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (isUserBinary && !TextUtils.isEmpty(msg)) {
            when {
                btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
                    .also { Log.i(TAG + tag, it) } != null -> {}
            }
        } else Log.i(TAG + tag, msg)
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        if (isUserBinary && !TextUtils.isEmpty(msg)) {
            when {
                btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
                    .also { Log.v(TAG + tag, it) } != null -> {}
            }
        } else Log.v(TAG + tag, msg)
    }

    // Logs the buffered text in chunks of at most 4000 characters
    fun flushLog() {
        // Each call logs at most 4000 characters; a longer buffer keeps the remainder in a new
        // buffer. Only a call that finds 4000 or fewer characters clears the buffer to null.
        mLogStrings?.let {
            if (it.length > 4000) {
                d(TAG, it.substring(0, 4000))
                resetLog(it.substring(4000, it.length))
            } else {
                d(TAG, it.toString())
                mLogStrings = null
            }
        }
    }

    fun pushLog(log: String) {
        if (mLogStrings == null) {
            d(TAG, "pushLog() - mLogStrings is null. reset Log")
            // Pushing with no buffer starts one with a marker prefix, so the unexpected reset
            // shows up in the output.
            resetLog("unexpectedreset: ")
        }
        // Once the buffer passes 4000 characters, one flush writes the first 4000 and leaves the
        // rest buffered. Example: 3900 buffered plus 300 pushed gives 4200, so 4000 are logged and
        // 200 stay.
        if ((mLogStrings?.append(log)?.length ?: 0) > 4000) {
            flushLog()
        }
    }

    fun resetLog(log: String) {
        // Replaces any buffered text without logging it.
        mLogStrings = StringBuffer(log)
    }
}
