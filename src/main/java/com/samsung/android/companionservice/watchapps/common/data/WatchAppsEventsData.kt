package com.samsung.android.companionservice.watchapps.common.data

import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel

/**
 * The payloads the watch-apps handlers post as message objects to the event handlers, which hand
 * their fields on to the registered listeners. Install and removal payloads carry a nodeId, list
 * payloads a deviceId.
 */
class WatchAppsEventsData {
    data class InstalledData(val nodeId: String, val watchAppModel: WatchAppModel)
    data class AppRemovedData(val nodeId: String, val packageName: String, val isSuccess: Boolean = true)
    data class UpdatedData(val deviceId: String, val appsList: List<WatchAppModel>)
    data class UpdatedAppList(val deviceId: String, val appsList: List<WatchAppUpdateStatusModel>)
    data class PermissionData(val nodeId: String, val permissionInfo: CustomPermissionModel?)
    data class BackgroundUsageInfoData(val deviceId: String, val packageName: String, val usageInfo: Boolean)
}
