/*
 * Declares one callback carrying a device id, a package name and a boolean background usage flag.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import com.samsung.android.wreventhandler.base.EventHandlerListener

interface WatchAppsInfoChangedEventListener : EventHandlerListener {
    fun onAppBackgroundUsageInfoChanged(deviceId: String?, packageName: String?, usageInfo: Boolean)
}
