/*
 * Declares callbacks for watch face installs, removals, featured list updates, installed list
 * updates and update info, with every parameter non-null.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.wreventhandler.base.EventHandlerListener

interface WatchFaceEventListener : EventHandlerListener {
    /**
     * Installs and removals are keyed by node id, while the three list callbacks take a device id.
     */
    fun onCompletedWatchFaceInstallation(nodeId: String, installedWatchFace: WatchFaceItem)

    /**
     * isCompleted reports the removal outcome, which AppRemovedData carries as isSuccess.
     */
    fun onCompletedWatchFaceRemoval(nodeId: String, packageName: String, isCompleted: Boolean)

    /**
     * The lists are the non-null ones that WatchFaceEventsData carries.
     */
    fun onFeaturedWatchFaceUpdate(deviceId: String, featuredWatchFaceList: ArrayList<AppInfoPromotion>)
    fun onInstalledWatchFaceListUpdated(deviceId: String, installedWatchFaceList: List<WatchFaceItem>)

    fun onWatchFaceUpdateInfoReceived(deviceId: String, updatableList: List<WatchAppUpdateStatusModel>)
}
