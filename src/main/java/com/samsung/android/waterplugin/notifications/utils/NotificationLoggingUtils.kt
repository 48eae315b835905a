package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.utils.SALogUtil

fun getSwitchCustomDimension(status: Boolean): HashMap<String, String> {
    val customDimension = HashMap<String, String>()
    customDimension["Switch"] = if (status) "On" else "Off"
    return customDimension
}

/**
 * Maps 0–3 to the logged labels; any other value logs an empty label.
 */
fun getSwitchIntCustomDimension(status: Int): HashMap<String, String> {
    val customDimension = HashMap<String, String>()
    customDimension["Switch"] = when (status) {
        0 -> "Off"
        1 -> "On"
        2 -> "Read Briefly"
        3 -> "Read in detail"
        else -> ""
    }
    return customDimension
}

/**
 * An empty customDimension uses the overload without dimensions, so an empty map is never passed
 * on.
 */
fun sendLog(
    pageId: String,
    eventInfo: LoggingInfo,
    customDimension: Map<String, String> = HashMap()
) {
    if (customDimension.isNotEmpty()) {
        SALogUtil.insertSALog(pageId, eventInfo.id, eventInfo.name, HashMap(customDimension))
    } else {
        SALogUtil.insertSALog(pageId, eventInfo.id, eventInfo.name)
    }
}

fun sendEventLogWithoutCustomDimension(pageId: String, eventInfo: LoggingInfo) {
    sendLog(pageId, eventInfo)
}

fun sendPageOpenLog(pageId: String) {
    SALogUtil.insertSALog(pageId)
}

/**
 * Records two entries: the all-apps switch and the count of apps with mainSwitchAllowed. A null or
 * empty list counts as 0. An exception in either call skips whatever remains.
 */
fun sendAllAppsStatusLog(context: Context, allApps: ArrayList<AppDetail>?, value: Boolean) {
    try {
        var allowNumberOfApps = 0
        allApps?.let {
            if (it.isNotEmpty()) {
                val allowNotiApps = ArrayList<AppDetail>()
                it.forEach { appDetail ->
                    if (appDetail.mainSwitchAllowed) {
                        allowNotiApps.add(appDetail)
                    }
                }
                if (allowNotiApps.isNotEmpty()) {
                    allowNumberOfApps = allowNotiApps.size
                }
            }
        }
        setStatusLog(context, ManageNotificationByApps.Status.allApps.id, value)
        setStatusLog(context, ManageNotificationByApps.Status.allowNumberOfApps.id, allowNumberOfApps.toString())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Booleans are stored as "1" or "0".
 */
fun setStatusLog(context: Context, key: String, status: Boolean) {
    SALogUtil.registerPrefDetailSALog(context, key, if (status) "1" else "0")
}

fun setStatusLog(context: Context, key: String, status: String) {
    SALogUtil.registerPrefDetailSALog(context, key, status)
}

fun sendHelpWithNotiStatusLog(context: Context, status: LoggingInfo, value: String) {
    setStatusLog(context, status.id, value)
}

/**
 * With smart device selection only the new show-on-watch key is stored, and the mute-on-phone
 * entry is skipped. The show-on-watch value is always the inverse of whenPhoneNotInUse.
 */
fun setSettingsStatusLog(context: Context, settings: NotificationSettings,
                         isSupportEnhancedReadNotificationAloud: Boolean) {
    try {
        if (context.supportSmartDeviceSelection()) {
            setStatusLog(context, Main.Status.showPhoneNotiOnWatchNew.id,
                !settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse)
        } else {
            setStatusLog(
                context, Main.Status.showPhoneNotiOnWatch.id,
                !settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse
            )
            setStatusLog(context, Main.Status.muteNotiOnPhone.id, settings.muteNotificationsOnPhone)
        }
        // dndSyncStatus is a string; only an exact "true" counts as on.
        setStatusLog(context, Main.Status.syncDndSwitch.id, settings.dndSyncStatus == "true")
        setStatusLog(context, AdvancedSettings.Status.showIndicator.id, settings.advancedSettings.indicator)

        if (isSupportEnhancedReadNotificationAloud) {
            val intReadNotificationAloud = settings.advancedSettings.intReadNotificationAloud
            // Nonzero values are shifted up by one, so 0 logs as "0", 1 as "2" and 2 as "3".
            val status = if (intReadNotificationAloud != 0) {
                intReadNotificationAloud + 1
            } else {
                intReadNotificationAloud
            }
            setStatusLog(context, AdvancedSettings.Status.readNotiAloud.id, status.toString())
        } else {
            val status = if (settings.advancedSettings.readNotificationAloud) {
                "1"
            } else {
                "0"
            }
            setStatusLog(context, AdvancedSettings.Status.readNotiAloud.id, status)
        }
        setStatusLog(
            context, AdvancedSettings.Status.showWithDetails.id,
            settings.advancedSettings.showWithDetails
        )
        setStatusLog(
            context, AdvancedSettings.Status.turnOnScreen.id,
            settings.advancedSettings.turnOnScreen
        )
        setStatusLog(
            context, AdvancedSettings.Status.turnOnForNewApps.id,
            settings.advancedSettings.turnOnNewApps
        )
    } catch (e: Exception) {
        // An exception skips every entry after the one that failed.
        e.printStackTrace()
    }
}
