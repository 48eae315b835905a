/*
 * Logging object that reuses WSLog under the quick launch tag.
 */
package com.samsung.android.companionservice.quicklaunch

import com.samsung.android.companionservice.watchstatus.WSLog

object QLLog : WSLog() {

    override val TAG: String
        get() = "[QuickLaunch]"
}
