/*
 * Declares registering AIDL event listeners under integer identifiers and passing a typed event
 * with its info to listeners.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants

interface WatchAppsUIEventProviderInterface {

    fun registerWatchAppsEventListener(listener: IWatchAppsEventListenerInterface, identifier: Int)

    /**
     * Removal takes only the identifier given at registration, not the listener.
     */
    fun unregisterWatchAppsEventListener(identifier: Int)

    fun notifyToListener(eventType: WatchAppsConstants.IWatchAppsEventType, eventInfo: WatchAppEventInfo)
}
