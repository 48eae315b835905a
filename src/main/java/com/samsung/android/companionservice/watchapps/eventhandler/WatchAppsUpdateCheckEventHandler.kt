package com.samsung.android.companionservice.watchapps.eventhandler

import android.os.Message
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsFinishUpdateCheckEventListener
import com.samsung.android.wreventhandler.base.BaseEventHandler

/**
 * Event handler handling responses of Watch Apps Update Event Listener from the Watch.
 *
 * Whenever the Wearable Remote Event Handler library receives event response from the Watch,
 * which is related to Watch Apps update commands, it will trigger the [handleMessage] function of
 * the [WatchAppsUpdateCheckEventHandler].
 */
class WatchAppsUpdateCheckEventHandler : BaseEventHandler() {

    init {
        // Registers under WATCH_APP_FINISH_APP_UPDATE_INFO_EVENT until setId(EventId) replaces it.
        super.setId(WatchAppsConstants.EventId.WATCH_APP_FINISH_APP_UPDATE_INFO_EVENT.value)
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
            WatchAppsUpdateCheckEventId.EVENT_FINISH_APP_UPDATE_CHECK_EVENT_RECEIVED.value -> {
                WALog.i(TAG, "[handleMessage] EVENT_FINISH_APP_UPDATE_CHECK_EVENT_RECEIVED")
                // Unlike the other handlers, the payload is not logged. A wrongly typed obj
                // silently becomes null, and only the event name is logged.
                val appsList = msg.obj as? WatchAppsEventsData.UpdatedAppList
                // A local copy keeps the type check and the call on one read of the inherited
                // listener.
                val listener = listener
                // Any listener that is not a WatchAppsFinishUpdateCheckEventListener gives null,
                // so the result is dropped.
                val updateCheckListener = if (listener is WatchAppsFinishUpdateCheckEventListener) listener as WatchAppsFinishUpdateCheckEventListener else null
                if (appsList != null && updateCheckListener != null) {
                    try {
                        updateCheckListener.onFinishUpdateCheck(appsList.deviceId, appsList.appsList)
                    } catch (e: Exception) {
                        // Logged under this handler's own TAG, then swallowed.
                        LogHelper.logException("[handleMessage] exception: ", e.message, WALog, TAG)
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
    enum class WatchAppsUpdateCheckEventId(val value: Int) {
        /**
         * 0 is the only code handled. Any other msg.what is logged and ignored.
         */
        EVENT_FINISH_APP_UPDATE_CHECK_EVENT_RECEIVED(0)
    }

    companion object {
        val TAG = "WatchAppsUpdateCheckEventHandler"
    }
}
