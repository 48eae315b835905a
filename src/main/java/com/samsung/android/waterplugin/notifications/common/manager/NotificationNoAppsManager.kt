/*
 * Tracks whether both the watch and phone app lists are empty and tells the listener after every
 * update. A key stays in the map only while its last reported count was 0.
 */
package com.samsung.android.waterplugin.notifications.common.manager

import com.samsung.android.waterplugin.notifications.common.view.interfaces.NoAppsUpdateListener

import java.util.concurrent.ConcurrentHashMap

class NotificationNoAppsManager(private val noAppsUpdateListener: NoAppsUpdateListener) {

    private var noAppsCountMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap()
    private val KEY_WATCH = "watch"
    private val KEY_PHONE = "phone"

    private fun checkAndUpdateView() {
        // A size of 2 means both lists last reported zero. For example, watch 0 and then phone 3
        // leaves size 1, so the listener gets false.
        if (noAppsCountMap.size == 2) {
            noAppsUpdateListener.onNoAppsUpdated(true)
        } else {
            noAppsUpdateListener.onNoAppsUpdated(false)
        }
    }

    fun updateNoAppsMap(isWatchApp: Boolean, appsCount: Int) {
        val key = if (isWatchApp) KEY_WATCH else KEY_PHONE
        if (appsCount == 0) {
            noAppsCountMap[key] = 0
        } else {
            if (noAppsCountMap.containsKey(key)) {
                noAppsCountMap.remove(key)
            }
        }
        checkAndUpdateView()
    }
}
