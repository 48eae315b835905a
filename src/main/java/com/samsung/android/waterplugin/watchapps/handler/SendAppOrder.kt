/*
 * Sends the reordered folder-app list to the user's last selected device through the companion
 * service. If no device is selected, it returns without sending. Before sending, it may remove one
 * dummy entry and append the recent app, and it changes the caller's list in place.
 */
package com.samsung.android.waterplugin.watchapps.handler

import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.common.utils.VersionCheckHelper
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants

/**
 * Processes send app order on the watch
 */
fun sendAppOrder(handler: AppsScreenUiEventHandler, modifiedAppList: MutableList<WatchAppFolderUIModel>) {
    val selectedDevice = CompanionServiceClient.getInstance().getUserLastSelectedDevice() ?: return
    val list = modifiedAppList
    // For any watch version that does not resolve to WATCH_ONE_UI8, only the first dummy model is
    // removed; the break also stops the loop from reading shifted indices after removeAt.
    if (VersionCheckHelper.resolveVersionCheck(
            handler.host.watchVersion
        ) != WatchAppsUIConstants.VersionCheck.WATCH_ONE_UI8
    ) {
        for (i in 0 until list.size) {
            if (list[i].isDummyModel()) {
                list.removeAt(i)
                break
            }
        }
    }
    // The recent app always goes at the end of the list sent to the watch.
    if (handler.recentAppModel != null) {
        WALog.d(handler.logTag, "[sendAppOrder] adding recent app before sending app_order")
        list.add(handler.recentAppModel!!)
    }
    CompanionServiceClient.getInstance().companionService
        ?.sendFolderAppsOrderChangedRequest(selectedDevice, list)
}
