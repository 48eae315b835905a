/*
 * Enum of help button kinds, ending with an INVALID entry.
 */
package com.samsung.android.waterplugin.notifications.constants

enum class NotiHelpButtonType {
    PHONE_NOTIFICATION_ON_WATCH,
    SHOW_PHONE_NOTIFICATION_ON_WATCH,
    MANAGE_APP_NOTIFICATION,
    WATCH_SOUND_AND_VIBRATION,
    MUTE_NOTIFICATIONS_ON_PHONE,
    INVALID
}
