/*
 * Applies a block/allow switch change reported by the watch to the notification app lists held in
 * the view-model state holder. Each update follows the same path: find the entry matching the
 * package and user, skip it if its main switch already equals the new status, write the new status
 * into the entry, and for at most one list per mode tell the UI listener. Normal mode updates the
 * filtered list with UI notification and then the original list. Search mode first updates the
 * adapter's list with notification, then updates the filtered and original lists silently.
 */
package com.samsung.android.waterplugin.notifications.events

import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.waterplugin.notifications.data.AppBlockStatusInfo
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.events.listener.AppSettingsUpdateEventListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.isPackageTypeWatch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Every update to the UI goes through notifyUiListener, either right away or queued, depending on
 * whether the fragment is visible.
 */
class BlockStatusChangeFromWatchEvent(private val notifyUiListener: AppSettingsUpdateEventListener) {
    private val TAG = "BlockStatusChangeFromWatchEvent"
    /**
     * Passed to getUser when the watch flag is updated on the app's user entry.
     */
    private val FIRST_USER = 0

    /**
     * Returns the first entry whose packageName or realPackageName equals packageName and whose
     * firstUserId equals userProfileId, paired with its position. Returns null for an empty list
     * or when nothing matches.
     */
    private fun getMatchedIndexAndNotiApp(
        appList: ArrayList<NotiApp>,
        packageName: String,
        userProfileId: Int
    ): Pair<Int, NotiApp>? {
        if (appList.isEmpty()) {
            NULog.e(TAG, "getMatchedIndexAndNotiApp", "app list is empty")
            return null
        }
        // Iterating a CopyOnWriteArrayList copy walks a snapshot, so changes to appList during the
        // loop cannot throw ConcurrentModificationException; the index returned is the snapshot's
        // position.
        val copiedList = CopyOnWriteArrayList<NotiApp>()
        copiedList.addAll(appList)
        for ((index, app) in copiedList.withIndex()) {
            if ((app.appDetail
                    .packageName == packageName || app.appDetail.realPackageName == packageName)
                && app.appDetail.firstUserId == userProfileId
            ) {
                return Pair(index, app)
            }
        }
        NULog.e(TAG, "getMatchedIndexAndNotiApp", "no match found, returning null")
        return null
    }

    /**
     * Returns true only when the stored main switch differs from the reported status, so a
     * repeated event with the same status leaves every list untouched.
     */
    private fun hasSwitchStateChanged(
        currentNotiApp: NotiApp,
        appBlockStatusInfo: AppBlockStatusInfo
    ): Boolean {
        val currentMainSwitchState = currentNotiApp.appDetail.mainSwitchAllowed
        val isChanged = currentMainSwitchState != appBlockStatusInfo.switchStatus
        NULog.i(
            TAG,
            "hasSwitchStateChanged",
            "currentMainSwitchState: $currentMainSwitchState, isChanged: $isChanged"
        )
        return isChanged
    }

    /**
     * Maps the boolean to the listener's state code, for example switchStatus = true gives 2, and
     * then delivers it for the matched app and index.
     */
    private fun proceedAfterUpdating(
        matchedNotiAppAndIndex: Pair<Int, NotiApp>,
        switchStatus: Boolean,
        isPackageTypeWatch: Boolean,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // 2 = allowed, 1 = blocked
        val mainSwitchState =
            if (switchStatus) 2 else 1
        val notiApp = matchedNotiAppAndIndex.second
        val index = matchedNotiAppAndIndex.first
        NULog.i(
            TAG,
            "proceedAfterUpdating",
            "pkg: ${notiApp.appDetail.packageName}, " +
                    "isFragmentVisible:${viewModelStatesHolder.isFragmentVisible}"
        )
        // A visible fragment gets the change immediately; otherwise it is queued, presumably to be
        // applied once the UI is shown.
        if (viewModelStatesHolder.isFragmentVisible) {
            notifyUiListener.onAppUpdate(notiApp, index, mainSwitchState, 0, isPackageTypeWatch)
        } else {
            notifyUiListener.addToQueue(notiApp, index, mainSwitchState, 0, isPackageTypeWatch)
        }
    }

    /**
     * Search-mode path for the list shown in the adapter. Unlike the filtered-list path, it always
     * notifies the UI once the switch state has changed.
     */
    private fun updateAppListInAdapter(
        appBlockStatusInfo: AppBlockStatusInfo,
        appList: ArrayList<NotiApp>,
        isPackageTypeWatch: Boolean,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        if (appList.isEmpty()) {
            NULog.e(TAG, "updateAppListInAdapter", "app list is empty")
            return
        }
        val matchedNotiAppAndIndex = getMatchedIndexAndNotiApp(
            appList,
            appBlockStatusInfo.packageName,
            appBlockStatusInfo.userId
        )
        if (matchedNotiAppAndIndex == null) {
            val packageName = appBlockStatusInfo.packageName
            NULog.e(
                TAG,
                "updateAppListInAdapter",
                "$packageName/${appBlockStatusInfo.userId} not found in the list"
            )
            return
        }

        val switchStateChanged = hasSwitchStateChanged(matchedNotiAppAndIndex.second, appBlockStatusInfo)
        if (!switchStateChanged) {
            NULog.e(TAG, "updateCurrentFilteredAppList", "switch state is not changed. Skip updating")
            return
        }

        updateNotiApp(matchedNotiAppAndIndex, appList, appBlockStatusInfo.switchStatus)
        proceedAfterUpdating(
            matchedNotiAppAndIndex,
            appBlockStatusInfo.switchStatus,
            isPackageTypeWatch,
            viewModelStatesHolder
        )
    }

