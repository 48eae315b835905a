/*
 * Holds constants shared by the notification code: a preference name, enums that pair each option
 * with a stored value, broadcast action strings for showing watch-only notifications on the phone,
 * and keys for OOBE and restore completion flags.
 */
package com.samsung.android.plugin.sharedlib.notification

import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility

object NotificationConstants {

    const val NOTIFICATION_PREFERENCE: String = "notification_preference"

    enum class PackageType {
        ALL, PHONE, WATCH
    }

    /**
     * Each option carries the Boolean it stands for, so OFF maps to false and ON to true.
     */
    enum class WRIST_OPTION(val status: Boolean) {
        OFF(false),
        ON(true)
    }

    enum class OnlyWatchNotificationAction(val action: String) {
        UPDATE_GW("com.samsung.android.waterplugin.notifications.UPDATE"),
        SHOW_ON_PHONE_GW("com.samsung.android.waterplugin.notifications.SHOW_ON_PHONE"),
        SHOW_ON_PHONE_CMC("com.samsung.android.mdecservice.EXT_GALAXY_WEARABLE"),
        /**
         * This action reuses the constant from TipsAndUserManualSharedUtility, so it changes
         * whenever that constant changes.
         */
        SHOW_ON_PHONE_TIPS(TipsAndUserManualSharedUtility.TIPS_CREATE_NOTIFICATION_ACTION),
    }

    const val REQUEST_WATCH_ONLY_NOTIFICATION_SEND =
        "com.samsung.android.companionservice.notificationbridge.REQUEST_WATCH_ONLY_NOTIFICATION_SEND"


    const val IS_OOBE_COMPLETED: String = "is_oobe_completed"
    const val IS_RESTORE_COMPLETED: String = "is_restore_completed"

    /**
     * Indexes start at 1, not at the ordinal, so code that stores or compares them must read
     * index.
     */
    enum class RESTORE_COMPLETE_TYPE(val index: Int) {
        COMMON_SETTINGS(1),
        APP_LISTS(2),
        ALERT_STYLES(3)
    }

    enum class VIRTUAL_CALL_NAME(val virtualName: String) {
        INCOMING_CALL("incoming_call"),
        MISSED_CALL("missed_call"),
        VOICE_MAIL("voice_mail")
    }
    }
