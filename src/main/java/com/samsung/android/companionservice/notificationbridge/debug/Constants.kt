/*
 * Holds the preferences file and key that store the debug flag, and the ids used to post the debug
 * notification.
 */
package com.samsung.android.companionservice.notificationbridge.debug

object Constants {
    const val NS_PREF_NAME                        = "notification"
    const val NS_PREF_DEBUG_MODE_KEY              = "debug_mode"
    const val NOTIFICATION_CHANNEL_ID             = 990001
    /**
     * Passed to NotificationCompat.Builder as the channel id, while NOTIFICATION_CHANNEL_ID above
     * is the notification id.
     */
    const val NOTIFICATION_CHANNEL_NAME           = "com.samsung.android.companionservice.notificationbridge.debug.NOTIFICATION_CHANNEL_ID"
}
