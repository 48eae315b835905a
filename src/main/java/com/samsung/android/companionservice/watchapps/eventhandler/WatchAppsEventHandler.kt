/*
 * Turns messages delivered through the inherited BaseEventHandler into calls on a
 * WatchAppsEventListener. The constructor registers the handler's id, then handleMessage picks a
 * branch by the message's what code, safe-casts the message object to the data class that branch
 * expects, logs it and passes its fields to the listener. A callback runs only when both casts
 * succeed; otherwise the event is only logged.
 */
package com.samsung.android.companionservice.watchapps.eventhandler

import android.os.Message
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsEventListener
import com.samsung.android.wreventhandler.base.BaseEventHandler

/**
 * Event handler handling responses of Watch Apps event commands from the Watch.
 *
 * Whenever the Wearable Remote Event Handler library receives event response from the Watch,
 * which is related to Watch Apps commands, it will trigger the [handleMessage] function of
 * the [WatchAppsEventHandler].
 */
class WatchAppsEventHandler : BaseEventHandler() {

    /**
     * Runs at construction, so the handler carries the WATCH_APP_EVENTS id before any message
     * arrives.
     */
    init {
        super.setId(WatchAppsConstants.EventId.WATCH_APP_EVENTS.value)
    }

    /**
     * Used to dispatch event
     *
     * @param msg - event data
     * @see Message
     */
    override fun handleMessage(msg: Message) {

        val eventId = msg.what
        // A missing listener, or one of another type, becomes null here and skips every callback
        // below.
        val listener = listener as? WatchAppsEventListener
        when (eventId) {
            WatchAppsEventId.EVENT_APP_REMOVAL_COMPLETED.value -> {
                WALog.lli(TAG, "[handleMessage] EVENT_APP_REMOVAL_COMPLETED")
                // A payload of another type, or none, becomes null; the log then prints null
                // fields and no callback fires.
                val appRemovedEvent = msg.obj as? WatchAppsEventsData.AppRemovedData
                WALog.lli(TAG, "[handleMessage] packageName: [${appRemovedEvent?.packageName}] " +
                        "isSuccess: [${appRemovedEvent?.isSuccess}]")
                if (appRemovedEvent != null && listener != null) {
                    // Catching here keeps a failing listener from throwing out of handleMessage.
                    try {
                        listener.onCompletedAppRemoval(appRemovedEvent.nodeId,
                                appRemovedEvent.packageName,
                                appRemovedEvent.isSuccess)
                    } catch (e: Exception) {
                        LogHelper.logException("[handleMessage] exception: ",
                                e.message, WALog, WatchFaceEventHandler.TAG)
                    }

                }
            }
            WatchAppsEventId.EVENT_APP_INSTALLED.value -> {
                WALog.i(TAG, "[handleMessage] EVENT_APP_INSTALLED")
                // For example, what = 1 with an InstalledData object calls
                // onCompletedAppInstallation with its nodeId and watchAppModel.
                val installEvent = msg.obj as? WatchAppsEventsData.InstalledData
                LogHelper.logString("[handleMessage] app installed: [",
                        installEvent?.watchAppModel?.packageName, "]", WALog, TAG)
                if (installEvent != null && listener != null) {
                    try {
                        listener.onCompletedAppInstallation(installEvent.nodeId, installEvent.watchAppModel)
                    } catch (e: Exception) {
                        LogHelper.logException("[handleMessage] exception: ",
                                e.message, WALog, WatchFaceEventHandler.TAG)
                    }

                }
            }
            WatchAppsEventId.EVENT_WATCH_APPS_LIST_UPDATED.value -> {
                WALog.i(TAG, "[handleMessage] EVENT_WATCH_APPS_LIST_UPDATED")
                val updateEvent = msg.obj  as? WatchAppsEventsData.UpdatedData
                WALog.i(TAG, "handleMessage appsCount: [${updateEvent?.appsList?.size}]")
                if (updateEvent != null && listener != null) {
                    try {
                        // This branch passes deviceId, where the other two pass nodeId.
                        listener.onWatchAppsListUpdated(updateEvent.deviceId, updateEvent.appsList)
                    } catch (e: Exception) {
                        LogHelper.logException("[handleMessage] exception: ",
                                e.message, WALog, WatchFaceEventHandler.TAG)
                    }

                }
            }
            else -> LogHelper.logValue("[handleMessage] could not handle eventID [",
                    msg.what, "]", WALog, TAG)
        }
    }

    /**
     * Takes the enum, logs it and hands its integer value to the base setId, replacing the id set
     * in init.
     */
    fun setId(eventId: WatchAppsConstants.EventId) {
        LogHelper.logValue("set event Id: [", eventId.value, "]", WALog, TAG)
        super.setId(eventId.value)
    }

    /**
     * Event IDs handled by this handler
     */
    enum class WatchAppsEventId(val value: Int) {
        /**
         * These values are compared with msg.what, so a code outside 0 to 2 falls to the else
         * branch.
         */
        EVENT_APP_REMOVAL_COMPLETED(0),
        EVENT_APP_INSTALLED(1),
        EVENT_WATCH_APPS_LIST_UPDATED(2)
    }

    companion object {
        val TAG = "WatchAppsEventHandler"
    }

}
