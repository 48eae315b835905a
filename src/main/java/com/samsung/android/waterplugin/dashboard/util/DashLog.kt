/*
 * Writes log lines through the shared Log class under the "[DashLog]_" tag prefix and masks each
 * message string first. getPrivacyString is the single masking step used by w, e, i and d. d
 * passes its masked text to i, so it logs at info level and is masked twice. The w overload that
 * takes only a Throwable skips masking and returns Log's result.
 */
package com.samsung.android.waterplugin.dashboard.util

import com.samsung.android.plugin.sharedlib.log.Log
import java.util.regex.Pattern

object DashLog {
    private const val MAIN_TAG = "[DashLog]_"

    fun w(tag: String, msg: String) {
        val msgOrig = getPrivacyString(msg)
        Log.w(MAIN_TAG + tag, msgOrig)
    }

    fun w(tag: String, msg: String, tr: Throwable) {
        val msgOrig = getPrivacyString(msg)
        Log.w(MAIN_TAG + tag, msgOrig, tr)
    }

    fun w(tag: String, tr: Throwable): Int {
        return Log.w(MAIN_TAG + tag, tr)
    }

    // Masks the three characters in front of every occurrence of findChar
    private fun convertLog(log: String, findChar: String): String {
        val sb = StringBuilder(log)
        var flag = log.indexOf(findChar)
        while (flag != -1) {
            // Example: in "abc@x" indices 0 to 2 are masked, giving "***@x"; near the start maxOf
            // clamps, so "a@b" gives "*@b".
            for (idx in maxOf(flag - 3, 0) until flag) {
                sb.setCharAt(idx, '*')
            }
            val len = flag + 1
            flag = log.indexOf(findChar, len)
        }
        return sb.toString()
    }

    private fun getPrivacyString(msg: String): String {

        var msgOrig = msg
        val regEx = "([0-9A-Fa-f]{2}[:-]){4}"
        val p = Pattern.compile(regEx)
        if (msgOrig.contains("@")) {
            msgOrig = convertLog(msgOrig, "@")
        }

        // Four hex pairs, each followed by ":" or "-", become "##:##:##:##:", so "AA-BB-CC-DD-EE"
        // becomes "##:##:##:##:EE".
        msgOrig = p.matcher(msgOrig).replaceAll("##:##:##:##:")
        return msgOrig
    }

    fun d(tag: String, msg: String) {
        i(tag, getPrivacyString(msg))
    }

    fun e(tag: String, msg: String) {

        val msgOrig = getPrivacyString(msg)
        Log.e(MAIN_TAG + tag, msgOrig)
    }

    fun i(tag: String, msg: String) {
        val msgOrig = getPrivacyString(msg)
        Log.i(MAIN_TAG + tag, msgOrig)
    }
}
