/*
 * Wraps android.util.Log so that every tag is prefixed with "[STWater]_" and a null message is
 * replaced by a fixed placeholder text. The d function logs at info level through i.
 */
package com.samsung.android.companionservice.stwatchplugin

import android.util.Log

/**
 * Helper functions for better logs
 */
object STWatchPluginLog {

    private const val TAG = "[STWater]_"

    private const val noLog = "No log found for this event."

    fun w(tag: String, msg: String?) {
        Log.w("$TAG$tag", msg ?: noLog)
    }

    fun w(tag: String, msg: String?, throwable: Throwable?) {
        Log.w("$TAG$tag", msg ?: noLog, throwable)
    }

    fun w(tag: String, throwable: Throwable?): Int {
        return Log.w("$TAG$tag", throwable)
    }

    fun d(tag: String, msg: String?) {
        i(tag, msg)
    }

    fun e(tag: String, msg: String?) {
        Log.e("$TAG$tag", msg ?: noLog)
    }


    fun i(tag: String, msg: String?) {
        Log.i("$TAG$tag", msg ?: noLog)
    }
}
