/*
 * Writes all plugin logs under one shared tag, prefixing each line with the caller's class name
 * and, in some overloads, a method name. Outside eng builds, most variants pass the text through
 * getPrivacyString before logging. d2 logs only on eng builds and does not mask, and enter takes
 * no message text at all.
 */
package com.samsung.android.companionservice.pluginenabler.log

import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.browser.trusted.c

import java.util.regex.Pattern

object PLog {
    private val TAG = "Plugin4Heart"
    /**
     * True only when Build.TYPE is "eng". It is fixed when the object is first initialised.
     */
    private val DEBUG = "eng" == Build.TYPE
    private val BT_ADDRESS_PATTERN: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

    /**
     * Despite its name, this logs at info level, exactly like i.
     */
    fun d(className: String?, methodName: String?, msg: String) {
        Log.i(TAG, c.C(className, ".", methodName, " - ", getPrivacyString(msg)))
    }

    fun i(className: String?, methodName: String?, msg: String) {
        Log.i(TAG, c.C(className, ".", methodName, " - ", getPrivacyString(msg)))
    }

    // Masks the leading part of Bluetooth addresses outside eng builds.
    private fun getPrivacyString(msg: String): String {
        return if (!DEBUG && !TextUtils.isEmpty(msg)) {
            // Each match is four hex pairs, each followed by a colon or dash. For a six-pair
            // address, only the last two pairs stay readable, and the mask always uses colons even
            // where the input used dashes.
            BT_ADDRESS_PATTERN.matcher(msg).replaceAll("##:##:##:##:")
        } else msg
    }

    fun d2(className: String?, methodName: String, msg: String?) {
        if (!DEBUG) return
        // This logs at error level with the raw message, and only on eng builds.
        Log.e(TAG, c.C(className, ".", methodName, " eng-only - ", msg))
    }

    fun e(className: String?, methodName: String?, msg: String) {
        Log.e(TAG, c.C(className, ".", methodName, " - ", getPrivacyString(msg)))
    }

    fun w(className: String?, methodName: String?, msg: String) {
        Log.w(TAG, c.C(className, ".", methodName, " - ", getPrivacyString(msg)))
    }

    fun d(className: String?, msg: String) {
        Log.i(TAG, className + " - " + getPrivacyString(msg))
    }

    fun i(className: String?, msg: String) {
        Log.i(TAG, className + " - " + getPrivacyString(msg))
    }

    fun enter(className: String?, methodName: String?) {
        Log.i(TAG, className + "." + methodName + " >>> Enter <<<")
    }
}
