/*
 * Lists the watch-side and phone-side events that can be given as the reason for flushing a queue.
 */
package com.samsung.android.companionservice.notificationbridge.define

enum class FlushQueueReason {
    WATCH_CONNECTED,
    WATCH_SETTINGS_CHANGED,
    WATCH_WEARING_EVENT,
    WATCH_REQUEST_MUTE_PENDING_SYNC,
    PHONE_NOTIFICATION_REMOVED,
    PHONE_SCREEN_EVENT,
    PHONE_USER_PRESENT_EVENT,
    PHONE_DOCKED_EVENT,
    PHONE_COVER_EVENT,
}
