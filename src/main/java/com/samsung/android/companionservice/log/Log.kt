/*
 * Each method runs its message through btAddressPattern, then calls the matching android.util.Log
 * method and returns that call's result. The two-argument forms turn a null message into the text
 * "null", while the forms that take a Throwable pass a null message on unchanged.
 */
package com.samsung.android.companionservice.log

import android.text.TextUtils
import java.util.regex.Pattern

/**
 * Wrapper around [android.util.Log] that masks the first four octets of Bluetooth addresses in messages.
 */
object Log {
    /**
     * These priority values match android.util.Log's VERBOSE (2) through ASSERT (7).
     */
    const val ERROR = 6
    const val WARN = 5
    const val INFO = 4
    const val DEBUG = 3
    const val VERBOSE = 2
    const val ASSERT = 7
    const val LOG_ID_MAIN = 0
    const val LOG_ID_RADIO = 1
    const val LOG_ID_EVENTS = 2
    const val LOG_ID_SYSTEM = 3
    const val LOG_ID_CRASH = 4
    /**
     * Matches four hex pairs, each followed by ':' or '-', anywhere in the text. For example,
     * "AA:BB:CC:DD:EE:FF" becomes "##:##:##:##:EE:FF", and "aa-bb-cc-dd-ee-ff" becomes
     * "##:##:##:##:ee-ff", because the replacement always uses colons. Any other run of four such
     * pairs is masked too.
     */
    private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

    @JvmStatic
    fun e(tag: String?, msg: String?): Int {
        // Empty or null messages skip the matcher, which would throw on null; a null message then
        // becomes "null" through the elvis operator.
        return android.util.Log.e(
            tag,
            (if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg) ?: "null"
        )
    }

    @JvmStatic
    fun w(tag: String?, msg: String?): Int {
        return android.util.Log.w(
            tag,
            (if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg) ?: "null"
        )
    }

    @JvmStatic
    fun w(tag: String?, tr: Throwable?): Int {
        // The throwable is logged as it is; its message and stack trace are not masked.
        return android.util.Log.w(tag, tr)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?): Int {
        return android.util.Log.i(
            tag,
            (if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg) ?: "null"
        )
    }

    @JvmStatic
    fun d(tag: String?, msg: String?): Int {
        return android.util.Log.d(
            tag,
            (if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg) ?: "null"
        )
    }

    @JvmStatic
    fun v(tag: String?, msg: String?): Int {
        return android.util.Log.v(
            tag,
            (if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg) ?: "null"
        )
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable?): Int {
        // There is no elvis operator here, so a null message is passed to android.util.Log
        // unchanged, along with tr.
        return android.util.Log.e(
            tag,
            if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg,
            tr
        )
    }

    @JvmStatic
    fun w(tag: String?, msg: String?, tr: Throwable?): Int {
        return android.util.Log.w(
            tag,
            if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg,
            tr
        )
    }

    @JvmStatic
    fun i(tag: String?, msg: String?, tr: Throwable?): Int {
        return android.util.Log.i(
            tag,
            if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg,
            tr
        )
    }

    @JvmStatic
    fun d(tag: String?, msg: String?, tr: Throwable?): Int {
        return android.util.Log.d(
            tag,
            if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg,
            tr
        )
    }

    @JvmStatic
    fun v(tag: String?, msg: String?, tr: Throwable?): Int {
        return android.util.Log.v(
            tag,
            if(!TextUtils.isEmpty(msg)) btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") else msg,
            tr
        )
    }
}
