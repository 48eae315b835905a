/*
 * Writes messages to Android logcat under one fixed tag, with the caller's tag in parentheses at
 * the start of each line. The plain overloads split a message into 2048-character pieces and log
 * each piece on its own line, so an empty message logs nothing. The one-argument overloads take
 * their tag from the stack trace through generatedClassName. The Throwable overloads log the
 * message whole, with its stack trace.
 */
package com.samsung.android.companionapps.bixby.util

import android.util.Log

object BLog {
    /**
     * Every line logged here goes under this tag, so the per-caller tag appears only inside the
     * parentheses.
     */
    private const val TAG = "WBP"
    /**
     * Piece size for chunked: a 5000-character message is logged as three lines of 2048, 2048 and
     * 904 characters.
     */
    private const val LOG_LIMIT = 2048

    @JvmStatic
    fun d(message: String) {
        d(generatedClassName, message)
    }

    @JvmStatic
    fun e(message: String) {
        e(generatedClassName, message)
    }

    @JvmStatic
    fun i(message: String) {
        i(generatedClassName, message)
    }

    @JvmStatic
    fun v(message: String) {
        v(generatedClassName, message)
    }

    @JvmStatic
    fun w(message: String) {
        w(generatedClassName, message)
    }

    @JvmStatic
    fun wtf(tag: String, message: String) {
        message.chunked(LOG_LIMIT).forEach { chunk ->
            Log.wtf(TAG, "($tag) $chunk")
        }
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        message.chunked(LOG_LIMIT).forEach { chunk ->
            Log.d(TAG, "($tag) $chunk")
        }
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        message.chunked(LOG_LIMIT).forEach { chunk ->
            Log.e(TAG, "($tag) $chunk")
        }
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        message.chunked(LOG_LIMIT).forEach { chunk ->
            Log.i(TAG, "($tag) $chunk")
        }
    }

    @JvmStatic
    fun v(tag: String, message: String) {
        message.chunked(LOG_LIMIT).forEach { chunk ->
            Log.v(TAG, "($tag) $chunk")
        }
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        message.chunked(LOG_LIMIT).forEach { chunk ->
            Log.w(TAG, "($tag) $chunk")
        }
    }

    @JvmStatic
    fun w(tag: String, message: String, throwable: Throwable) {
        Log.w(TAG, "($tag) $message", throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable) {
        Log.e(TAG, "($tag) $message", throwable)
    }

    private val generatedClassName: String
        get() {
            // Index 2 assumes a fixed call depth through these wrappers; adding a layer names the
            // wrong class.
            val stackTrace = Throwable().stackTrace[2]
            val className = stackTrace.className
            // Drops the package: "a.b.Foo" becomes "Foo", and a nested "a.b.Outer$Inner" keeps
            // "Outer$Inner"; a name without a dot stays whole, because lastIndexOf returns -1.
            return className.substring(className.lastIndexOf('.') + 1)
        }
}
