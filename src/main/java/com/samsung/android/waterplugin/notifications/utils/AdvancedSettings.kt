/*
 * Sends analytics logs for one settings page through SALogUtil, with every log using the same page
 * id. A page-view log goes straight to SALogUtil, and each toggle logs an Event entry with a
 * custom dimension built from the new value.
 */
package com.samsung.android.waterplugin.notifications.utils

import com.samsung.android.waterplugin.utils.SALogUtil

object AdvancedSettings {

    /**
     * Shared by the page-view log and every event log below.
     */
    private const val PageId = "NOTIP103"

    fun sendAdvancedSettingsLog() {
        SALogUtil.insertSALog(PageId)
    }

    /**
     * Unlike the other senders, this one takes an Int and passes it through
     * getSwitchIntCustomDimension; the rest take a Boolean for getSwitchCustomDimension.
     */
    fun sendReadNotiAloudLog(value: Int) {
        sendLog(
            PageId, Event.readNotiAloud, getSwitchIntCustomDimension(value)
        )
    }

    fun sendShowIndicatorLog(value: Boolean) {
        sendLog(
            PageId, Event.showIndicator, getSwitchCustomDimension(value)
        )
    }

    fun sendShowWithDetailsdLog(value: Boolean) {
        sendLog(
            PageId, Event.showWithDetails, getSwitchCustomDimension(value)
        )
    }

    fun sendTurnOnForNewAppsLog(value: Boolean) {
        sendLog(
            PageId, Event.turnOnForNewApps, getSwitchCustomDimension(value)
        )
    }

    fun sendTurnOnScreenLog(value: Boolean) {
        sendLog(
            PageId, Event.turnOnScreen, getSwitchCustomDimension(value)
        )
    }

    /**
     * Each entry pairs an event code with a readable label, and each sender above picks the one
     * for its setting.
     */
    object Event {
        val showIndicator = LoggingInfo("NOTIE1012", "Show indicator")
        val readNotiAloud = LoggingInfo("NOTIE1013", "Read noti aloud")
        val turnOnScreen = LoggingInfo("NOTIE1014", "Turn on screen")
        val turnOnForNewApps = LoggingInfo("NOTIE1015", "Turn on for new apps")
        val showWithDetails = LoggingInfo("NOTIE1016", "Show with details")
    }

    /**
     * Covers the same five settings as Event, with its own codes and labels prefixed with Status_.
     */
    object Status {
        val showIndicator = LoggingInfo("NOTIS1012", "Status_Show indicator")
        val readNotiAloud = LoggingInfo("NOTIS1013", "Status_Read noti aloud")
        val turnOnScreen = LoggingInfo("NOTIS1014", "Status_Turn on screen")
        val turnOnForNewApps = LoggingInfo("NOTIS1015", "Status_Turn on for new apps")
        val showWithDetails = LoggingInfo("NOTIS1016", "Status_Show with details")
    }
}
