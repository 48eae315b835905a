package com.samsung.android.companionservice.watchapps.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem

interface WatchAppsPackageDataProvider {
    /**
     * Both getters take the device id and may return null.
     */
    fun getInstalledAppInfoList(deviceId: String): List<WatchAppModel>?
    fun getWatchfaceList(deviceId: String): List<WatchFaceItem>?
}
