/*
 * Declares callbacks for finished watch app installs and removals and for a refreshed app list,
 * all keyed by a nullable device id.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.wreventhandler.base.EventHandlerListener

interface WatchAppsEventListener : EventHandlerListener{

    fun onCompletedAppInstallation(deviceId: String?, installedApp: WatchAppModel?)

    fun onCompletedAppRemoval(deviceId: String?, packageName: String?, isCompleted: Boolean)

    fun onWatchAppsListUpdated(deviceId: String?, appsList: List<WatchAppModel>?)
}
