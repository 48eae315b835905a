/*
 * Wraps android.util.Log so every tag gets the APP_TAG prefix, and each call returns what Log
 * returned.
 */
package com.samsung.android.companionapps.calendar.common

import android.util.Log

class CLogger {
    companion object {
        private const val APP_TAG = "CCalendar$"

        @JvmStatic
        fun e(tag: String, msg: String): Int {
            return Log.e(APP_TAG + tag, msg)
        }

        @JvmStatic
        fun i(tag: String, msg: String): Int {
            return Log.i(APP_TAG + tag, msg)
        }
    }
}
