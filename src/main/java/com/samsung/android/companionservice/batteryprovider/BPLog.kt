/*
 * Sends battery-provider logs through WSLog under the "[BatteryProvider]" tag, always with the BP
 * long-life logging category.
 */
package com.samsung.android.companionservice.batteryprovider

import com.samsung.android.companionservice.watchstatus.WSLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object BPLog : WSLog() {

    override val TAG: String = "[BatteryProvider]"

    fun LI(className: String, methodName: String?, msg: String?) {
        super.LI(className, methodName, msg, LongLifeLogger.Category.BP)
    }

    /**
     * Same as the three-argument overload, but also passes mask through to WSLog.
     */
    fun LI(className: String, methodName: String?, msg: String?, mask: String) {
        super.LI(className, methodName, msg, LongLifeLogger.Category.BP, mask)
    }
}
