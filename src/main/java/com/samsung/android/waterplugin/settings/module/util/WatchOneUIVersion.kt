package com.samsung.android.waterplugin.settings.module.util

/**
 * Check OneUI version of the watch.
 *
 * @return `true` if the version of target watch is equal or higher than 8.0.
 */
fun isOneUI8WatchOrHigher(deviceId: String): Boolean {
    val version = getWatchOneUIVersion(deviceId)
    // An unreadable version becomes 0f, so this returns false.
    return version >= 8.0f
}
