/*
 * Applies a main-switch change made on a notification app entry and copies it into the backing
 * lists, using a coroutine on Dispatchers.Default. Both public handlers return right away, and the
 * lists are changed later on a background thread. Both modes set the app's main switch, update
 * sub-channels when the package name is "call", and replace the matching entry in the original
 * list. Normal mode then posts the filtered-list position and the app to LiveData as a single
 * event. Search mode instead replaces the matching entry in the optional temporary list and posts
 * nothing.
 */
package com.samsung.android.waterplugin.notifications.events

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.notifications.attribute.SubChannel
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotiAppMainSwitchChangedEvent {
    private val TAG = "NotiAppMainSwitchChangedEvent"
    private val customCoroutineScope = CoroutineScope(Dispatchers.Default)

    private fun updateOriginalList(originalList: ArrayList<NotiApp>, changedNotiApp: NotiApp) {
        // A result of -1 is treated as no match, and the original list is then left unchanged.
        val matchedIndex = AdapterUtils.getMatchedIndex(originalList, changedNotiApp)
        NULog.i(TAG, "updateOriginalList", "matchedIndex: $matchedIndex")
        if (matchedIndex != -1) {
            originalList[matchedIndex] = changedNotiApp
        }
    }

    /**
     * Only an app whose packageName is exactly "call" and that reports sub-channels is affected.
     * Each of its sub-channels takes the main switch value, and a null sub-channel collection is
     * skipped.
     */
    private fun updateSubChannelsIfCallApp(changedNotiApp: NotiApp, switchStatus: Boolean) {
        if (changedNotiApp.appDetail.packageName == "call"
            && changedNotiApp.appDetail.hasSubChannel()
        ) {
            val subChannels: Iterable<SubChannel>? = changedNotiApp.appDetail.subChannels
            if (subChannels != null) {
                for (subChannel in subChannels) {
                    subChannel.isAllowed = switchStatus
                }
            }
        }
    }

    /**
     * Uses postValue rather than setValue because this runs on a Default-dispatcher coroutine, not
     * the main thread. Observers receive the position passed in by the caller, not one looked up
     * here.
     */
    private fun updateSwitchStatusAndPost(
        originalList: ArrayList<NotiApp>,
        changedNotApp: NotiApp,
        switchStatus: Boolean,
        positionInFilteredList: Int,
        mainLiveData: MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>
    ) {
        NULog.i(
            TAG, "updateSwitchStatusAndPost",
            "package: ${changedNotApp.appDetail.packageName}, " +
                    "switchStatus: $switchStatus, " +
                    "position: $positionInFilteredList"
        )

        changedNotApp.appDetail.mainSwitchAllowed = switchStatus
        updateSubChannelsIfCallApp(changedNotApp, switchStatus)
        updateOriginalList(originalList, changedNotApp)
        mainLiveData.postValue(
            SingleEvent(Pair(positionInFilteredList, changedNotApp))
        )
    }

    /**
     * A null tempNotiAppListInLiveData skips only the temporary-list step. The app and the
     * original list are still updated.
     */
    private fun updateSwitchStatusInSearchMode(
        originalList: ArrayList<NotiApp>,
        changedNotApp: NotiApp,
        switchStatus: Boolean,
        tempNotiAppListInLiveData: ArrayList<NotiApp>?
    ) {
        changedNotApp.appDetail.mainSwitchAllowed = switchStatus

        updateSubChannelsIfCallApp(changedNotApp, switchStatus)
        updateOriginalList(originalList, changedNotApp)
        if (tempNotiAppListInLiveData != null) {
            val indexInLiveData = AdapterUtils.getMatchedIndex(tempNotiAppListInLiveData, changedNotApp)
            NULog.i(TAG, "updateSwitchStatusInSearchMode", "indexInLiveData: $indexInLiveData")
            if (indexInLiveData != -1) {
                tempNotiAppListInLiveData[indexInLiveData] = changedNotApp
            }
        }
    }

    fun handleEventInNormalMode(
        notiApps: ArrayList<NotiApp>,
        changedNotiApp: NotiApp,
        switchStatus: Boolean,
        position: Int,
        liveData: MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>
    ) {
        // Fire-and-forget: the Job is not kept or returned, so callers cannot wait for the update
        // or cancel it.
        customCoroutineScope.launch {
            updateSwitchStatusAndPost(
                notiApps, changedNotiApp, switchStatus,
                position, liveData
            )
        }
    }

    fun handleEventInSearchMode(
        notiApps: ArrayList<NotiApp>,
        changedNotiApp: NotiApp,
        switchStatus: Boolean,
        tempAppList: ArrayList<NotiApp>?
    ) {
        customCoroutineScope.launch {
            updateSwitchStatusInSearchMode(
                notiApps, changedNotiApp,
                switchStatus, tempAppList
            )
        }
    }
}
