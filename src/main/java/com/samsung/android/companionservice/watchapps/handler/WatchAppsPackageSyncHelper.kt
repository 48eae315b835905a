/*
 * Runs a staged sync of one watch device's app data: apps list, then icons, then watchface list
 * and app order, with each request chosen from per-device flags read through sharedPrefUtil.
 * syncApps records the listener and device, arms a countdown timer and a retry budget, then sends
 * the next missing request. retryAppsSync spends one unit of that budget per resend.
 * finishAppsSync ends a run by clearing the budget, cancelling the timer, reporting SUCCESS or
 * FAILED to the listener and dispatching a list-updated event. If the timer expires first, a
 * missing apps list is requested again and SYNC_TIMEOUT is reported.
 */
package com.samsung.android.companionservice.watchapps.handler

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.EventId
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.WatchAppsSyncResult
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.WatchAppsSyncTimeOut
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData.UpdatedData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsSyncEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsEventHandler.WatchAppsEventId
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.utils.WatchAppsSharedPrefUtil
import com.samsung.android.wreventhandler.EventHandlerManager

class WatchAppsPackageSyncHelper(
    private val objectFactory: WatchAppsObjectFactory,
    private val packageHelper: WatchAppsPackageHandlerHelper,
    private val requestSender: WatchAppsPackageRequestSender
) {
    private val TAG = "WatchAppsPackageSyncHelper"

    private val sharedPrefUtil: WatchAppsSharedPrefUtil = objectFactory.sharedPrefUtil
    private val mEventHandlerManager: EventHandlerManager =
        objectFactory.eventHandlerManager

    /**
     * Tick interval in milliseconds. onTick only logs, so this sets how often a tick is logged
     * during the timeLimit.value countdown.
     */
    private val SYNC_TIME_INTERVAL: Long = 5000
    /**
     * retryAppsSync decrements before it checks for a value above 0. A budget of 5 therefore
     * allows at most four resends: the steps to 4, 3, 2 and 1 each resend, and the step to 0
     * stops.
     */
    private val MAX_SYNC_RETRY_COUNT: Int = 5
    /**
     * Remaining retries. A value of 0 or below makes the next syncApps restart at
     * MAX_SYNC_RETRY_COUNT, while a positive value is kept across syncApps calls.
     */
    private var syncRetryCount = 0
    /**
     * Device whose apps list is requested again when the timer expires, with empty meaning none.
     * It is set only when syncApps gets a listener and is cleared after a timeout resend.
     */
    private var syncDeviceId: String = ""

    /**
     * The timer, stopSyncTimer and syncApps all read this field. When it is null, timeout and
     * result reports are skipped.
     */
    private var syncEventListener: WatchAppsSyncEventListener? = null
    private var syncTimer: CountDownTimer? = null

    /**
     * The total duration comes from timeLimit.value. The callbacks read this helper's fields when
     * they fire, not when the timer is built.
     */
    private fun getCountDownTimer(timeLimit: WatchAppsSyncTimeOut = WatchAppsSyncTimeOut.DEFAULT)
            = object : CountDownTimer(timeLimit.value, SYNC_TIME_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            WALog.d(TAG, "[syncTimer] onTick")
        }

        override fun onFinish() {
            WALog.i(TAG, "[syncTimer] onFinish")

            // With no listener, expiry does nothing, not even the apps list resend.
            if (syncEventListener != null) {
                if (syncDeviceId.isNotEmpty()
                    && !sharedPrefUtil.getAppsListSyncStatus(syncDeviceId)) {
                    WALog.e(TAG, "[syncTimer] onFinish: " +
                            "Timer expired but apps list not found for [$syncDeviceId], send request again!")
                    requestSender.sendAppsListRequest(syncDeviceId)
                    // Clearing the device makes a later expiry skip the resend until syncApps is
                    // called with a listener again.
                    syncDeviceId = ""
                }
                // This is reported on every expiry that has a listener, including when the apps
                // list was already synced.
                syncEventListener?.onFinishWatchAppsSync(WatchAppsSyncResult.SYNC_TIMEOUT)
            }
        }
    }

    private fun sendRequestForAppsSync(deviceId: String) {
        WALog.lli(TAG, "[sendRequestForAppsSync] current retry count [$syncRetryCount]")

        // Example: with the list synced and icons unsynced, only the icon request is sent. With
        // both synced and the watchface unsynced, the watchface request is sent and then the order
        // request.
        if (sharedPrefUtil.getAppsListSyncStatus(deviceId)) {
            if (!sharedPrefUtil.getIconSyncStatus(deviceId)) {
                WALog.lli(TAG, "[sendRequestForAppsSync] Apps list is synced but icon is not synced")
                requestSender.sendAppsIconRequest(deviceId)
            } else {
                if (!sharedPrefUtil.getWatchfaceListSyncStatus(deviceId)) {
                    WALog.lli(TAG, "[sendRequestForAppsSync] Watchface list is not synced, sending request")
                    packageHelper.sendWatchfaceListRequest(deviceId)
                } else {
                    WALog.lli(TAG, "[sendRequestForAppsSync] Apps list, icon list and watchface are already synced")
                    // When everything is synced the run ends here, but execution continues and the
                    // app order request below is still sent.
                    finishAppsSync(deviceId, true)
                }
                WALog.lli(TAG, "[sendRequestForAppsSync] send app order request")
                requestSender.sendAppsOrderRequest(deviceId)
            }
        } else {
            WALog.lli(TAG, "[sendRequestForAppsSync] Apps list is not synced")
            requestSender.sendAppsListRequest(deviceId)
        }
    }

    private fun startSyncTimer(timeLimit: WatchAppsSyncTimeOut = WatchAppsSyncTimeOut.DEFAULT) {
        // The zero-delay post means the CountDownTimer is created on the main thread, whose looper
        // then delivers its onTick and onFinish callbacks.
        Handler(Looper.getMainLooper()).postDelayed({ postStartSyncTimer(this, timeLimit) }, 0)
    }

    private fun stopSyncTimer(result: Boolean) {
        WALog.lli(TAG, "[stopSyncTimer] with result: [$result]")
        // The cancel is posted, so it runs after this method returns rather than before the
        // listener call below.
        Handler(Looper.getMainLooper()).postDelayed({ cancelSyncTimer(this) }, 0)

        // A listener that throws is logged, and finishAppsSync still goes on to dispatch the
        // update event.
        try {
            if (result && syncEventListener != null) {
                syncEventListener!!.onFinishWatchAppsSync(
                    WatchAppsSyncResult.SUCCESS
                )
            } else if (syncEventListener != null){
                syncEventListener!!.onFinishWatchAppsSync(
                    WatchAppsSyncResult.FAILED
                )
            }
        } catch (e: Exception) {
            WALog.lli(TAG, "[stopSyncTimer] exception: [${e.message}]")
        }
    }

    fun finishAppsSync(
        deviceId: String,
        result: Boolean
    ) {
        WALog.i(TAG, "[finishAppsSync] with result: [$result]")

        // Zeroing the budget makes a later retryAppsSync go negative and skip resending. It also
        // lets the next syncApps start again at the full count.
        syncRetryCount = 0
        stopSyncTimer(result)

        try {
            val watchAppsDataObject =
                objectFactory.repository.getWatchAppsDataObject(deviceId)

            // The event is dispatched only when a handler is registered. Errors from the
            // repository or the dispatch are logged, not rethrown.
            if (mEventHandlerManager.handlers.size > 0) {
                val data = UpdatedData(
                    deviceId,
                    watchAppsDataObject.watchAppsList
                )
                mEventHandlerManager.dispatchEvent(
                    EventId.WATCH_APP_EVENTS.value,
                    WatchAppsEventId.EVENT_WATCH_APPS_LIST_UPDATED.value,
                    data
                )
            } else {
                WALog.i(TAG, "[finishAppsSync] mEventHandlerManager registered count is 0")
            }
        } catch (e: Exception) {
            MessageLog.logWatchApps(
                "[finishAppsSync] mEventHandlerManager exception: ",
                e.message, WALog, TAG
            )
        }
    }

    fun unregisterWatchAppsSyncEventListener() {
        // Later expiries and results then reach no listener, but a running timer keeps counting
        // down.
        syncEventListener = null
    }

    fun getSyncEventListener(): WatchAppsSyncEventListener? {
        return syncEventListener
    }

    fun resetSettings() {
        syncRetryCount = 0
    }

    fun retryAppsSync(deviceId: String) {
        // Because the decrement comes before the check, a call with no run in progress turns 0
        // into -1 and sends nothing.
        syncRetryCount--
        LogHelper.logWithCount("[retryAppsSync] ", syncRetryCount, WALog, TAG)

        if (syncRetryCount > 0) {
            sendRequestForAppsSync(deviceId)
        }
    }

    fun syncApps(
        deviceId: String,
        isOOBEonGoing: Boolean,
        eventListener: WatchAppsSyncEventListener?,
        timeLimit: WatchAppsSyncTimeOut = WatchAppsSyncTimeOut.DEFAULT
    ) {
        WALog.lli(TAG, "[syncAppsList] isOOBEonGoing: $isOOBEonGoing")

        // A null listener keeps any earlier listener and device, so the timer below still starts
        // for that listener.
        if (eventListener != null) {
            WALog.lli(TAG, "[syncAppsList] with eventListener")
            syncDeviceId = deviceId
            syncEventListener = eventListener
        }

        if (syncEventListener != null) {
            startSyncTimer(timeLimit)
        }

        WALog.lli(TAG, "[syncAppsList] current syncRetryCount -> [$syncRetryCount]")

        // Example: a run that ended at 0 or -1 restarts at 5, but a count of 3 stays 3, so
        // repeated syncApps calls do not refill the budget.
        if (syncRetryCount <= 0) {
            syncRetryCount = MAX_SYNC_RETRY_COUNT
        }

        sendRequestForAppsSync(deviceId)
    }

    companion object {
        /** The posted start of the apps sync timer. */
        @JvmStatic
        fun postStartSyncTimer(helper: WatchAppsPackageSyncHelper, timeLimit: WatchAppsSyncTimeOut) {
            with(helper) {
                // An existing timer is cancelled and replaced by one built with this call's
                // timeLimit.
                if (syncTimer == null) {
                    WALog.i(TAG, "[startSyncTimer] sync timer is null, creating a new one")
                    syncTimer = getCountDownTimer(timeLimit)
                } else {
                    WALog.i(TAG, "[startSyncTimer] sync timer is not null, canceling first")
                    syncTimer?.cancel()
                    syncTimer = getCountDownTimer(timeLimit)
                }

                WALog.i(TAG, "[startSyncTimer] sync timer is starting....")
                syncTimer?.start()
            }
        }

        /** The posted cancel of the apps sync timer, when one was started. */
        @JvmStatic
        fun cancelSyncTimer(helper: WatchAppsPackageSyncHelper) {
            // The reference is kept after cancel, so the next start takes the cancel-and-replace
            // branch.
            if (helper.syncTimer != null) {
                WALog.i(helper.TAG, "[stopSyncTimer] sync timer is not null, canceling ")
                helper.syncTimer?.cancel()
            }
        }
    }
}
