/*
 * Forwards info and error messages, with their tag, straight to Android's Log.
 */
package com.samsung.android.companionapps.worldclock.Util

import android.util.Log

class WCLogger {
    companion object {
        fun i(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        fun e(tag: String, msg: String) {
            Log.e(tag, msg)
        }
    }
}
