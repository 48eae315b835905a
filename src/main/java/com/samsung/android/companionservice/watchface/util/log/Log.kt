/*
 * Adapts the shared library's LogInterface to WFLog, passing each debug and error message and its
 * class name straight through unchanged.
 */
package com.samsung.android.companionservice.watchface.util.log

import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.settings.util.log.LogInterface

val Log = object : LogInterface {
    override fun d(className: String, msg: String) {
        WFLog.d(className, msg)
    }

    override fun e(className: String, msg: String) {
        WFLog.e(className, msg)
    }
}