    /**
     * shouldNotifyUI is true in normal mode, where this is the list on screen, and false in search
     * mode, where the adapter list has already notified.
     */
    private fun updateCurrentFilteredAppList(
        appBlockStatusInfo: AppBlockStatusInfo,
        isPackageTypeWatch: Boolean,
        shouldNotifyUI: Boolean,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        val appList = viewModelStatesHolder.getFilteredWatchAppList()
        if (appList.isEmpty()) {
            NULog.e(TAG, "updateCurrentFilteredAppList", "app list is empty")
            return
        }
        val matchedNotiAppAndIndex =
            getMatchedIndexAndNotiApp(appList, appBlockStatusInfo.packageName, appBlockStatusInfo.userId)
        if (matchedNotiAppAndIndex == null) {
            val packageName = appBlockStatusInfo.packageName
            NULog.e(TAG, "updateCurrentFilteredAppList", "$packageName is not found")
            return
        }
        val switchStateChanged = hasSwitchStateChanged(matchedNotiAppAndIndex.second, appBlockStatusInfo)
        if (!switchStateChanged) {
            NULog.e(TAG, "updateCurrentFilteredAppList", "switch state is not changed. Skip updating")
            return
        }
        updateNotiApp(matchedNotiAppAndIndex, appList, appBlockStatusInfo.switchStatus)
        if (shouldNotifyUI) {
            proceedAfterUpdating(
                matchedNotiAppAndIndex,
                appBlockStatusInfo.switchStatus,
                isPackageTypeWatch,
                viewModelStatesHolder
            )
        }
    }

    /**
     * Changes the matched NotiApp in place, setting its main switch and, when getUser returns a
     * user, that user's isWatchApp flag to the same value. It then writes the same instance back
     * at its matched index.
     */
    private fun updateNotiApp(
        matchedNotiAppAndIndex: Pair<Int, NotiApp>,
        appList: ArrayList<NotiApp>,
        switchStatus: Boolean
    ) {
        val index = matchedNotiAppAndIndex.first
        val notiApp = matchedNotiAppAndIndex.second
        notiApp.appDetail.mainSwitchAllowed = switchStatus
        val user: User? = notiApp.appDetail.getUser(FIRST_USER)
        // A null user is skipped, so only mainSwitchAllowed changes for that app.
        user?.isWatchApp = switchStatus
        appList[index] = notiApp
        NULog.i(
            TAG,
            "updateNotiApp",
            "${notiApp.appDetail.packageName} is updated to switchStatus: $switchStatus at index: $index"
        )
    }

    /**
     * Keeps the unfiltered list in step with the change so later filtering or searching shows the
     * new status. It never notifies the UI.
     */
    private fun updateOriginalAppList(
        appBlockStatusInfo: AppBlockStatusInfo,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        val appList = viewModelStatesHolder.getOriginalWatchAppList()
        if (appList.isEmpty()) {
            NULog.e(TAG, "updateOriginalAppList", "app list is empty")
            return
        }
        val matchedNotiAppAndIndex =
            getMatchedIndexAndNotiApp(appList, appBlockStatusInfo.packageName, appBlockStatusInfo.userId)
        if (matchedNotiAppAndIndex == null) {
            val packageName = appBlockStatusInfo.packageName
            NULog.e(
                TAG,
                "updateOriginalAppList",
                "$packageName is not found in the original list"
            )
            return
        }
        val switchStateChanged = hasSwitchStateChanged(matchedNotiAppAndIndex.second, appBlockStatusInfo)
        if (!switchStateChanged) {
            NULog.e(TAG, "updateCurrentFilteredAppList", "switch state is not changed. Skip updating")
            return
        }
        updateNotiApp(matchedNotiAppAndIndex, appList, appBlockStatusInfo.switchStatus)
    }

    /**
     * The filtered list is updated and notified before the original list. Each list is matched and
     * change-checked on its own, so a list without the app is skipped without affecting the other.
     */
    fun handleInNormalMode(
        appBlockStatusInfo: AppBlockStatusInfo,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // Update the current filtered app list
        updateCurrentFilteredAppList(
            appBlockStatusInfo,
            isPackageTypeWatch(appBlockStatusInfo.packageType), true,
            viewModelStatesHolder
        )

        // Update the original app list
        updateOriginalAppList(appBlockStatusInfo, viewModelStatesHolder)
    }

    /**
     * Works out the package type once and passes it to the two list updates that take it.
     */
    fun handleInSearchMode(
        appBlockStatusInfo: AppBlockStatusInfo,
        appListInAdapter: ArrayList<NotiApp>,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        val isPackageTypeWatch = isPackageTypeWatch(appBlockStatusInfo.packageType)
        updateAppListInAdapter(appBlockStatusInfo, appListInAdapter, isPackageTypeWatch, viewModelStatesHolder)

        // Update the current filtered app list
        updateCurrentFilteredAppList(appBlockStatusInfo, isPackageTypeWatch, false, viewModelStatesHolder)

        // Update the original app list
        updateOriginalAppList(appBlockStatusInfo, viewModelStatesHolder)
    }
}
