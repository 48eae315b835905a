/*
 * Groups watch face event payloads as nested data classes whose fields match the parameters of
 * WatchFaceEventListener's callbacks.
 */
package com.samsung.android.companionservice.watchapps.common.data

import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem

class WatchFaceEventsData {
    /**
     * Keyed by node id, while the list payloads below are keyed by device id.
     */
    data class InstalledData(val nodeId: String, val watchface: WatchFaceItem)
    data class InstalledListUpdatedData(val deviceId: String, val watchfaceList: List<WatchFaceItem>)
    /**
     * A removal counts as successful unless isSuccess is passed as false.
     */
    data class AppRemovedData(val nodeId: String, val packageName: String, val isSuccess: Boolean = true)
    data class FeaturedWatchfaceUpdatedData(val deviceId: String, val featuredWatchfaceList: ArrayList<AppInfoPromotion>)
    data class UpdateInfoData(val deviceId: String, val updatableList: List<WatchAppUpdateStatusModel>)
}
