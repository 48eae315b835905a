/*
 * Routes watch-face event messages by msg.what to the WatchFaceEventListener held by the base
 * handler. Each branch casts msg.obj to its matching WatchFaceEventsData type, logs the payload
 * and calls one listener method with fields from it. If the payload has the wrong type or the
 * listener is not a WatchFaceEventListener, the branch ends without a call. Exceptions thrown by
 * the listener are caught and logged.
 */
package com.samsung.android.companionservice.watchapps.eventhandler

import android.os.Message
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchFaceEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchFaceEventListener
import com.samsung.android.wreventhandler.base.BaseEventHandler

class WatchFaceEventHandler: BaseEventHandler() {

    init {
        // The Int value resolves to the inherited setId(Int), so the logging setId(EventId)
        // overload below is not called here.
        setId(WatchAppsConstants.EventId.WATCHFACE_EVENTS.value)
    }

    override fun handleMessage(msg: Message) {
        // Stays null unless the base handler's listener implements WatchFaceEventListener.
        var listener : WatchFaceEventListener? = null

        // msg.what is matched against WatchFaceEventId values, so for example what = 1 takes the
        // removal branch and what = 4 the list branch.
        if (msg.what == WatchFaceEventId.EVENT_WATCHFACE_INSTALLED.value) {
            WALog.i(TAG, "[handleMessage] EVENT_WATCHFACE_INSTALLED")
            // The safe cast gives null rather than throwing when obj is absent or of another
            // payload type.
            val data: WatchFaceEventsData.InstalledData? = msg.obj as? WatchFaceEventsData.InstalledData
            // The package name is logged through LogHelper.s rather than WALog.i, unlike the other
            // branches.
            LogHelper.s("[handleMessage] watchface installed: [", data?.watchface?.packageName, "]", WALog, TAG)
            // A listener of any other type leaves listener null, which the next check turns into
            // an early return.
            if (getListener() is WatchFaceEventListener) { listener = getListener() as WatchFaceEventListener }
            // The log lines above have already run, so a dropped event still shows up in the log,
            // with null fields.
            if (data == null || listener == null) { return }
            try {
                listener.onCompletedWatchFaceInstallation(data.nodeId, data.watchface)
            } catch (e: Exception) {
                LogHelper.o("[handleMessage] exception: ", e.message, WALog, TAG)
            }

        } else if (msg.what == WatchFaceEventId.EVENT_WATCHFACE_REMOVAL_COMPLETED.value) {
            WALog.i(TAG, "[handleMessage] EVENT_WATCHFACE_REMOVAL_COMPLETED")
            val data: WatchFaceEventsData.AppRemovedData? = msg.obj as? WatchFaceEventsData.AppRemovedData
            WALog.i(TAG, "[handleMessage] packageName: [${data?.packageName}] isSuccess: [${data?.isSuccess}]")
            if (getListener() is WatchFaceEventListener) { listener = getListener() as WatchFaceEventListener }
            if (data == null || listener == null) { return }
            try {
                listener.onCompletedWatchFaceRemoval(data.nodeId, data.packageName, data.isSuccess)
            } catch (e: Exception) {
                LogHelper.o("[handleMessage] exception: ", e.message, WALog, TAG)
            }

        } else if (msg.what == WatchFaceEventId.EVENT_FEATURED_WATCHFACE_UPDATED.value) {
            WALog.i(TAG, "[handleMessage] EVENT_FEATURED_WATCHFACE_UPDATED")
            // This payload carries the device id and the featured watch-face list that are passed
            // on unchanged.
            val data: WatchFaceEventsData.FeaturedWatchfaceUpdatedData? =
                msg.obj as? WatchFaceEventsData.FeaturedWatchfaceUpdatedData
            WALog.i(TAG, "[handleMessage] deviceId: [${data?.deviceId}] " +
                        "featuredWatchfaceCount: [${data?.featuredWatchfaceList?.size}]")
            if (getListener() is WatchFaceEventListener) { listener = getListener() as WatchFaceEventListener }
            if (data == null || listener == null) { return }
            try {
                listener.onFeaturedWatchFaceUpdate(data.deviceId, data.featuredWatchfaceList)
            } catch (e: Exception) {
                LogHelper.o("[handleMessage] exception: ", e.message, WALog, TAG)
            }

        } else if (msg.what == WatchFaceEventId.EVENT_WATCHFACE_UPDATE_RECEIVED.value) {
            WALog.i(TAG, "[handleMessage] EVENT_WATCHFACE_UPDATE_RECEIVED")
            // The logged update count is the size of updatableList, or null when the payload is
            // missing.
            val data: WatchFaceEventsData.UpdateInfoData? = msg.obj as? WatchFaceEventsData.UpdateInfoData
            WALog.i(TAG, "[handleMessage] deviceId: [${data?.deviceId}] updateCount: [${data?.updatableList?.size}]")
            if (getListener() is WatchFaceEventListener) { listener = getListener() as WatchFaceEventListener }
            if (data == null || listener == null) { return }
            try {
                listener.onWatchFaceUpdateInfoReceived(data.deviceId, data.updatableList)
            } catch (e: Exception) {
                LogHelper.o("[handleMessage] exception: ", e.message, WALog, TAG)
            }

        } else if (msg.what == WatchFaceEventId.EVENT_WATCHFACE_LIST_UPDATED.value) {
            WALog.i(TAG, "[handleMessage] EVENT_WATCHFACE_LIST_UPDATED")
            val data: WatchFaceEventsData.InstalledListUpdatedData? =
                msg.obj as? WatchFaceEventsData.InstalledListUpdatedData
            WALog.i(TAG, "[handleMessage] deviceId: [${data?.deviceId}] " +
                        "wf size: [${data?.watchfaceList?.size}]")
            if (getListener() is WatchFaceEventListener) { listener = getListener() as WatchFaceEventListener }
            if (data == null || listener == null) { return }
            try {
                // The whole installed list for the device is handed over in one call.
                listener.onInstalledWatchFaceListUpdated(data.deviceId, data.watchfaceList)
            } catch (e: Exception) {
                LogHelper.o("[handleMessage] exception: ", e.message, WALog, TAG)
            }

        } else {
            // Any other what value, for example 5, is only logged and nothing is dispatched.
            LogHelper.j("[handleMessage] could not handle eventID [", msg.what, "]", WALog, TAG)
        }
    }

    /**
     * Logs the numeric id and then registers it through the base class.
     */
    fun setId(eventId : WatchAppsConstants.EventId) {
        LogHelper.j("set event Id: [", eventId.value, "]", WALog, TAG)
        super.setId(eventId.value)
    }

    companion object {
        val TAG = "WatchFaceEventHandler"
    }

    /**
     * These values are compared directly with msg.what, so the senders must use the same numbers,
     * 0 to 4.
     */
    enum class WatchFaceEventId(val value: Int) {
        EVENT_WATCHFACE_INSTALLED(0),
        EVENT_WATCHFACE_REMOVAL_COMPLETED(1),
        EVENT_FEATURED_WATCHFACE_UPDATED(2),
        EVENT_WATCHFACE_UPDATE_RECEIVED(3),
        EVENT_WATCHFACE_LIST_UPDATED(4)
    }
}
