/*
 * Sends usage-log events for one notifications screen. Each public method forwards PageId and one
 * entry from Event to sendLog. Switch-driven methods also pass the dimension map that
 * getSwitchCustomDimension builds from their Boolean, one method builds its own map, and the rest
 * send only the page and the event. Event and Status hold the shared LoggingInfo entries, and the
 * methods keep no state of their own, so they can be called in any order.
 */
package com.samsung.android.waterplugin.notifications.utils

object Main {
    /**
     * Every sender in this object tags its event with this page id.
     */
    const val PageId = "NOTIP100"

    fun sendMuteNotiOnPhoneLog(value: Boolean) {
        sendLog(PageId, Event.MuteNotiOnPhone, getSwitchCustomDimension(value))
    }

    fun sendSyncDndSwitchLog(value: Boolean) {
        sendLog(PageId, Event.SyncDndSwitch, getSwitchCustomDimension(value))
    }

    fun sendAdvancedSettingsLog() {
        sendLog(PageId, Event.AdvancedSettings)
    }

    fun sendNotificationAppsLog() {
        sendLog(PageId, Event.NotificationApps)
    }

    fun sendSyncDndDetailsLog() {
        sendLog(PageId, Event.SyncDndDetails)
    }

    fun sendSearchLog() {
        sendLog(PageId, Event.Search)
    }

    fun sendHelpWithNotiLog() {
        sendLog(PageId, Event.HelpWithNoti)
    }

    fun sendShowPhoneNotiOnWatchLog() {
        sendLog(PageId, Event.ShowPhoneNotiOnWatch)
    }

    // new item logging
    fun sendNewShowNotiOnWatchLog(value: Boolean) {
        // A fresh map with a single Setting key is built on each call: true gives Smart and false
        // gives Both, so a false value still logs a setting.
        sendLog(PageId, Event.ShowPhoneNotiOnWatchNew, mutableMapOf<String, String>().apply {
            this["Setting"] = if (value) "Smart" else "Both"
        })
    }

    fun sendMirrorPhoneNotiOnWatchInfoLog() {
        sendLog(PageId, Event.MirrorPhoneNotiOnWatchInfo)
    }

    object Event {
        val ShowPhoneNotiOnWatchNew = LoggingInfo("NOTIE1050", "Show phone noti on watch_New")
        val MirrorPhoneNotiOnWatchInfo =
            LoggingInfo("NOTIE1051", "Mirror phone noti on watch info")
        val ShowPhoneNotiOnWatch = LoggingInfo("NOTIE1001", "Show phone noti on watch_Old")
        val MuteNotiOnPhone = LoggingInfo("NOTIE1002", "Mute noti on phone")
        val NotificationApps = LoggingInfo("NOTIE1005", "App notification list")
        val SyncDndDetails = LoggingInfo("NOTIE1006", "Sync DND details")
        val SyncDndSwitch = LoggingInfo("NOTIE1007", "Sync DND switch")
        val AdvancedSettings = LoggingInfo("NOTIE1008", "Advanced settings")
        val RelatedLink = LoggingInfo("NOTIE1009", "Related link")
        val HelpWithNoti = LoggingInfo("NOTIE1100", "Help with noti")
        val Search = LoggingInfo("MAIN1001", "Search")
    }

    object Status {
        val ShowPhoneNotiOnWatchNew = LoggingInfo("NOTIS1050", "Status_Show phone noti on watch_New")
        val ShowPhoneNotiOnWatch = LoggingInfo("NOTIS1001", "Status_Show phone noti on watch_Old")
        val MuteNotiOnPhone = LoggingInfo("NOTIS1002", "Status_Mute noti on phone")
        val SyncDndSwitch = LoggingInfo("NOTIS1006", "Status_Sync DND switch")
    }
}
