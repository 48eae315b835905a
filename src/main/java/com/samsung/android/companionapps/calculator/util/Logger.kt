/*
 * Thin static wrappers over android.util.Log that put "Calculator#" in front of every tag and
 * return Log's result. @JvmStatic lets Java callers call them on the class itself.
 */
package com.samsung.android.companionapps.calculator.util

import android.util.Log

class Logger {

    companion object {
        private const val prefix = "Calculator#"
        @JvmStatic
        fun e(tag: String, msg: String): Int {
            return Log.e(prefix + tag, msg)
        }

        @JvmStatic
        fun w(tag: String, msg: String): Int {
            return Log.w(prefix + tag, msg)
        }

        @JvmStatic
        fun e(tag: String, msg: String?, tr: Throwable?): Int {
            return Log.e(prefix + tag, msg, tr)
        }

        @JvmStatic
        fun w(tag: String, msg: String?, tr: Throwable?): Int {
            return Log.w(prefix + tag, msg, tr)
        }

        @JvmStatic
        fun d(tag: String, msg: String?): Int {
            return Log.d(prefix + tag, msg!!)
        }

        @JvmStatic
        fun i(tag: String, msg: String): Int {
            return Log.i(prefix + tag, msg)
        }
    }
}
