/*
 * Logging facade for the watch dump code, built on WSLog with its own tag. The LE and LI overloads
 * attach the WatchDump long-life category, so callers pass only the class, method and message,
 * plus an optional mask string.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.utils

import com.samsung.android.companionservice.watchstatus.WSLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object WatchDumpLog : WSLog() {
    override val TAG: String = "[WatchDump]"

    private val category = LongLifeLogger.Category.WatchDump

    fun LE(className: String, methodName: String?, msg: String?) {
        LE(className, methodName, msg, category)
    }

    fun LI(className: String, methodName: String?, msg: String?) {
        LI(className, methodName, msg, category)
    }

    /**
     * The mask is forwarded as the last argument after the category.
     */
    fun LE(className: String, methodName: String?, msg: String?, mask: String) {
        LE(className, methodName, msg, category, mask)
    }

    fun LI(className: String, methodName: String?, msg: String?, mask: String) {
        LI(className, methodName, msg, category, mask)
    }
}
