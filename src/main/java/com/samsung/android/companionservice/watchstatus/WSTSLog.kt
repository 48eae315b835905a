/*
 * Provides a singleton WSLog with TAG "[WatchStatus]" and adds LI overloads without a category
 * argument, which send their long-life entries under Category.WatchDump.
 */
package com.samsung.android.companionservice.watchstatus

import com.samsung.android.plugin.sharedlib.log.LongLifeLogger.Category

object WSTSLog : WSLog() {
    override val TAG = "[WatchStatus]"

    fun LI(className: String, methodName: String?, msg: String?) {
        super.LI(className, methodName, msg, category)
    }

    fun LI(className: String, methodName: String?, msg: String?, mask: String) {
        super.LI(className, methodName, msg, category, mask)
    }

    private val category = Category.WatchDump
}
