package com.samsung.android.companionservice.watchapps.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.wreventhandler.base.EventHandlerListener

interface WatchAppsPermissionInfoEventListener : EventHandlerListener {
    /**
     * Keyed by nodeId, not deviceId; the permission info may be null.
     */
    fun onCompletedAppPermissionInfo(nodeId: String, permissionInfo: CustomPermissionModel?)
}
