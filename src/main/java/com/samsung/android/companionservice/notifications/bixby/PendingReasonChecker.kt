/*
 * Works out the most likely reason the activated watch is not showing notifications and reports it
 * as a numeric guide index, optionally wrapped in a JSON reply. getPendingResultIndex looks up the
 * device and its notification settings, then runs the ConditionChecker tests in a fixed priority
 * order and returns the index of the first one that holds. While checking the last received
 * notification, ConditionChecker writes lastPendingAppName on the outer instance, and
 * buildResultGuide reads that field back to name the app.
 */
package com.samsung.android.companionservice.notifications.bixby

import android.content.Context
import android.provider.Settings
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import org.json.JSONObject

/**
 * Class that check and response the reason why notifications are not coming in the watch.
 */
class PendingReasonChecker {
    private val TAG = PendingReasonChecker::class.simpleName
    /**
     * Label of the app behind the last received notification. It is set once that app and its user
     * are found, even when the app-switch check then returns false, and stays empty until then.
     */
    private var lastPendingAppName: String = ""

    companion object {
        /**
         * The idx values are what callers receive as contentIdx. Declaration order is not the
         * check order: bed time (3) is tested before do-not-disturb (2).
         */
        enum class PendingReasonGuide(val idx: Int) {
            WATCH_ALERT_MODE(1),
            DO_NOT_DISTURB_MODE(2),
            BED_TIME_MODE(3),
            THEATER_MODE(4),
            NOT_WEARING_WATCH_STATE(5),
            USING_PHONE_STATE(6),
            TURN_ON_APP_SWITCH(7),
            DEFAULT_GUIDE(8),
        }
    }

    inner class ConditionChecker {
        fun isWatchAlertModeMute(deviceId: String): Boolean {
            val soundSettings = WRCompanionServiceInterface.getSoundSettings(deviceId)
            return soundSettings.soundMode == SettingsConstant.SOUNDMODE[2]
        }

        /**
         * When dndSyncStatus is the string "true", the watch's own DND state is queried; otherwise
         * the phone's global zen_mode must equal 1. Settings.Global.getInt without a default
         * throws if the setting is absent, and any exception falls back to the watch query.
         */
        fun isDNDMode(
            context: Context,
            settings: NotificationSettings,
            deviceId: String
        ): Boolean {
            return try {
                if (settings.dndSyncStatus == "true") {
                    WRCompanionServiceInterface.getWatchDNDTurnOnNow(deviceId)
                } else {
                    Settings.Global.getInt(context.contentResolver, "zen_mode") == 1
                }
            } catch (e: Exception) {
                WRCompanionServiceInterface.getWatchDNDTurnOnNow(deviceId)
            }
        }

        fun isBedTimeMode(): Boolean {
            return WRCompanionServiceInterface.isBedtimeModeOn()
        }

        fun isTheaterMode(deviceId: String): Boolean {
            return WRCompanionServiceInterface.isTheaterModeOn(deviceId)
        }

        fun isNotWearingWatchState(deviceId: String): Boolean {
            val isWorn = WRCompanionServiceInterface.getWatchWearingState(deviceId)

            // Not being worn counts only when the wrist detection status call also returns true.
            return !isWorn && WRCompanionServiceInterface.getWatchWristDetectionStatus(deviceId)
        }

        fun isUsingPhoneState(settings: NotificationSettings): Boolean {
            val showPhoneNotificationsOnWatch = settings.showPhoneNotificationsOnWatch

            return showPhoneNotificationsOnWatch.whenPhoneNotInUse
        }

        /**
         * Returns false when there is no last notification, when its package has no app entry, or
         * when the notification's user is not found. Otherwise it returns true if either the
         * app-level or the per-user switch is off.
         */
        fun isLastReceivedAppSwitchTurnedOff(device: Device): Boolean {
            val notificationInstance = WRCompanionServiceInterface.getNotificationInstance()
            val receivedNoti = notificationInstance.getTheLastReceivedNotification(device)

            if (receivedNoti == null) {
                NSLog.w(TAG, "isLastReceivedAppSwitchTurnedOff", "LAST RECEIVED NOTIFICATION ERR")
                return false
            }

            val packageName: String = receivedNoti.packageName
            val appInfo: App =
                notificationInstance.getTargetApp(device, packageName)
                    ?: run {
                        NSLog.w(TAG, "isLastReceivedAppSwitchTurnedOff", "$packageName NOT EXIST")
                        return false
                    }

            val appUser: User = appInfo.getUser(receivedNoti.userId) ?: run {
                NSLog.w(TAG, "isLastReceivedAppSwitchTurnedOff", "USER NULL")
                return false
            }

            lastPendingAppName = appInfo.name
            NSLog.i(
                TAG, "isLastReceivedAppSwitchTurnedOff",
                "Last received Info : [${appInfo.packageName}|${appInfo.isAllowed}|${appUser.isAllowed}]"
            )

            return (!appInfo.isAllowed || !appUser.isAllowed)
        }
    }

