/*
 * Logger for the bixbyrequest code, reusing WSLog with its own tag.
 */
package com.samsung.android.companionservice.bixbyrequest

import com.samsung.android.companionservice.watchstatus.WSLog

object BRLog : WSLog() {
    override val TAG: String = "[BixbyRequest]"
}
