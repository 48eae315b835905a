package com.samsung.android.waterplugin.watchapps.handler

import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity

/**
 * Talks to the watch for the apps screen: loads the apps in the watch's order (folders included),
 * keeps the recently-used entry aside so the user cannot move it, and sends view type and order
 * changes back.
 */
class AppsScreenUiEventHandler(val host: AppsScreenActivity) {
    val logTag = "AppsScreenUiEventHandler"

    /** The screen to refresh; null once the activity is gone. */
    var screen: AppsScreenActivity? = host

    /** The watch's recently-used entry, re-added last when the order is sent. */
    var recentAppModel: WatchAppFolderUIModel? = null

    private val deviceId: String
        get() = CompanionServiceClient.getInstance().getUserLastSelectedDevice()

    /**
     * Builds the screen's list from the watch's order. The entry of the recent apps (a one-app
     * item whose package names recent apps) is taken out and kept in [recentAppModel].
     */
    fun getRecentlyUsedAppModelFromWatch() {
        val service = CompanionServiceClient.getInstance().companionService ?: return
        val apps: List<WatchAppModel> = CompanionServiceClient.instance.getAllAppsList(deviceId)
        val order = try {
            service.getFolderAppsOrderList(deviceId)
        } catch (e: Exception) {
            WALog.e(logTag, "[getRecentlyUsedAppModelFromWatch] ${e.message}")
            null
        } ?: return
        val models = ArrayList<WatchAppFolderUIModel>()
        recentAppModel = null
        for (item in order.sortedBy { it.orderNum }) {
            val folderApps = item.items.sortedBy { it.orderNum }.mapNotNull { folderItem ->
                apps.firstOrNull { it.packageName == folderItem.packageName && (folderItem.className == null || it.className == folderItem.className) }
            }
            val model = WatchAppFolderUIModel(item.isFolder, folderApps, item.folderName, item.folderColor, item.folderId, item.isTranslatable)
            if (!item.isFolder && item.items.size == 1 && item.items[0].packageName.contains("recent", ignoreCase = true)) {
                recentAppModel = model
            } else {
                models.add(model)
            }
        }
        host.appFolderList = models
    }

    /** Sends the chosen view type (list or grid) with the featured-apps switch as it stands. */
    fun updateViewType(viewType: Int, enableFlag: Boolean) {
        WALog.d(logTag, "[updateViewType] viewType: $viewType, featuredApps: $enableFlag")
        try {
            CompanionServiceClient.getInstance().companionService
                ?.sendAppsScreenSettingsToWearable(deviceId, AppsScreenSettingsInfo(enableFlag, viewType))
        } catch (e: Exception) {
            WALog.e(logTag, "[updateViewType] ${e.message}")
        }
    }
}
