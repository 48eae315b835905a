/*
 * Mutable per-user app record; userId, packageName, name and isAllowed are required, and other
 * fields default to empty, -1 or false.
 */
package com.samsung.android.waterplugin.notifications.data

data class SimpleAppData(
    var userId: Int,
    var packageName: String,
    var name: String,
    var isAllowed: Boolean,
    var description: String = "",
    var pendingType: Int = -1,
    var isOnlyWatchApp: Boolean = false,
    var isCompanion: Boolean = false,
    var isBlocked: Boolean = false,
)
