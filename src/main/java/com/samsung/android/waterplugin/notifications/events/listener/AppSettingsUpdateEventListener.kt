/*
 * Declares two callbacks for app settings updates with identical parameters: an app with its
 * index, an update event type, an adapter notify type and a watch-app flag.
 */
package com.samsung.android.waterplugin.notifications.events.listener

import com.samsung.android.waterplugin.notifications.data.NotiApp

interface AppSettingsUpdateEventListener {

    fun onAppUpdate(notiApp: NotiApp,
                    index: Int,
                    updateEventType: Int,
                    adapterNotifyType: Int,
                    isWatchApp: Boolean)

    fun addToQueue(notiApp: NotiApp,
                    index: Int,
                    updateEventType: Int,
                    adapterNotifyType: Int,
                    isWatchApp: Boolean)

}