    fun getPendingResultIndex(context: Context): Int {

        val deviceId = WRCompanionServiceInterface.getActivatedDeviceId()

        if (deviceId == null){
            NSLog.w(TAG, "getPendingResultIndex", "DEVICE ID NULL")
            return PendingReasonGuide.DEFAULT_GUIDE.idx
        }

        val device = Device(deviceId, true)
        val settings = WRCompanionServiceInterface.getNotificationSettings(device)

        if (settings == null) {
            NSLog.w(TAG, "getPendingResultIndex", "SETTINGS NULL")
            return PendingReasonGuide.DEFAULT_GUIDE.idx
        }

        // The first match wins. For example, with DND on and the watch off the wrist, only
        // DO_NOT_DISTURB_MODE (2) is returned. The app-switch check runs last, so
        // lastPendingAppName is refreshed only when no earlier reason applies.
        val pendingReason = if (ConditionChecker().isWatchAlertModeMute(deviceId)) {
            PendingReasonGuide.WATCH_ALERT_MODE.idx
        } else if (ConditionChecker().isBedTimeMode()) {
            PendingReasonGuide.BED_TIME_MODE.idx
        } else if (ConditionChecker().isDNDMode(context, settings, deviceId)) {
            PendingReasonGuide.DO_NOT_DISTURB_MODE.idx
        } else if (ConditionChecker().isTheaterMode(deviceId)) {
            PendingReasonGuide.THEATER_MODE.idx
        } else if (ConditionChecker().isNotWearingWatchState(deviceId)) {
            PendingReasonGuide.NOT_WEARING_WATCH_STATE.idx
        } else if (ConditionChecker().isUsingPhoneState(settings)) {
            PendingReasonGuide.USING_PHONE_STATE.idx
        } else if (ConditionChecker().isLastReceivedAppSwitchTurnedOff(device)) {
            PendingReasonGuide.TURN_ON_APP_SWITCH.idx
        } else {
            PendingReasonGuide.DEFAULT_GUIDE.idx
        }

        return pendingReason
    }

    /**
     * The reply always says success, even for the default guide. An app-switch result gives result
     * "success", contentIdx 7 and a parameters object holding appName; other indexes carry no
     * parameters.
     */
    fun buildResultGuide(context: Context): String {
        val pendingReason = getPendingResultIndex(context)
        var jobj = JSONObject()
        jobj.put("result", "success")
        jobj.put("contentIdx", pendingReason)

        // parameters
        if (pendingReason == PendingReasonGuide.TURN_ON_APP_SWITCH.idx) {
            val param = JSONObject()
            param.put("appName", lastPendingAppName)
            jobj.put("parameters", param)
        }

        return jobj.toString()
    }

	/**
	 * May return a label left by an earlier call, or the empty string if no check has yet reached
	 * an app.
	 */
	fun getLastPendingAppLabel(): String {
		return lastPendingAppName
	}
}
