/*
 * Callback contract that delivers a device's finished update-check results as two kinds, apps and
 * watch faces, each as a possibly null mutable status list.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel

interface WatchAppsStoreUpdateManagerListener {

    fun onFinishAppUpdateCheck(
        deviceId: String,
        itemList: MutableList<WatchAppUpdateStatusModel>?
    )

    fun onFinishWatchfaceUpdateCheck(
        deviceId: String,
        itemList: MutableList<WatchAppUpdateStatusModel>?
    )
}
