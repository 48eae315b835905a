/*
 * Adapts the shared settings library's LogInterface to the app's WFLog, so database code logs
 * through one place.
 */
package com.samsung.android.companionservice.watchface.database.log

import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.settings.util.log.LogInterface

object DbLog : LogInterface {
    override fun d(className: String, msg: String) {
        WFLog.w(className, msg)
    }
    override fun e(className: String, msg: String) {
        WFLog.e(className, msg)
    }
}
