/*
 * Wraps the shared Log so that each tag gets a "[HOME]_" prefix and each message is masked before
 * it is written.
 */
package com.samsung.android.waterplugin.maininfo.util

import com.samsung.android.plugin.sharedlib.log.Log

import java.util.regex.Pattern

object HomeLog {
    private const val MAIN_TAG = "[HOME]_"

    fun w(tag: String, msg: String) {
        Log.w(MAIN_TAG + tag, getPrivacyString(msg))
    }

    fun w(tag: String, msg: String, tr: Throwable?) {
        Log.w(MAIN_TAG + tag, getPrivacyString(msg), tr)
    }

    /**
     * Only the throwable is logged here, so there is no message to mask.
     */
    fun w(tag: String, tr: Throwable?): Int {
        return Log.w(MAIN_TAG + tag, tr)
    }

    // Masks the three characters before each occurrence of findChar
    private fun convertLog(log: String, findChar: String): String {
        val builder = StringBuilder(log)
        var index = log.indexOf(findChar)
        while (index != -1) {
            for (i in maxOf(0, index - 3) until index) {
                builder.setCharAt(i, '*')
            }
            index = log.indexOf(findChar, index + 1)
        }
        return builder.toString()
    }


    private fun getPrivacyString(msg: String): String {
        var s = msg
        if (s.contains("@")) {
            s = convertLog(msg, "@")
        }
        // Replaces four hex pairs that are each followed by ':' or '-', so "AA-BB-CC-DD-EE-FF"
        // becomes "##:##:##:##:EE-FF".
        val p = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
        return p.matcher(s).replaceAll("##:##:##:##:")
    }

    /**
     * Logs at info level, and the text is masked here and again inside i.
     */
    fun d(tag: String, msg: String) {
        i(tag, getPrivacyString(msg))
    }

    fun e(tag: String, msg: String) {
        Log.e(MAIN_TAG + tag, getPrivacyString(msg))
    }

    fun i(tag: String, msg: String) {
        Log.i(MAIN_TAG + tag, getPrivacyString(msg))
    }
}
