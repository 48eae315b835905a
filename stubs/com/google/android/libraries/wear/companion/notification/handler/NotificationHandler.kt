// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the callbacks the SDK's notification listener makes to the app that bridges
// notifications to the watch.
package com.google.android.libraries.wear.companion.notification.handler

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.google.android.libraries.wear.companion.notification.parser.ParsedNotification

interface NotificationHandler {
    fun onCreate()

    fun onDestroy()

    fun onListenerConnected(processor: NotificationProcessor)

    fun onListenerDisconnected()

    fun onListenerHintsChanged(hints: Int)

    fun onNotificationParsed(parsedNotification: ParsedNotification)

    fun onNotificationPosted(
        sbn: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap,
        metadata: NotificationMetadata,
    ): NotificationBridgeBehavior

    fun onNotificationRemoved(sbn: StatusBarNotification)

    fun onNotificationSend(
        sbn: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap,
        notificationBridgeBehavior: NotificationBridgeBehavior,
    ): ExtraNotificationData
}
