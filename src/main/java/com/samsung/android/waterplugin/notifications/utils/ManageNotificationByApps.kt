/*
 * Logs events and status values for a per-app notification list screen. Event senders call
 * sendLog, mostly under this object's PageId, with dimension maps that name the filter, the app or
 * the switch state. Status setters write allow-all flags and allowed-app counts through
 * setStatusLog with the caller's Context. sendAppNotificationLog passes PageId to
 * SALogUtil.insertSALog, and no state is kept between calls.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import com.samsung.android.waterplugin.utils.SALogUtil

object ManageNotificationByApps {
    const val PageId = "NOTIP104"

    fun sendSpinnerAppsFilterLog(index: Int) {
        val dimensions: MutableMap<String, String> = HashMap()
        // Maps the spinner position to a letter code: index 0 gives E and 1 to 4 give A to D, so
        // index 2 logs B. Any other index, negative ones included, yields an empty string that is
        // still sent under ViewBy.
        val position = when (index) {
            0 -> "E"
            1 -> "A"
            2 -> "B"
            3 -> "C"
            4 -> "D"
            else -> ""
        }
        dimensions["ViewBy"] = position
        sendLog(PageId, Event.SpinnerAppsFilter, dimensions)
    }

    fun sendAllAppsLog(value: Boolean) {
        sendLog(PageId, Event.AllApps, getSwitchCustomDimension(value))
    }

    fun sendAppNotificationLog() {
        SALogUtil.insertSALog(PageId)
    }

    fun sendSearchAppLog() {
        sendLog(PageId, Event.SearchApp)
    }

    /**
     * The page id comes from the caller instead of PageId, so this event can be tagged with
     * another screen, and an empty pageId skips logging entirely. For example, checked true adds
     * Switch On next to the App package name.
     */
    fun sendAppNotificationSwitchLog(pageId: String, packageName: String, checked: Boolean) {
        if (pageId.isNotEmpty()) {
            val dimensions: MutableMap<String, String> = HashMap()
            dimensions["App"] = packageName
            dimensions["Switch"] = if (checked) "On" else "Off"
            sendLog(pageId, Event.AppNotificationSwitch, dimensions)
        }
    }

    /**
     * Uses the same guard as the switch log: nothing is sent when pageId is empty, and otherwise
     * only the package name goes in, under App.
     */
    fun sendAppNotificationDetailsLog(pageId: String, packageName: String) {
        if (pageId.isNotEmpty()) {
            val dimensions: MutableMap<String, String> = HashMap()
            dimensions["App"] = packageName
            sendLog(pageId, Event.AppNotificationDetails, dimensions)
        }
    }

    /**
     * Writes two status values in order: the switch as 1 or 0, then the count as a decimal string.
     * Switch on with 12 allowed apps stores 1 and 12.
     */
    fun setWatchAllowAllStatus(
        context: Context,
        allowedAppCount: Int,
        switchStatus: Boolean
    ) {
        setStatusLog(
            context, Status.AllowedAllWatchApp.id,
            if (switchStatus) "1" else "0"
        )
        setStatusLog(
            context, Status.NoOfAllowedWatchApps.id,
            allowedAppCount.toString()
        )
    }

    /**
     * Phone counterpart of setWatchAllowAllStatus, writing the phone flag and count ids with the
     * same 1 or 0 and decimal encoding.
     */
    fun setPhoneAllowAllStatus(
        context: Context,
        allowedAppCount: Int,
        switchStatus: Boolean
    ) {
        setStatusLog(
            context, Status.AllowedAllPhoneApp.id,
            if (switchStatus) "1" else "0"
        )
        setStatusLog(
            context, Status.NoOfAllowedPhoneApps.id,
            allowedAppCount.toString()
        )
    }

    fun sendAllowAllWatchAppsLog(isOn: Boolean) {
        sendLog(PageId, Event.AllowAllWatchApps, getSwitchCustomDimension(isOn))
    }

    fun sendAllowAllPhoneAppsLog(isOn: Boolean) {
        sendLog(PageId, Event.AllowAllPhoneApps, getSwitchCustomDimension(isOn))
    }

    fun sendBlockedOnPhoneLog() {
        sendLog(PageId, Event.OpenBlockedOnPhone)
    }

    object Status {
        val AllApps = LoggingInfo("NOTIS1021", "Status_All apps")
        val AllowNumberOfApps = LoggingInfo("NOTIS1023", "Status_Allowed number of apps")
        val NoOfAllowedWatchApps = LoggingInfo("NOTIS1028", "Status_Allowed number of watch apps")
        val NoOfAllowedPhoneApps = LoggingInfo("NOTIS1029", "Status_Allowed number of phone apps")
        val AllowedAllWatchApp = LoggingInfo("NOTIS1030", "Allowed all watch apps")
        val AllowedAllPhoneApp = LoggingInfo("NOTIS1031", "Allowed all phone apps")
    }

    object Event {
        val SpinnerAppsFilter = LoggingInfo("NOTIE1020", "Spinner_Apps filter")
        val AllApps = LoggingInfo("NOTIE1021", "All apps")
        val SearchApp = LoggingInfo("NOTIE1022", "Search_app")
        val AllowAllPhoneApps = LoggingInfo("NOTIE1024", "Allow all phone apps")
        val AllowAllWatchApps = LoggingInfo("NOTIE1023", "Allow all watch apps")
        val AppNotificationSwitch = LoggingInfo("NOTIE1003", "App notification switch")
        val AppNotificationDetails = LoggingInfo("NOTIE1004", "App notification details")
        val OpenBlockedOnPhone = LoggingInfo("NOTIE1025", "Open phone setting of blocked notifications")
    }
}
