/*
 * Contract for starting an update check on a device's items; the listener parameter is nullable,
 * so a call may pass no listener at all.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface

interface WatchAppsUpdateCheckInterface {

    fun checkUpdateForAllItem(
        deviceId: String,
        itemList: List<WatchAppUpdateCheckableInterface>,
        listener: WatchAppsItemUpdateCheckEventListener?
    )
}
