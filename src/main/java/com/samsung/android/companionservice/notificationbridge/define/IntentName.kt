/*
 * Collects the intent action strings used by the notification bridge. They cover sending, removing
 * and listing notifications between phone and watch, a flush test request, and broadcasts for
 * plugin changes, wearing state, watch PSM changes, device connection, notification policy and
 * wrist detection. Senders and receivers match on the exact string values, so changing one here
 * changes which broadcasts are delivered.
 */
package com.samsung.android.companionservice.notificationbridge.define

object IntentName {
    // Samsung Specifics
    const val ACTION_SEND_NOTIFICATION_VIA_INTENT_TO_WATCH = "com.samsung.android.wear.notification.action.SEND_NOTIFICATION_VIA_INTENT_TO_WATCH"
    const val ACTION_REMOVE_NOTIFICATION_VIA_INTENT_TO_WATCH = "com.samsung.android.wear.notification.action.REMOVE_NOTIFICATION_VIA_INTENT_TO_WATCH"
    const val ACTION_SEND_ACTIVE_NOTIFICATIONS = "com.samsung.android.wear.notification.action.SEND_ACTIVE_NOTIFICATIONS"
    const val ACTION_NOTIFICATION_REMOVED_ON_WATCH = "com.samsung.android.wear.notification.action.NOTIFICATION_REMOVED_ON_WATCH"
    const val ACTION_NOTIFICATION_REMOVED_ON_PHONE = "com.samsung.android.wear.notification.action.NOTIFICATION_REMOVED_ON_PHONE"

    /**
     * This test action uses the watchstatus namespace, like the wearing-state actions, and not the
     * notification namespace above.
     */
    const val ACTION_REQUEST_FLUSH_TEST = "com.samsung.android.wearable.watchstatus.action.REQUEST_FLUSH_TEST"
    // Plugin Changed
    const val ACTION_PLUGIN_CHANGE_NOTI = "com.samsung.android.plugin.ACTION_PLUGIN_CHANGE_NOTI"
    // Watch Status
    const val ACTION_WEARABLE_WEARING_STATE_CHANGED = "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED"
    // For Test
    const val ACTION_WEARABLE_WEARING_STATE_CHANGED_TEST = "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED_TEST"
    // PSM
    const val ACTION_WATCH_PSM_CHANGED = "com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED"
    const val ACTION_DEVICE_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
    // Knox
    const val ACTION_NOTIFICATION_POLICY_CHANGED = "samsung.knox.intent.action.NOTIFICATION_POLICY_CHANGED"
    /**
     * The string value ends in ACTION_WRIST_DETECTION rather than matching the constant's name,
     * and receivers filter on that string.
     */
    const val ACTION_WRIST_DETECTION_SETTING_CHANGED = "com.samsung.android.wearable.action.ACTION_WRIST_DETECTION"
}
