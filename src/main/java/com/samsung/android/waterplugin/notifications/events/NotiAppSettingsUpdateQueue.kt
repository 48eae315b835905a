/*
 * Buffers app-settings change events and replays them to a view-model listener in one batch.
 * addToQueue records each change and may merge it into a matching entry, and
 * checkQueueAndUpdateUiIfDataPresent drains the queue. A lone event is forwarded as its own
 * update, insert or remove, while two or more events become one full dataset reset for each side
 * that has events. init must supply the listener and states holder before a drain, or nothing
 * reaches the view model. Each drain clears the queue, even when the readiness check blocks
 * delivery.
 */
package com.samsung.android.waterplugin.notifications.events

import com.samsung.android.waterplugin.notifications.common.listeners.NotiAppUpdateAdapterListener
import com.samsung.android.waterplugin.notifications.constants.AdapterNotifyType
import com.samsung.android.waterplugin.notifications.constants.UpdateEventType
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.data.NotiAppSettingsUpdateEventData
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import java.util.concurrent.CopyOnWriteArrayList

class NotiAppSettingsUpdateQueue {
    private val TAG = "NotiAppSettingsUpdateQueue"
    /**
     * forEach on a CopyOnWriteArrayList walks a snapshot, so an add during a scan or drain does
     * not throw ConcurrentModificationException.
     */
    private var queue = CopyOnWriteArrayList<NotiAppSettingsUpdateEventData>()
    private var EMPTY = 0
    private var FIRST_INDEX = 0
    private var viewModelListener: NotiAppUpdateAdapterListener? = null
    private var viewModelStatesHolder: NotiManageViewModelStatesHolder? = null

    /**
     * Calling this again simply replaces both references; the queued events are kept.
     */
    fun init(listener: NotiAppUpdateAdapterListener, notiManageViewModelStatesHolder: NotiManageViewModelStatesHolder) {
        this.viewModelListener = listener
        this.viewModelStatesHolder = notiManageViewModelStatesHolder
    }

    private fun notifyViewModel(
        notiApp: NotiApp? = null, index: Int = -1, adapterNotifyType: Int, isWatchApp: Boolean
    ) {
        NULog.i(
            TAG,
            "notifyViewModel",
            "package: " + notiApp?.appDetail?.packageName + ", index: " + index + ", notifyType: " + adapterNotifyType + ", isWatchApp: " + isWatchApp
        )
        // A null states holder counts as not ready, so nothing is sent until init has run and the
        // watch apps are ready.
        if (viewModelStatesHolder?.currentWatchAppsReadyState == true) {
            // Codes 0 to 3 mean update, insert, remove and full reset, and any other value sends
            // nothing. Codes 0 to 2 need a non-null notiApp, while code 3 ignores notiApp and
            // index.
            when (adapterNotifyType) {
                0 -> {
                    notiApp?.let { viewModelListener?.onSingleAppItemUpdate(it, index, isWatchApp, true) }
                }

                1 -> {
                    notiApp?.let { viewModelListener?.onAppItemInserted(it, index, isWatchApp) }
                }

                2 -> {
                    notiApp?.let { viewModelListener?.onAppItemRemoved(it, index, isWatchApp) }
                }

                3 -> {
                    viewModelListener?.onDatasetResetFromEventManager(isWatchApp)
                }
            }
        } else {
            NULog.e(TAG, "notifyViewModel", "can not update as watch apps are not ready!")
        }
    }

