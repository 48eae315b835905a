/*
 * Turns a companion-service app record into per-user rows, and builds the description strings and
 * analytics payloads for an app's notification detail screen. The two description methods copy the
 * sound or vibration name list from the settings view model and drop silent entries. They then
 * turn either the watch's current index or a 1-based selection into a display string. The
 * custom-style log method reads the same view-model lists to add sound and vibration names to a
 * comma-separated payload. The other methods pass payloads to ManageNotificationAppDetails or ask
 * CompanionServiceClient for the watch's installed apps; the object keeps no state beyond its log
 * tag.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.settings.viewmodel.SoundSettingsViewModel

object NotiAppDetailUtils {
    private val TAG = NotiAppDetailUtils::class.java.simpleName

    /**
     * Builds one row per user entry of the app, and users must be non-null. The validity check is
     * on the whole app detail, so either every user becomes a row or none does, and an invalid app
     * gives an empty list.
     */
    fun getAppList(appDetail: AppDetail): ArrayList<SimpleAppData> {
        val appList = ArrayList<SimpleAppData>()
        for (user in appDetail.users!!) {
            if (appDetail.isValid()) {
                val item = SimpleAppData(
                    user.userId,
                    appDetail.packageName,
                    appDetail.name, user.isAllowed
                )
                // Only the owner profile, user id 0, gets the companion or watch-only flag.
                // Companion wins when both are set, and other profiles keep both flags false.
                if (item.userId == 0) { //owner profile
                    if (user.isCompanion) { //phone app
                        item.isCompanion = true
                    } else if (user.isWatchApp) { //watch app
                        item.isOnlyWatchApp = true
                    }
                }
                appList.add(item)
            }
        }
        // Sorting by user id puts the owner profile first. sortBy is stable, so rows with equal
        // ids keep their input order.
        appList.sortBy { it.userId }
        return appList
    }

    /**
     * Returns the label for the chosen notification sound. A selectedIndex of 0 means following
     * the watch default; any other value is a 1-based position in the list once silent entries are
     * removed. Returns an empty string when the view model is null, the list is empty, the
     * position is past the end or the picked name is empty.
     */
    fun getNotificationSoundDescriptionText(context: Context, viewModel: SoundSettingsViewModel?, selectedIndex: Int): String {
        viewModel ?: NULog.d(TAG, "getNotificationSoundDescriptionText", "SoundSettingsViewModel is null")

        // Works on a copy, so removing silent entries never changes the view model's list.
        val notificationSoundList = ArrayList<String>()
        viewModel?.notificationSoundList?.let { notificationSoundList.addAll(it) }

        var watchSoundIndex: Int? = null
        if (notificationSoundList.isNotEmpty()) {
            // remove drops only the first match, so each label removes at most one entry.
            val silentOptionRemoved = notificationSoundList.remove("Silent")
            val silentOptionUiValueRemoved = notificationSoundList.remove(context.getString(R.string.alert_style_slient))
            if (selectedIndex == 0) {
                val defaultSoundText = context.getString(R.string.alert_style_default_notification_sound)
                try {
                    watchSoundIndex = viewModel?.notificationSoundIndex?.value
                    NULog.d(TAG, "getNotificationSoundDescriptionText", "watchSoundIndex : $watchSoundIndex")

                    // The watch index counts the silent entry, so after removal it is shifted down
                    // by one, and only once even if both labels were removed. Example: the list
                    // Silent, A, B with watch index 2 becomes A, B with index 1, which gives B
                    // inside the default-sound format string.
                    if (watchSoundIndex != null) {
                        if (silentOptionRemoved || silentOptionUiValueRemoved) {
                            //reset the selected sound option after removing the silent option from the notification tone list
                            watchSoundIndex -= 1
                            NULog.d(
                                TAG,
                                "getNotificationSoundDescriptionText",
                                "watchSoundIndex after removed silent option : $watchSoundIndex"
                            )
                        }
                        val selectedNotificationSound = notificationSoundList[watchSoundIndex]
                        if (selectedNotificationSound.isNotEmpty()) {
                            return context.getString(R.string.alert_style_default_notification_sound_ps, selectedNotificationSound)
                        }
                    }
                    return defaultSoundText
                } catch (e: Exception) {
                    e.printStackTrace()
                    NULog.e(TAG, "getNotificationSoundDescriptionText", "exception: ${e.message}")
                    return defaultSoundText
                }
            } else {
                // Example: with the list A, B left after silent removal, selectedIndex 2 reads
                // position 1 and returns B. selectedIndex 3 is past the end and is only logged.
                if (selectedIndex <= notificationSoundList.size) {
                    val selectedNotificationSound = notificationSoundList[selectedIndex - 1]
                    if (selectedNotificationSound.isNotEmpty()) {
                        return selectedNotificationSound
                    }
                } else {
                    NULog.e(
                        TAG,
                        "getNotificationSoundDescriptionText", "selectedIndex: $selectedIndex, size : ${notificationSoundList.size} "
                    )
                }
            }
        } else {
            NULog.d(TAG, "getNotificationSoundDescriptionText", "sound list is empty")
        }
        return ""
    }

    /**
     * Mirrors the sound description for vibration names. A selectedIndex of 0 turns the watch's
     * vibration index into the default-vibration format string, shifted down by one when a silent
     * entry was removed; other values are 1-based positions. Unlike the sound version, it does not
     * log a null view model or caught exceptions.
     */
    fun getNotificationVibrationDescriptionText(
        context: Context,
        viewModel: SoundSettingsViewModel?,
        selectedIndex: Int
    ): String {
        val notificationVibrationList = ArrayList<String>()
        viewModel?.notificationVibrationList?.let { notificationVibrationList.addAll(it) }

        var watchVibrationIndex: Int?
        if (notificationVibrationList.isNotEmpty()) {
            val silentOptionRemoved = notificationVibrationList.remove("Silent")
            val silentOptionUiValueRemoved = notificationVibrationList.remove(context.getString(R.string.alert_style_slient))
            if (selectedIndex == 0) {
                val defaultVibrationText = context.getString(R.string.alert_style_default_notification_vibration)
                try {
                    watchVibrationIndex = viewModel?.notificationVibrationIndex?.value
                    NULog.d(TAG, "getNotificationVibrationDescription", "watchVibrationIndex : $watchVibrationIndex")

                    if (watchVibrationIndex != null) {
                        if (silentOptionRemoved || silentOptionUiValueRemoved) {
                            watchVibrationIndex -= 1
                            NULog.d(
                                TAG,
                                "getNotificationVibrationDescription",
                                "watchVibrationIndex after silent option removed : $watchVibrationIndex"
                            )
                        }
                        val selectedNotificationVibration = notificationVibrationList[watchVibrationIndex]
                        if (selectedNotificationVibration.isNotEmpty()) {
                            return context.getString(
                                R.string.alert_style_default_notification_vibration_ps,
                                selectedNotificationVibration
                            )
                        }
                    }
                    return defaultVibrationText
                } catch (e: Exception) {
                    e.printStackTrace()
                    return defaultVibrationText
                }
            } else {
                if (selectedIndex <= notificationVibrationList.size) {
                    val selectedNotificationVibration = notificationVibrationList[selectedIndex - 1]
                    if (selectedNotificationVibration.isNotEmpty()) {
                        return selectedNotificationVibration
                    }
                } else {
                    NULog.e(
                        TAG,
                        "getNotificationVibrationDescription", "selectedIndex: $selectedIndex, size : ${notificationVibrationList.size} "
                    )
                }
            }
        } else {
            NULog.d(TAG, "getNotificationVibrationDescription", "vibration list is empty")
        }
        return ""
    }

    /**
     * The watch app lookup runs first, so the companion service is called even when the package
     * does not match.
     */
    fun shouldShowKakaoTalkDescription(deviceID: String, packageName: String): Boolean {
        return isKakaoTalkInstalledOnWatch(deviceID) && packageName == "com.kakao.talk"
    }

    /**
     * Asks the companion service for the watch's full app list on every call. A null list, or one
     * with no entry of that exact package name, gives false.
     */
    fun isKakaoTalkInstalledOnWatch(deviceID: String): Boolean {
        val allWatchApps = CompanionServiceClient.instance.getAllAppsList(deviceID)
        val kakaoTalkAppList = allWatchApps?.filter { it.packageName == "com.kakao.talk" }
        return if (!kakaoTalkAppList.isNullOrEmpty()) {
            NULog.d(TAG, "isKakaoTalkInstalledOnWatch", "returning true")
            true
        } else {
            NULog.d(TAG, "isKakaoTalkInstalledOnWatch", "returning false")
            false
        }
    }

    /**
     * Builds the payload from the app's letter code. When the app has an alert style, it adds the
     * custom flag, the silent flag and the sound and vibration names, then sends the payload
     * through ManageNotificationAppDetails. Unlike the description methods, this one reads the
     * view model's lists as they are, without removing silent entries.
     */
    fun prepareAndSendCustomStyleStatusLog(context: Context, customStyle: Boolean, isSilent: Boolean, appDetail: AppDetail, soundSettingsViewModel: SoundSettingsViewModel

    ) {
        /**
         * Sends the custom alert style status as an SA log in the form
         * "app code,custom style (1/0),a (sound on) or b (silent)[,sound][,vibration]".
         */
        val hashMap = HashMap<String, Char>()
        hashMap["com.samsung.android.messaging"] = 'a' // 97
        hashMap["com.whatsapp"] = 'b' // 98
        hashMap["com.kakao.talk"] = 'c' // 99
        hashMap["com.facebook.orca"] = 'd' // 100
        hashMap["jp.naver.line.android"] = 'e' // 101
        hashMap["org.telegram.messenger"] = 'f' // 102
        hashMap["com.tencent.mm"] = 'g' // 103
        hashMap["com.google.android.apps.messaging"] = 'h'
        hashMap["com.google.android.talk"] = 'i'
        var content = ""
        // Known package names map to one letter each. Any other package falls back to 'e', which
        // is also the code of one listed package, so those two cannot be told apart in the log.
        content += if (hashMap.containsKey(appDetail.packageName)) {
            hashMap[appDetail.packageName]
        } else {
            'e' //set default as LINE - 101
        }
        // Without an alert style, the payload is the single letter code and nothing else.
        if (appDetail.alertStyle != null) {
            content = content.plus(",")
            content = content.plus(if (customStyle) 1 else 0)
            content = content.plus(",")
            if (isSilent) {
                content = content.plus("b")
            } else {
                content = content.plus("a")
                // Sound names come from notificationSoundList, and vibration names come from
                // notificationVibrationList.
                val keyNotiSoundsList = soundSettingsViewModel.notificationSoundList
                val keyNotiVibrationList = soundSettingsViewModel.notificationVibrationList
                // Each field's comma is added before its value is looked up, so a missing or
                // out-of-range name leaves an empty field, for example "c,1,a,,x".
                if (!keyNotiSoundsList.isNullOrEmpty()) {
                    val sound = appDetail.alertStyle!!.sound
                    content = content.plus(",")
                    // A sound of 0 means the watch default, so the view model's current index is
                    // used directly on the full list. An out-of-range index is caught and leaves
                    // the field empty.
                    if (sound == 0) {
                        try {
                            val soundIndex = soundSettingsViewModel.notificationSoundIndex.value
                            if (soundIndex != null) {
                                val hourlChimes = keyNotiSoundsList[soundIndex]
                                if (hourlChimes.isNotEmpty()) {
                                    content = content.plus(hourlChimes)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        var oldData: String? = null
                        val iterator: Iterator<String> = keyNotiSoundsList.iterator()
                        while (true) {
                            if (iterator.hasNext()) {
                                val data: String = iterator.next()
                                // Checks whether the list holds a silent or default-sound entry,
                                // which decides whether the stored sound value already lines up
                                // with list positions.
                                if (data == "Silent" || data == context.getString(R.string.alert_style_default_notification_sound)) {
                                    oldData = data
                                    break
                                }
                            } else {
                                break
                            }
                        }
                        var index = sound
                        // Without such an entry, the stored value is treated as 1-based. Example:
                        // for the list A, B, C, sound 2 gives index 1 and adds B, while with a
                        // Silent entry present, sound 2 adds the third name. An index at or past
                        // the list size adds nothing.
                        if (oldData == null) {
                            index -= 1
                        }
                        if (index < keyNotiSoundsList.size) {
                            content = content.plus(keyNotiSoundsList[index])
                        }
                    }
                }
                if (!keyNotiVibrationList.isNullOrEmpty()) {
                    content = content.plus(",")
                    val vibration = appDetail.alertStyle!!.vibration
                    // Uses the same rule as for sound. A value of 0 reads the view model's
                    // vibration index on the full list; any other value is used directly, or
                    // reduced by one when no silent or default-vibration entry is present.
                    if (vibration == 0) {
                        try {
                            val vibrationIndex = soundSettingsViewModel.notificationVibrationIndex.value
                            if (vibrationIndex != null) {
                                val vibrationData = keyNotiVibrationList[vibrationIndex]
                                if (vibrationData.isNotEmpty()) {
                                    content = content.plus(vibrationData)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        var oldVibration: String? = null
                        for (vib in keyNotiVibrationList) {
                            // Vibration entries are matched against the default-vibration label.
                            if (vib == "Silent" || vib ==
                                context.getString(R.string.alert_style_default_notification_vibration)
                            ) {
                                oldVibration = vib
                                break
                            }
                        }
                        var index = vibration
                        if (oldVibration == null) {
                            index -= 1
                        }
                        if (index < keyNotiVibrationList.size) {
                            content = content.plus(keyNotiVibrationList[index])
                        }
                    }
                }
            }
        }
        ManageNotificationAppDetails.sendCustomStyleLog(context, content)
    }

    /**
     * Counts the rows allowed in the app settings for which the platform still reports
     * notifications disabled for that user and package, then sends "package,userCount,count".
     * userCount comes from the app's user entries, which must be non-null, not from items. A null
     * context sends nothing.
     */
    fun sendAppInstanceLog(context: Context?, items: ArrayList<SimpleAppData>, appDetail: AppDetail) {
        context?.let {
            var allowSwitchOnCount = 0
            val userCount = appDetail.users!!.size
            items.forEach { noti ->
                if (noti.isAllowed &&
                    !it.semAreNotificationsEnabledForPackage(noti.userId, noti.packageName)
                ) {
                    allowSwitchOnCount += 1
                }
            }
            ManageNotificationAppDetails.sendAppInstanceLog(
                context, appDetail.packageName + ","
                        + userCount + "," + allowSwitchOnCount
            )
        }
    }

    /**
     * Passes on the phone app switch state only when a context is available.
     */
    fun sendPhoneAppStatusLog(context: Context?, packageName: String, checked: Boolean) {
        context?.let {
            ManageNotificationAppDetails.sendPhoneAppStatusLog(
                context, packageName, checked
            )
        }
    }

}
