/*
 * Wraps android.util.Log so that every gesture log tag gets the shared prefix, and fixed fallback
 * text replaces a null tag or message.
 */
package com.samsung.android.companionservice.gesture.utils

import android.util.Log

object GestureLog {
    private const val MAIN_TAG = "[GSTR]_"
    private const val NO_CLASS_NAME = "NoClassDefined"
    private const val NO_MESSAGE = "no message is defined"

    fun d(tag: String?, message: String?) {
        // For example, d(null, null) logs "no message is defined" under the tag
        // "[GSTR]_NoClassDefined", and d("Foo", "x") logs "x" under "[GSTR]_Foo".
        Log.d(MAIN_TAG + (tag ?: NO_CLASS_NAME), message ?: NO_MESSAGE)
    }

    fun e(tag: String?, message: String?) {
        Log.e(MAIN_TAG + (tag ?: NO_CLASS_NAME), message ?: NO_MESSAGE)
    }

    fun i(tag: String?, message: String?) {
        Log.i(MAIN_TAG + (tag ?: NO_CLASS_NAME), message ?: NO_MESSAGE)
    }

    fun w(tag: String?, message: String?) {
        Log.w(MAIN_TAG + (tag ?: NO_CLASS_NAME), message ?: NO_MESSAGE)
    }
}