    fun addToQueue(
        updatedNotiApp: NotiApp,
        index: Int,
        updateEventType: Int,
        adapterNotifyType: Int,
        isWatchApp: Boolean
    ) {
        // An entry with the same event type, package, firstUserId, adapter notify type and side is
        // updated in place rather than added again, so repeated changes to one app yield one
        // event.
        val (isEventAlreadyExist, event) = isEventAlreadyExist(updateEventType, adapterNotifyType, updatedNotiApp)

        NULog.debug(
            TAG,
            "addToQueue",
            "package: ${updatedNotiApp.appDetail.packageName}, eventType: ${
                UpdateEventType.toString(
                    updateEventType
                )
            }, adapter: ${
                AdapterNotifyType.toString(adapterNotifyType)
            }, isWatchApp: $isWatchApp, isExist:$isEventAlreadyExist"
        )
        // The match check ignores the side, and only the first match is returned. If that match
        // belongs to the other side, a new entry is appended instead of merging.
        if (isEventAlreadyExist && event?.isWatchApp == isWatchApp) {
            event.updateExistingEventEqueueData(updatedNotiApp, index)
        } else {
            val notiAppSettingsUpdateEventData = NotiAppSettingsUpdateEventData(
                updatedNotiApp = updatedNotiApp,
                index = index,
                updateEventType = updateEventType,
                adapterNotifyType = adapterNotifyType,
                isWatchApp = isWatchApp
            )
            queue.add(notiAppSettingsUpdateEventData)
        }
    }

    private fun isEventAlreadyExist(
        eventType: Int, adapterNotifyType: Int, updatedNotiApp: NotiApp
    ): Pair<Boolean, NotiAppSettingsUpdateEventData?> {
        // An empty queue returns at once with no match and no event.
        if (queue.isEmpty()) return Pair(false, null)

        queue.forEach { event ->
            val updateNotiApp = event.getUpdateNotiApp()
            val eventPackageName = updateNotiApp.appDetail.packageName
            val eventUserId = updateNotiApp.appDetail.firstUserId
            val updatedNotiAppPackageName = updatedNotiApp.appDetail.packageName
            val updatedNotiAppUserId = updatedNotiApp.appDetail.firstUserId
            // Both the package name and firstUserId must match, so the same package under another
            // user stays a separate event.
            if ((event.updateEventType == eventType)
                && eventPackageName == updatedNotiAppPackageName
                && eventUserId == updatedNotiAppUserId && event.adapterNotifyType == adapterNotifyType
            ) {
                return Pair(true, event)
            }
        }
        return Pair(false, null)
    }

    fun checkQueueAndUpdateUiIfDataPresent() {
        if (queue.size > EMPTY) {
            NULog.i(TAG, "checkQueueAndUpdateUiIfDataPresent", "queue size: " + queue.size)
            // The size is read twice, so an event added between the two reads can send a drain of
            // one event down the multi-event path.
            if (queue.size == 1) {
                //Dont need to worry when single data, simply update UI with events in queue....
                handleWhenQueueHasSingleEvent()
            } else {
                //Handle Multiple data update case... every time want entire data reset
                handleWhenQueueHasMultipleData()
            }
        }
    }

    private fun handleWhenQueueHasSingleEvent() {
        // With exactly one event, index 0 is that event, and its own notify type and index are
        // passed on unchanged.
        val eventType = queue[FIRST_INDEX].updateEventType
        val event = queue[FIRST_INDEX]
        NULog.debug(TAG, "handleWhenQueueHasSingleEvent", "eventType: " + UpdateEventType.toString(eventType))
        notifyViewModel(
            notiApp = event.getUpdateNotiApp(),
            index = event.index,
            adapterNotifyType = event.adapterNotifyType,
            isWatchApp = event.isWatchApp
        )
        // The queue is cleared even when notifyViewModel declined to deliver, so a blocked event
        // is lost rather than retried.
        queue.clear()
    }

    private fun handleWhenQueueHasMultipleData() {
        // Example: two watch events and one phone event give counts of 2 and 1, so one reset is
        // sent for each side. Per-event indices are not used here.
        var watchAppEventCount = 0
        var phoneAppEventCount = 0
        queue.forEach {
            if (it.isWatchApp) watchAppEventCount++
            else phoneAppEventCount++
        }
        NULog.i(
            TAG,
            "handleWhenQueueHasMultipleDataOrNonDetailPageEvent",
            "watchAppEventCount: ${watchAppEventCount}, phoneAppEventCount: ${phoneAppEventCount}"
        )
        // Each reset call is checked for readiness on its own, and code 3 is sent without a
        // notiApp.
        if (watchAppEventCount > 0) notifyViewModel(adapterNotifyType = 3, isWatchApp = true)
        if (phoneAppEventCount > 0) notifyViewModel(adapterNotifyType = 3, isWatchApp = false)
        queue.clear()
    }

    /**
     * The queue is not emptied here, so a later drain logs the not-ready error and then discards
     * whatever it holds.
     */
    fun deinit() {
        viewModelStatesHolder = null
        viewModelListener = null
    }


}
