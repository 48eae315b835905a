/*
 * Logger for the tips and user manual feature, using a fixed tag.
 */
package com.samsung.android.companionservice.service.tutorial

import com.samsung.android.companionservice.watchstatus.WSLog

object TipsLog : WSLog() {
    override val TAG: String
        get() = "[TipsAndUserManual]"
}
