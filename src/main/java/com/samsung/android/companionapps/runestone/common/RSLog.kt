/*
 * Formats log messages under one fixed tag, prefixing each message with the caller's tag in
 * brackets. Debug output depends on a flag read once from AndroidUtils.isEnbBinary. Error, info,
 * verbose and warning messages are written unconditionally.
 */
package com.samsung.android.companionapps.runestone.common

import android.util.Log
import com.samsung.android.companionapps.runestone.common.utils.AndroidUtils

class RSLog {

    companion object {
        private const val TAG = "RSLog"
        /**
         * Evaluated once when the companion object initializes, so a change in the underlying
         * value is not seen until the process restarts.
         */
        private val bLogEnabled = AndroidUtils.isEnbBinary()
        private val DEBUG = bLogEnabled

        fun d(tag: String, msg:String) {
            if (DEBUG) Log.d(TAG, "[$tag] $msg")
        }

        fun e(tag: String, msg: String) {
            Log.e(TAG, StringBuilder().append("[").append(tag).append("] ").append(msg).toString())
        }

        fun i(tag: String, msg: String) {
            Log.i(TAG, StringBuilder().append("[").append(tag).append("] ").append(msg).toString())
        }

        fun v(tag: String, msg: String) {
            Log.v(TAG, StringBuilder().append("[").append(tag).append("] ").append(msg).toString())
        }

        fun w(tag: String, msg: String) {
            Log.w(TAG, StringBuilder().append("[").append(tag).append("] ").append(msg).toString())
        }
    }
}
