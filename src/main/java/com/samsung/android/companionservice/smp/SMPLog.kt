package com.samsung.android.companionservice.smp

import android.util.Log

/**
 * The log of the push-message (SMP) cards: every line goes under the tag "SMP:" + the caller's tag,
 * optionally naming the method it comes from ("method() : message").
 */
object SMPLog {
    private const val PREFIX = "SMP:"

    private fun line(method: String?, msg: String?): String = if (method == null) "$msg" else "$method() : ${msg ?: ""}"

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(PREFIX + tag, line(null, msg))
    }

    @JvmStatic
    fun i(tag: String?, method: String?, msg: String?) {
        Log.i(PREFIX + tag, line(method, msg))
    }

    @JvmStatic
    fun v(tag: String?, method: String?, msg: String?) {
        Log.v(PREFIX + tag, line(method, msg))
    }

    @JvmStatic
    fun w(tag: String?, method: String?, msg: String?) {
        Log.w(PREFIX + tag, line(method, msg))
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(PREFIX + tag, line(null, msg))
    }

    @JvmStatic
    fun e(tag: String?, method: String?, msg: String?) {
        Log.e(PREFIX + tag, line(method, msg))
    }
}
