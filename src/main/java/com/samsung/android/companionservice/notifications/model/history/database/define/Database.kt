/*
 * Holds the notification history database file name and its schema version, which must match the
 * Room @Database version.
 */
package com.samsung.android.companionservice.notifications.model.history.database.define

object Database {
    object NotificationHistory {
        const val NAME = "NotificationHistory.db"
        object Version{
            const val CREATE = 2
        }
    }
}
