/*
 * Helpers for the per-app notification list. Two analytics calls tag their events with the fixed
 * page id "NOTIP104". Two checks ask the companion service whether the apps container applies and
 * whether the call app is on a cloud connection. A last calculation finds which adapter positions
 * around the visible rows to refresh.
 */
package com.samsung.android.waterplugin.notifications.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.log.NULog

object NotificationManageUtils {

    private val TAG: String = NotificationManageUtils::class.java.simpleName
    fun sendAppDetailsLog(packageName: String) {
        ManageNotificationByApps.sendAppNotificationDetailsLog(
            "NOTIP104",
            packageName
        )
    }

    fun sendNotificationSwitchLog(packageName: String, isChecked: Boolean) {
        ManageNotificationByApps.sendAppNotificationSwitchLog(
            "NOTIP104",
            packageName, isChecked
        )
    }

    /**
     * Only a null app list hides the container; an empty list still counts as present.
     */
    fun shouldShowAppsContainer(deviceId: String): Boolean {
        val allWatchApps = CompanionServiceClient.instance.getAllAppsList(deviceId)
        return allWatchApps != null
    }

    /**
     * The connection lookup runs only when the package name is exactly "call", because &&
     * short-circuits.
     */
    fun isCallAppRemoteConnected(packageName: String, deviceId: String): Boolean {
        return packageName == "call" && CompanionServiceClient.instance.getConnectionInfo(deviceId).connectionType == ConnectionType.CLOUD
    }

    /**
     * Needs a LinearLayoutManager; any other layout manager makes the cast throw. Returns a start
     * position and an item count, not an end position.
     */
    fun getItemRangeToUpdate(recyclerView: RecyclerView, count: Int): Pair<Int, Int> {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
        val initialPrefetchItemCount = linearLayoutManager.initialPrefetchItemCount
        NULog.i(
            TAG,
            "getItemRangeToUpdate", "firstVisibleItem: $firstVisibleItem, lastVisibleItem: $lastVisibleItem"
        )
        // Either position is NO_POSITION when no row is visible, for example before layout or with
        // an empty adapter, and then both values of the pair are NO_POSITION.
        if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
            // The prefetch margin extends before the first visible row but never below position 0.
            val firstItemToUpdate = Integer.max(0, firstVisibleItem - initialPrefetchItemCount)
            // Example: visible rows 5..9, prefetch 2 and count 20 give start 3, an inclusive end
            // of 11, and 9 items. The end is capped at count - 1, the last valid position.
            val lastItemToUpdate = Integer.min(count - 1, lastVisibleItem + initialPrefetchItemCount)
            val itemsToUpdate = lastItemToUpdate - firstItemToUpdate + 1
            NULog.i(
                TAG,
                "getItemRangeToUpdate", "firstItemToUpdate: $firstItemToUpdate, lastItemToUpdate: $lastItemToUpdate, itemsToUpdate: $itemsToUpdate"
            )
            return Pair(firstItemToUpdate, itemsToUpdate)
        }
        return Pair(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
    }
}
