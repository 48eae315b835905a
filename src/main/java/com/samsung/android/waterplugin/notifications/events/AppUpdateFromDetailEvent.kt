/*
 * Copies settings changed on an app's detail page into every list holding that app, matching
 * entries by package name and first user id. Normal mode updates the filtered list, then the
 * original list. Search mode updates the adapter's data, the filtered list and the original list,
 * in that order. Each update changes the existing entry's AppDetail in place rather than swapping
 * in the new NotiApp. Only the step that touches the displayed list queues a UI refresh through
 * the listener.
 */
package com.samsung.android.waterplugin.notifications.events

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.common.adapter.NotificationAppsViewAdapterWatch7
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.events.listener.AppSettingsUpdateEventListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.getAppIndexFromTheAppList

class AppUpdateFromDetailEvent(private val notifyUiListener: AppSettingsUpdateEventListener) {

    private val TAG = "AppUpdateFromDetailEvent"
    /**
     * The lookups below treat this as the not-found result of getAppIndexFromTheAppList.
     */
    private val INVALID = -1
    private val FIRST_INDEX = 0
    private val EMPTY = 0

    /**
     * Queues a UI refresh for the row at index, with the listener's two other int arguments fixed
     * at 0.
     */
    private fun addToQueue(index: Int, app: NotiApp, isWatchApp: Boolean) {
        notifyUiListener.addToQueue(app, index, 0, 0, isWatchApp)
    }

    /**
     * Fallback for when the row at the given index holds a different app: scans from the start and
     * updates and queues only the first match. If no entry matches, it does nothing and logs
     * nothing.
     */
    private fun handleContentWhenNotMatches(
        appListInAdapter: ArrayList<NotiApp>,
        updatedNotiApp: NotiApp,
        isWatchApp: Boolean
    ) {
        appListInAdapter.forEachIndexed { i, appsSettingUpdatedForDetailPage ->
            if (isMatches(appsSettingUpdatedForDetailPage, updatedNotiApp)) {
                updateAndAddToQueue(appListInAdapter, i, updatedNotiApp, isWatchApp)
                return
            }
        }
    }

    /**
     * Two entries are the same app when package name and first user id agree, so the same package
     * under another user counts as a different app.
     */
    private fun isMatches(notiAppFromList: NotiApp, notiAppUpdatedFromDetail: NotiApp)
        = notiAppFromList.appDetail.packageName == notiAppUpdatedFromDetail.appDetail.packageName &&
            notiAppFromList.appDetail.firstUserId == notiAppUpdatedFromDetail.appDetail.firstUserId

    private fun updateAdapterAppList(
        index: Int,
        updatedNotiApp: NotiApp,
        appsAdapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>?,
        isWatchApp: Boolean
    ) {
        appsAdapter?.let { adapter ->
            val appListInAdapter = adapter.data
            if (appListInAdapter.isNotEmpty()) {
                // Fast path: index is tried first and must lie within the adapter data. If index 3
                // now holds another package after search filtering, the full scan takes over.
                if (isMatches(appListInAdapter[index], updatedNotiApp)) {
                    updateAndAddToQueue(appListInAdapter, index, updatedNotiApp, isWatchApp)
                } else {
                    handleContentWhenNotMatches(appListInAdapter, updatedNotiApp, isWatchApp)
                }
            } else {
                NULog.e(TAG, "updateAdapterAppList", "app list is empty")
            }
        }
    }

    private fun updateAndAddToQueue(
        appListInAdapter: java.util.ArrayList<NotiApp>,
        index: Int,
        updatedNotiApp: NotiApp,
        isWatchApp: Boolean
    ){
        // Contents change before queueing so the listener reads the updated entry.
        updateContentsAndAppList(appListInAdapter, index, updatedNotiApp, true)
        addToQueue(index, updatedNotiApp, isWatchApp)
    }

    /**
     * isFilteredAppListModifying only appears in the log line; callers pass true for the filtered
     * and adapter lists and false for the original list.
     */
    private fun updateContentsAndAppList(
        appList: ArrayList<NotiApp>,
        index: Int,
        updatedNotiApp: NotiApp,
        isFilteredAppListModifying: Boolean
    ) {
        val appToUpdate = appList[index]
        val currentAppDetail = appToUpdate.appDetail
        val newAppDetail = updatedNotiApp.appDetail

        // If either AppDetail has no user at index 0, the allow flag stays unchanged.
        val currentUser = currentAppDetail.getUser(FIRST_INDEX)
        val newUser = newAppDetail.getUser(FIRST_INDEX)

        // The main switch is copied unconditionally, unlike the user flag, alert style and
        // subchannels.
        currentAppDetail.mainSwitchAllowed = newAppDetail.mainSwitchAllowed
        newUser?.let { currentUser?.isAllowed = newUser.isAllowed }

        updateCustomAlertContent(currentAppDetail, newAppDetail)
        updateSubchannelContent(currentAppDetail, newAppDetail)

        NULog.i(
            TAG,
            "updateContentsAndAppList",
            "${updatedNotiApp.appDetail.packageName} is updated at index: $index" +
                    ", isFilteredAppListModifying: $isFilteredAppListModifying"
        )

        // appToUpdate is the same object already changed through its AppDetail, so this stores it
        // back at its own position.
        appList[index] = appToUpdate
    }

