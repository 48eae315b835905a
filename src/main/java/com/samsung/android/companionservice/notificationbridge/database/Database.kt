/*
 * Holds the file name and creation version of the notification history database.
 */
package com.samsung.android.companionservice.notificationbridge.database

internal object Database {
    internal object NotificationHistory {
        internal const val NAME = "NotificationHistory.db"

        internal object Version {
            internal const val CREATE = 2
        }
    }
}
