package com.samsung.android.rubin.sdk.common

import android.util.Log

/** Logger of the Runestone SDK; the service locator holds one from the start. */
open class RunestoneLogger(private val tag: String = "RunestoneSDK") {
    open fun d(message: String) {
        Log.d(tag, message)
    }

    open fun i(message: String) {
        Log.i(tag, message)
    }

    open fun e(message: String) {
        Log.e(tag, message)
    }
}