    private fun updateCustomAlertContent(
        currentAppDetail: AppDetail,
        updatedAppDetail: AppDetail
    ){
        // Copies only when both sides have an alert style; a missing style on either side leaves
        // the current one as it is.
        if (currentAppDetail.alertStyle != null && updatedAppDetail.alertStyle != null) {
            val currentAlertStyle = currentAppDetail.alertStyle
            val updatedAlertStyle = updatedAppDetail.alertStyle
            currentAlertStyle?.isCustomEnabled = updatedAlertStyle?.isCustomEnabled ?: false
            currentAlertStyle?.isSilent = updatedAlertStyle?.isSilent ?: false
            currentAlertStyle?.sound = updatedAlertStyle?.sound ?: 0
            currentAlertStyle?.vibration = updatedAlertStyle?.vibration ?: 0
        }
    }

    private fun updateFilteredAppList(
        index: Int,
        app: NotiApp,
        currentFilteredAppList: ArrayList<NotiApp>,
        isWatchApp: Boolean
    ) {
        // Starts with the caller's index and switches to a lookup only if that row holds another
        // app; a non-empty list must contain that index.
        var indexToUpdateUI = index
        if (currentFilteredAppList.size > EMPTY) {
            if (!isMatches(currentFilteredAppList[index], app)) {
                indexToUpdateUI = getAppIndexFromTheAppList(currentFilteredAppList, app)
            }

            // Queues the found position rather than the caller's, so the UI refreshes the row that
            // actually changed.
            if (indexToUpdateUI != INVALID) {
                updateContentsAndAppList(currentFilteredAppList, indexToUpdateUI, app, true)

                // Hand the updated index to the UI listener
                addToQueue(indexToUpdateUI, app, isWatchApp)
            } else {
                NULog.e(
                    TAG,
                    "updateFilteredAppList",
                    "Invalid index found"
                )
            }

        } else {
            NULog.e(
                TAG,
                "updateFilteredAppList",
                "app list is empty"
            )
        }
    }

    /**
     * Updates the matching app in the filtered list used in search mode.
     */
    private fun updateFilteredAppListInSearchMode(
        updatedNotiApp: NotiApp,
        filteredAppList: ArrayList<NotiApp>,
        isWatchApp: Boolean
    ) {
        if (filteredAppList.isNotEmpty()) {
            // Always looks the index up, because the caller's index refers to the adapter list. No
            // refresh is queued here, since the adapter step already queued one.
            val index = getAppIndexFromTheAppList(filteredAppList, updatedNotiApp)
            if (index != INVALID) {
                updateContentsAndAppList(filteredAppList, index, updatedNotiApp, true)
            } else {
                NULog.e(
                    TAG,
                    "updateFilteredAppListInSearchMode",
                    "package: ${updatedNotiApp.appDetail.packageName}" +
                            ", isWatch: $isWatchApp" +
                            ", found invalid index"
                )
            }

        } else {
            NULog.e(
                TAG,
                "updateFilteredAppListInSearchMode",
                "app list is empty for isWatchAppList: $isWatchApp"
            )
        }
    }

    /**
     * Updates the app's entry in the original, unfiltered list, looking up its index
     * with [getAppIndexFromTheAppList].
     */
    private fun updateOriginalAppList(
        app: NotiApp,
        originalAppList: ArrayList<NotiApp>
    ) {
        if (originalAppList.size > EMPTY) {
            // The original list is only brought in line with the data; no UI refresh is queued for
            // it.
            val indexToUpdateUI = getAppIndexFromTheAppList(originalAppList, app)
            if (indexToUpdateUI != INVALID) {
                updateContentsAndAppList(originalAppList, indexToUpdateUI, app, isFilteredAppListModifying = false)
            } else {
                NULog.e(
                    TAG,
                    "updateOriginalAppList",
                    "Invalid index found"
                )
            }

        } else {
            NULog.e(
                TAG,
                "updateOriginalAppList",
                "app list is empty"
            )
        }
    }

    private fun updateSubchannelContent(
        currentAppDetail: AppDetail,
        updatedAppDetail: AppDetail
    ) {
        // Subchannels are paired by position, and the allow flag is copied only when the virtual
        // names at that position match. For example, current [A, B] and updated [A, C] copy only
        // A's flag.
        if (currentAppDetail.hasSubChannel()) {
            currentAppDetail.subChannels?.forEachIndexed { i, currentSubChannel ->
                val updatedSubChannels = updatedAppDetail.subChannels
                if (updatedSubChannels != null) {
                    if (currentSubChannel.virtualName == updatedSubChannels[i].virtualName) {
                        currentSubChannel.isAllowed = updatedSubChannels[i].isAllowed
                    }
                }
            }
        }
    }


    /**
     * Normal-mode entry point: the filtered list is updated and queued for the UI, then the
     * original list is synchronised by lookup.
     */
    fun handleAppUpdateEventInNormalMode(
        index: Int,
        updateNotiApp: NotiApp,
        currentFilteredAppList: ArrayList<NotiApp>,
        currentOriginalAppList: ArrayList<NotiApp>,
        isWatchApp: Boolean
    ) {
        updateFilteredAppList(
            index,
            updateNotiApp,
            currentFilteredAppList,
            isWatchApp
        )

        updateOriginalAppList(
            updateNotiApp,
            currentOriginalAppList
        )
    }

    /**
     * Search-mode entry point: the adapter data is updated and queued first, then the filtered and
     * original lists are synchronised without further queueing.
     */
    fun handleAppUpdateEventInSearchMode(
        index: Int,
        updateNotiApp: NotiApp,
        adapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>?,
        currentFilteredAppList: ArrayList<NotiApp>,
        currentOriginalAppList: ArrayList<NotiApp>,
        isWatchApp: Boolean
    ) {
        updateAdapterAppList(
            index,
            updateNotiApp,
            adapter,
            isWatchApp
        )

        updateFilteredAppListInSearchMode(
            updateNotiApp,
            currentFilteredAppList,
            isWatchApp
        )

        updateOriginalAppList(
            updateNotiApp,
            currentOriginalAppList
        )
    }
}
