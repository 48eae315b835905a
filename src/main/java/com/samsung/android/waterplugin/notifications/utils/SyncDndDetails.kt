/*
 * Sends analytics logs for the DND sync page: a page view through SALogUtil, and an event when the
 * user jumps to the phone's DND settings.
 */
package com.samsung.android.waterplugin.notifications.utils

import com.samsung.android.waterplugin.utils.SALogUtil

object SyncDndDetails {

    private const val PageId = "NOTIP102"

    object Event {
        val JumpToPhoneDndSettings =
            LoggingInfo("NOTIE1011", "Jump to Phone DND settings")
    }

    fun sendSyncDNDLog() {
        SALogUtil.insertSALog(PageId)
    }

    fun sendJumpToPhoneDndSettingsLog() {
        sendLog(PageId, Event.JumpToPhoneDndSettings)
    }
}
