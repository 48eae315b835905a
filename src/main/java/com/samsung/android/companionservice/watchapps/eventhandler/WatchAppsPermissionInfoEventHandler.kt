package com.samsung.android.companionservice.watchapps.eventhandler

import android.os.Message
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsPermissionInfoEventListener
import com.samsung.android.wreventhandler.base.BaseEventHandler

/**
 * Event handler handling responses of Watch Apps Permission Info Event Listener from the Watch.
 *
 * Whenever the Wearable Remote Event Handler library receives event response from the Watch,
 * which is related to Watch Apps commands, it will trigger the [handleMessage] function of
 * the [WatchAppsPermissionInfoEventHandler].
 */
class WatchAppsPermissionInfoEventHandler(): BaseEventHandler() {

    init {
        // Registers under WATCH_APP_PERMISSION_INFO_EVENT until setId(EventId) replaces it.
        super.setId(WatchAppsConstants.EventId.WATCH_APP_PERMISSION_INFO_EVENT.value)
    }

    /**
     * Used to dispatch event
     *
     * @param msg - event data
     * @see Message
     */
    override fun handleMessage(msg: Message) {

        val eventId = msg.what
        when (eventId) {
            WatchAppsPermissionInfoEventId.EVENT_APP_PERMISSION_INFO_RECEIVED.value -> {
                WALog.i(TAG, "[handleMessage] EVENT_APP_PERMISSION_INFO_RECEIVED")
                // Holds PermissionData. A payload of any other type gives null, so nothing reaches
                // the listener.
                val installEvent = msg.obj as? WatchAppsEventsData.PermissionData
                LogHelper.logString("[handleMessage] permissionInfo.packageName: [",
                    installEvent?.permissionInfo?.packageName, "]", WALog, TAG)
                // Reads the inherited listener once into a local val, so the check and the call
                // see the same object.
                val listener = listener
                // Any listener that is not a WatchAppsPermissionInfoEventListener gives null, and
                // the event is dropped after logging.
                val appListener = if (listener is WatchAppsPermissionInfoEventListener) listener as WatchAppsPermissionInfoEventListener else null
                if (installEvent != null && appListener != null) {
                    // Listener exceptions are logged and swallowed rather than rethrown.
                    try {
                        appListener.onCompletedAppPermissionInfo(installEvent.nodeId, installEvent.permissionInfo)
                    } catch (e: Exception) {
                        LogHelper.logException("[handleMessage] exception: ", e.message, WALog, WatchFaceEventHandler.TAG)
                    }

                }
            }
            else -> LogHelper.logValue("[handleMessage] could not handle eventID [", msg.what, "]", WALog, TAG)
        }
    }

    fun setId(eventId: WatchAppsConstants.EventId) {
        LogHelper.logValue("set event Id: [", eventId.value, "]", WALog, TAG)
        super.setId(eventId.value)
    }

    /**
     * Event IDs handled by this handler
     */
    enum class WatchAppsPermissionInfoEventId(val value: Int) {
        /**
         * 0 is the only code handled. Any other msg.what is logged and ignored.
         */
        EVENT_APP_PERMISSION_INFO_RECEIVED(0)
    }

    companion object {
        val TAG = "WatchAppsPermissionInfoEventHandler"
    }
}
