/*
 * Sends one analytics event per Galaxy Wearable settings entry, each under page "DRAW010", through
 * sendLog without custom dimensions, so every call reaches the plain SALogUtil overload.
 */
package com.samsung.android.waterplugin.dashboard.util

object GalaxyWearableSettingsSALog {
    private const val PageId: String = "DRAW010"

    fun sendSALogForAutoSwitch() {
        sendLog(PageId, Event.autoSwitch)
    }

    fun sendSALogForNotification() {
        sendLog(PageId, Event.notifications)
    }

    fun sendSALogForPermissions() {
        sendLog(PageId, Event.permissions)
    }

    fun sendSAAutoUpdateGalaxyWearable() {
        sendLog(PageId, Event.autoUpdateGalaxyWearable)
    }

    fun sendSALogForAboutGalaxyWearableSettings() {
        sendLog(PageId, Event.aboutGalaxyWearable)
    }

    fun sendSALogForContactUs() {
        sendLog(PageId, Event.contactUs)
    }

    /**
     * Each entry's id and name are sent together as one event; these objects hold fixed values and
     * no state.
     */
    object Event {
        val autoUpdateGalaxyWearable = LoggingInfo("DRAW0108", "Auto Update Galaxy Wearable")
        val autoSwitch = LoggingInfo("DRAW0005", "Auto switch")
        val permissions = LoggingInfo("DRAW0103", "Permissions")
        val notifications = LoggingInfo("DRAW0018", "Notifications")
        val aboutGalaxyWearable = LoggingInfo("DRAW0007", "About Galaxy Wearable")
        val contactUs = LoggingInfo("DRAW0006", "Contact us")
    }
}
