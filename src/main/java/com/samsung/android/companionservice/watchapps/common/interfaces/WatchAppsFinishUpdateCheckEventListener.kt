/*
 * Declares a single callback that hands over a nullable device id and a nullable list of app
 * update statuses.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.wreventhandler.base.EventHandlerListener

interface WatchAppsFinishUpdateCheckEventListener : EventHandlerListener {
    fun onFinishUpdateCheck(deviceId: String?, appsList: List<WatchAppUpdateStatusModel>?)
}
