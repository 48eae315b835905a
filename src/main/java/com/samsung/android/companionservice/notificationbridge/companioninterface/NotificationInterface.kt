/*
 * Reads a watch's notification data from the companion service binder held by the application and
 * copies it onto Watch objects obtained from WatchFactory. Each method fetches the interface
 * afresh and gives back an empty result, false or null when it is absent. All methods except
 * isWatchMute catch exceptions from the remote calls and log them.
 * createNotificationAppAndSettings runs the app-list update first and hands its Watch to the
 * settings update, so both steps fill the same object.
 */
package com.samsung.android.companionservice.notificationbridge.companioninterface

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus
import com.samsung.android.companionservice.notificationbridge.application.NotificationBridgeApplication
import com.samsung.android.companionservice.notificationbridge.feature.AdvancedPhoneMuteAlertFeature
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.watch.Watch
import com.samsung.android.companionservice.notificationbridge.watch.WatchFactory

object NotificationInterface {
    private const val TAG = "NotificationInterface"

    private fun getInterface(): ICompanionServiceInterface? {
        return NotificationBridgeApplication.iCompanionService
    }

    /**
     * Returns only nodes for which the service has notification settings; a node whose settings
     * are null is skipped, and an exception ends the loop, returning the nodes gathered so far.
     */
    fun getConnectedNodes(): ArrayList<String> {
        val icsi: ICompanionServiceInterface? = getInterface()
        val result: ArrayList<String> = ArrayList()

        if (icsi != null) {
            try {
                val connectedNodeList = icsi.connectedNodeIdFromSDK
                for (node in connectedNodeList) {
                    NBLog.e(TAG, "getConnectedNodes", node)
                    val settings = icsi.getNotificationSettings(Device(node, false))
                    if (settings != null) {
                        NBLog.w(TAG, "getConnectedNodes", "need to create notification list")
                        result.add(node)
                    }
                }
            } catch (ex: Exception) {
                NBLog.e(TAG, "getConnectedNodes", ex)
            }
        }

        return result
    }

    fun createNotificationAppAndSettings(nodeId: String): Watch? {
        // If the app-list step returns null, updateNotificationSettings falls back to looking the
        // watch up through WatchFactory itself.
        return updateNotificationSettings(nodeId, updateNotificationAppList(nodeId))
    }

    /**
     * Has no try/catch, so exceptions from the remote call reach the caller.
     */
    fun isWatchMute(nodeId: String): Boolean {
        val icsi = getInterface() ?: return false

        val settings = icsi.getNotificationSettings(Device(nodeId, false))

        // The safe call makes a null settings object yield false, so only the exact string "mute"
        // reports a muted watch.
        return settings?.watchSoundMode == "mute"
    }

    fun getNotificationSettingsForDump(nodeId: String): String {
        val icsi: ICompanionServiceInterface? = getInterface()
        var result: String
        result = ""

        try {
            val device = Device(nodeId, false)

            if (icsi != null) {
                NBLog.w(TAG, "getNotificationSettingsForDump", "start update : $nodeId")

                // Returns an empty string when no Watch is known for the node, even though the
                // dump itself comes from the service.
                WatchFactory.getWatch(nodeId) ?: return result
                val settings: NotificationSettings? = icsi.getNotificationSettings(device)
                if (settings == null) {
                    NBLog.e(TAG, "getNotificationSettingsForDump", "settings is null")
                    return ""
                }
                // Turns map-style text into one entry per line; for example "{a=1, b=2}" becomes
                // "a=1", a line break, then "b=2".
                result = settings.advancedSettings.toString()
                result = result.replace("{", "")
                result = result.replace("}", "")
                result = result.replace(", ", "\n")
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "getNotificationSettingsForDump", e)
        }

        return result
    }

    fun updateNotificationAppList(nodeId: String): Watch? {
        val icsi: ICompanionServiceInterface? = getInterface()

        if (icsi != null) {
            try {
                val target = WatchFactory.getWatch(nodeId)
                if (target != null) {
                    val packageList: List<AppStatus>? = icsi.getAllAppStatus(Device(nodeId, false))
                    // A null or empty list leaves the watch's previous app status untouched, but
                    // the watch is still returned.
                    if (packageList != null && packageList.isNotEmpty()) {
                        // A fresh list replaces the old one before copying, so entries from an
                        // earlier update do not linger. The timestamp and updateCompanionApps then
                        // act on the new contents.
                        target.allAppStatus = ArrayList()
                        target.allAppStatus.addAll(packageList)
                        target.appDetailsUpdatedTime = System.currentTimeMillis()
                        target.updateCompanionApps()
                        NBLog.v(TAG, "updateNotificationAppList", "size: " + target.allAppStatus.size)

                        val context = NotificationBridgeApplication.applicationContext
                        // Without an application context the mute-alert feature is skipped, while
                        // the updated watch is still returned.
                        if (context != null) {
                            AdvancedPhoneMuteAlertFeature.setWearableAppList(context, target)
                        }
                    } else {
                        NBLog.e(TAG, "updateNotificationAppList", "packageList is null")
                    }

                    return target
                }
            } catch (ex: Exception) {
                NBLog.e(TAG, "updateNotificationAppList", ex)
            }
        }

        // unexpected case
        NBLog.e(TAG, "updateNotificationAppList", "unexpected case!!")

        // Reached when the interface is absent, no Watch exists for the node, or an exception was
        // thrown.
        return null
    }

    /**
     * createWatch lets a caller supply the watch to fill; when it is null the watch is looked up
     * by node ID.
     */
    fun updateNotificationSettings(nodeId: String, createWatch: Watch? = null): Watch? {
        val icsi: ICompanionServiceInterface? = getInterface()

        try {
            val device = Device(nodeId, false)

            if (icsi != null) {
                NBLog.w(TAG, "updateNotificationSettings", "start update : $nodeId")

                val target = createWatch ?: WatchFactory.getWatch(nodeId)

                if (target != null) {
                    val settings: NotificationSettings? = icsi.getNotificationSettings(device)
                    if (settings == null) {
                        NBLog.e(TAG, "updateNotificationSettings", "settings is null")
                        // Null settings return the watch with its earlier settings and status
                        // rather than null.
                        return target
                    }

                    // The new settings are stamped with the current time and take only
                    // whenPhoneNotInUse and muteNotificationsOnPhone from the service's settings.
                    target.settings = Watch.Settings(
                        System.currentTimeMillis(),
                        settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse,
                        settings.muteNotificationsOnPhone
                    )
                    // Wearing and wrist-detection states are fetched by node ID in separate remote
                    // calls after the settings.
                    target.status.wearingState = icsi.getWatchWearingStateByNodeId(nodeId)
                    target.status.wristDetectionState = icsi.getWatchWristDetectionStatus(nodeId)
                    NBLog.d(TAG, "updateNotificationSettings", "feature - " + target.status)
                    NBLog.w(TAG, "updateNotificationSettings", target.settings.toString())

                    return target
                }
            } else {
                NBLog.e(TAG, "updateNotificationSettings", "companion is null")
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "updateNotificationSettings", e)
        }

        // unexpected case
        NBLog.e(TAG, "updateNotificationSettings", "unexpected case!!")

        return null
    }
}
