// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the SDK's notification listener as the bridge drives it (cancel, hints, queue flush,
// the active notifications).
package com.google.android.libraries.wear.companion.notification.handler

import android.service.notification.StatusBarNotification

interface NotificationProcessor {
    val activeNotifications: ActiveNotifications

    fun cancelNotification(key: String)

    fun cancelAllNotifications()

    fun requestListenerHints(hints: Int)

    fun clearRequestedListenerHints()

    fun flushNotificationsQueue()

    /** The notifications the listener shows now; c() reads them. */
    fun interface ActiveNotifications {
        suspend fun c(): Array<StatusBarNotification>
    }
}
