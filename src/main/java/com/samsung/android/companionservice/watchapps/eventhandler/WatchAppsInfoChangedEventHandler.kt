package com.samsung.android.companionservice.watchapps.eventhandler

import android.os.Message
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsInfoChangedEventListener
import com.samsung.android.wreventhandler.base.BaseEventHandler

/**
 * Event handler handling responses of Watch Apps Info Event Listener from the Watch.
 *
 * Whenever the Wearable Remote Event Handler library receives event response from the Watch,
 * which is related to Watch Apps commands, it will trigger the [handleMessage] function of
 * the [WatchAppsInfoChangedEventHandler].
 */
public class WatchAppsInfoChangedEventHandler(): BaseEventHandler() {

    init {
        // Registers under WATCH_APP_INFO_CHANGED_EVENT until setId(EventId) replaces it.
        super.setId(WatchAppsConstants.EventId.WATCH_APP_INFO_CHANGED_EVENT.value)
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
            WatchAppsInfoChangedEventId.EVENT_APP_BACKGROUND_USAGE_INFO_CHANGED.value -> {
                WALog.i(TAG, "[handleMessage] EVENT_APP_BACKGROUND_USAGE_INFO_CHANGED")
                // A missing or wrongly typed payload becomes null and the listener is skipped. The
                // fields are still logged, as "null".
                val usageInfoEvent = msg.obj as? WatchAppsEventsData.BackgroundUsageInfoData
                WALog.i(TAG, "handleMessage packageName: [${usageInfoEvent?.packageName}] " +
                            "usageInfo: [${usageInfoEvent?.usageInfo}]")
                // Copies the inherited property into a local val so the type check and the call
                // use the same single read of the listener.
                val listener = listener
                // Any listener that is not a WatchAppsInfoChangedEventListener gives null, so the
                // event is only logged.
                val appListener = if (listener is WatchAppsInfoChangedEventListener) listener as WatchAppsInfoChangedEventListener else null
                if (usageInfoEvent != null && appListener != null) {
                    // Listener exceptions are logged and swallowed rather than rethrown.
                    try {
                        appListener.onAppBackgroundUsageInfoChanged(usageInfoEvent.deviceId,
                                                                        usageInfoEvent.packageName,
                                                                        usageInfoEvent.usageInfo)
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
    enum class WatchAppsInfoChangedEventId(val value: Int) {
        /**
         * 0 is the only code handled here. Any other msg.what falls to the else branch and is just
         * logged.
         */
        EVENT_APP_BACKGROUND_USAGE_INFO_CHANGED(0)
    }

    companion object {
        val TAG = "WatchAppsInfoChangedEventHandler"
    }
}
