/*
 * Receives the permission list fetched for a device and forwards it to the companion's UI side,
 * logging the device id and list size first.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.watchface.permission.WatchFacePermissionGetter
import com.samsung.android.companionservice.watchface.util.WFLog

class WatchFacePermissionListener(private val watchFaceCompanion: WatchFaceCompanion) :
    WatchFacePermissionGetter.OnGetPermissionListener {

    override fun onGetPermission(deviceId: String, permissions: List<CustomPermissionModel>) {
        WFLog.d(watchFaceCompanion.TAG, "onPermissionFetched deviceId : $deviceId, ${permissions.size}")
        // Only the permission list reaches the UI callback; the device id is used just in the log
        // line.
        watchFaceCompanion.notifyUiEventSafely {
            onReceiveWatchFacePermission(permissions)
        }
    }
}
