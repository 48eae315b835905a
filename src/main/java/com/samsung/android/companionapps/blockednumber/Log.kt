/*
 * Wraps the platform logger so that each tag gets the "BNC/" prefix and each message has
 * Bluetooth-style address prefixes masked before it is written. Every level method, with or
 * without a throwable, masks through the one compiled pattern. It returns the platform call's
 * result, or null without writing anything when the message is null. safeForLog applies a separate
 * masking scheme to values that callers embed themselves.
 */
package com.samsung.android.companionapps.blockednumber

import java.util.regex.Pattern

object Log {
    private const val TAG_BLOCKED_NUMBER_COMPANION = "BNC/"
    /**
     * Matches four hex pairs, each followed by ':' or '-', so "AA-BB-CC-DD-EE-FF" becomes
     * "##:##:##:##:EE-FF"; the last two pairs stay visible, and the replacement always uses ':'.
     */
    private const val BT_ADDRESS_REGEX = "([0-9A-Fa-f]{2}[:-]){4}"
    private const val BT_ADDRESS_REPLACEMENT = "##:##:##:##:"

    @JvmStatic
    fun d(tag: String, msg: String?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.d("$TAG_BLOCKED_NUMBER_COMPANION$tag", it)
        }
        return null
    }

    @JvmStatic
    fun e(tag: String, msg: String?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.e("$TAG_BLOCKED_NUMBER_COMPANION$tag", it)
        }
        return null
    }

    @JvmStatic
    fun i(tag: String, msg: String?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.i("$TAG_BLOCKED_NUMBER_COMPANION$tag", it)
        }
        return null
    }

    @JvmStatic
    fun v(tag: String, msg: String?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.v("$TAG_BLOCKED_NUMBER_COMPANION$tag", it)
        }
        return null
    }

    @JvmStatic
    fun w(tag: String, msg: String?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.w("$TAG_BLOCKED_NUMBER_COMPANION$tag", it)
        }
        return null
    }

    @JvmStatic
    fun d(tag: String, msg: String?, tr: Throwable?): Int? {
        // A null message skips logging entirely, so the throwable is dropped as well.
        encodeBtAddress(msg)?.let{
            return android.util.Log.d("$TAG_BLOCKED_NUMBER_COMPANION$tag", it, tr)
        }
        return null
    }

    @JvmStatic
    fun e(tag: String, msg: String?, tr: Throwable?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.e("$TAG_BLOCKED_NUMBER_COMPANION$tag", it, tr)
        }
        return null
    }

    @JvmStatic
    fun i(tag: String, msg: String?, tr: Throwable?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.i("$TAG_BLOCKED_NUMBER_COMPANION$tag", it, tr)
        }
        return null
    }

    @JvmStatic
    fun v(tag: String, msg: String?, tr: Throwable?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.v("$TAG_BLOCKED_NUMBER_COMPANION$tag", it, tr)
        }
        return null
    }

    @JvmStatic
    fun w(tag: String, msg: String?, tr: Throwable?): Int? {
        encodeBtAddress(msg)?.let{
            return android.util.Log.w("$TAG_BLOCKED_NUMBER_COMPANION$tag", it, tr)
        }
        return null
    }

    /**
     * Initialized with the object, before any log call can use it.
     */
    private val btAddressPattern: Pattern = Pattern.compile(BT_ADDRESS_REGEX)

    private fun encodeBtAddress(msg: String?): String? {
        return msg?.let{btAddressPattern.matcher(it).replaceAll(BT_ADDRESS_REPLACEMENT)}
    }

    /**
     * Prefixes the length and hides every character at an index divisible by 3, writing '#' for a
     * digit and '-' for anything else: "12345" gives "_5_#23#5", "" gives "_0_", and null gives
     * "_N_".
     */
    private fun encrypt(str: String?): String {
        var tempStr: String

        tempStr = if (str == null) {
            "_N_"
        } else {
            val len = str.length
            StringBuilder().apply {
                append("_")
                append(len)
                append("_")

                for (i in 0..<len) {
                    if (i % 3 == 0) {
                        if (str[i] < '0' || str[i] > '9') {
                            append("-")
                        } else {
                            append("#")
                        }
                    } else {
                        append(str[i])
                    }
                }
            }.toString()
        }

        return tempStr
    }

    @JvmStatic
    fun msgPrintStacktrace(e: Throwable?) {
        // Writes only the message under the bare prefix tag, without the stack trace and without
        // address masking; a null message writes nothing.
        if (e != null && e.message != null) {
            android.util.Log.e(TAG_BLOCKED_NUMBER_COMPANION, e.message!!)
        }
    }

    @JvmStatic
    fun safeForLog(str: String?): String? {
        return encrypt(str)
    }
}
