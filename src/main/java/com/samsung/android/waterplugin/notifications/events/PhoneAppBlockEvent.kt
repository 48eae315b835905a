/*
 * Reconciles a cached list of phone app block statuses with the live notification-enabled state of
 * each package, and keeps two app lists and the UI in step when an app's state flips. check walks
 * the repository's status list, asks the system per package and user, and for each change either
 * inserts a converted entry into both lists (notifications now enabled) or removes it from both
 * (now disabled). Handled changes are collected as index/state pairs and written back to the
 * repository only after the walk. A shared flag in AdapterUtils is then set from the count of
 * enabled apps, and the walk stops early, still flushing changes, once the fragment is not
 * visible.
 */
package com.samsung.android.waterplugin.notifications.events

import android.content.Context
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.waterplugin.notifications.constants.AppListFilter
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.data.PhoneAppBlockInfo
import com.samsung.android.waterplugin.notifications.events.listener.AppSettingsUpdateEventListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.getAppIndexFromTheAppList
import com.samsung.android.waterplugin.notifications.utils.getAppIndexFromTheAppListByPackageNameAndUserId
import com.samsung.android.waterplugin.notifications.utils.sortNotiApps
import java.util.ArrayList
import java.util.Locale

/**
 * Holds only the listener that receives per-row updates; all lists and state are passed in by the
 * caller on each check call, so one instance can serve repeated checks.
 */
class PhoneAppBlockEvent(private val notifyUiListener: AppSettingsUpdateEventListener) {
    private val TAG = "PhoneAppBlockEvent"
    /**
     * Sentinel compared against the list lookup helpers' results to mean the app was not found.
     */
    private val INVALID = -1
    private val FIRST_ITEM = 0
    private val EMPTY = 0

    private fun addToOriginalPhoneAppList(newPhoneNotiApp: NotiApp, convertedPhoneApps: ArrayList<NotiApp>) {
        // A non-empty list is re-sorted after the new entry is added; an empty one is logged and just takes it.
        if (convertedPhoneApps.size > EMPTY) {
            convertedPhoneApps.add(newPhoneNotiApp)
            sortNotiApps(convertedPhoneApps)
        } else {
            NULog.e(TAG, "addToOriginalPhoneAppList", "app list is empty")
            convertedPhoneApps.add(newPhoneNotiApp)
        }
    }

    /**
     * previousState is the cached blockStatus and currentState is the live enabled result, so true
     * means notifications are on. Example: cached false, live true leads to insertNotiApp, and if
     * that returns true the pair (index, true) is recorded for the repository.
     */
    private fun handleIfBlockStatusChanged(
        phoneAppBlockInfo: PhoneAppBlockInfo,
        previousState: Boolean,
        currentState: Boolean,
        listOfBlockStatusChanged: ArrayList<Pair<Int, Boolean>>,
        index: Int,
        filteredPhoneApps: ArrayList<NotiApp>,
        convertedPhoneApps: ArrayList<NotiApp>,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // should handle it only if the block status is Xor
        var isHandled = false

        if (previousState != currentState) {
            // will insert or delete entry for SinglePhoneApp if block status changes
            isHandled = if (currentState) {
                // unblocked from phone app
                insertNotiApp(
                    phoneAppBlockInfo.appDetail, filteredPhoneApps, convertedPhoneApps, viewModelStatesHolder
                )
            } else {
                // blocked from phone app
                removeNotiApp(
                    phoneAppBlockInfo.packageName, phoneAppBlockInfo.userId,
                    filteredPhoneApps, convertedPhoneApps, viewModelStatesHolder
                )
            }

            // An unhandled change (hidden fragment, or a companion app on insert) is not recorded,
            // so the repository keeps the old status and the same change is detected again on the
            // next check.
            if (isHandled) {
                listOfBlockStatusChanged.add(Pair(index, currentState))
            }

            NULog.debug(
                TAG, "handleIfBlockStatusChanged",
                "package: ${phoneAppBlockInfo.packageName}, userId: ${phoneAppBlockInfo.userId}, isHandled: $isHandled"
            )
        }
    }

    /**
     * Returns true for an empty keyword, so an empty search shows every app. Otherwise it is a
     * case-insensitive substring test; for example, keyword "ai" matches app name "Mail".
     */
    private fun ifSearchKeywordMatched(appName: String, viewModelStatesHolder: NotiManageViewModelStatesHolder): Boolean {
        val searchKeyword = viewModelStatesHolder.searchKeyword.lowercase(Locale.ROOT)
        NULog.i(TAG, "ifSearchKeywordMatched", "searchKeyword: $searchKeyword, appName: $appName")

        if (searchKeyword.isEmpty()) {
            return true
        }

        if (appName.contains(searchKeyword, true)) {
            return true
        }

        return false
    }

    private fun insertNotiApp(
        appDetail: AppDetail,
        filteredPhoneApps: ArrayList<NotiApp>,
        convertedPhoneApps: ArrayList<NotiApp>,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ): Boolean {
        NULog.debug(TAG, "insertNotiApp", "package: ${appDetail.packageName}, userId: ${appDetail.firstUserId}")

        // Companion apps are never added here, and nothing changes while the fragment is hidden;
        // the false result keeps the change from being written back.
        if (!viewModelStatesHolder.isFragmentVisible || isCompanionApp(appDetail)) {
            return false
        }

        // The same NotiApp instance goes into both lists, with the filtered list updated first so
        // the UI is notified before the full list changes.
        val newPhoneNotiApp = AdapterUtils.convertToSinglePhoneNotiApp(appDetail, viewModelStatesHolder.deviceID)
        updateCurrentFilteredPhoneAppList(newPhoneNotiApp, filteredPhoneApps, viewModelStatesHolder)
        addToOriginalPhoneAppList(newPhoneNotiApp, convertedPhoneApps)

        return true
    }

    // insert newPhoneNotiApp to filteredPhoneApps
    private fun insertToCurrentFilteredPhoneAppList(
        newPhoneNotiApp: NotiApp,
        currentFilteredPhoneApps: ArrayList<NotiApp>,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // After sorting, the new entry's index is looked up so the listener gets its position in
        // the sorted list. Example: [A, C] plus B sorts to [A, B, C] and reports index 1.
        if (currentFilteredPhoneApps.size > EMPTY) {
            currentFilteredPhoneApps.add(newPhoneNotiApp)
            sortNotiApps(currentFilteredPhoneApps)
            val index = getAppIndexFromTheAppList(currentFilteredPhoneApps, newPhoneNotiApp)
            if (index != INVALID) {
                notifyUIWhenUnblockedFromPhone(newPhoneNotiApp, index, viewModelStatesHolder)
            }
        } else {
            NULog.e(TAG, "insertToCurrentFilteredPhoneAppList", "app list is empty")
            currentFilteredPhoneApps.add(newPhoneNotiApp)
            notifyUIWhenUnblockedFromPhone(newPhoneNotiApp, FIRST_ITEM, viewModelStatesHolder)
        }
    }

    private fun isCompanionApp(appDetail: AppDetail): Boolean {
        // A null user from getUser counts as not a companion because of the == true comparison.
        val isCompanionApp = appDetail.getUser(appDetail.firstUserId)?.isCompanion == true

        if (isCompanionApp) {
            NULog.i(
                TAG,
                "isCompanionApp",
                "packageName: ${appDetail.packageName}, userId: ${appDetail.firstUserId}" + " is a companion app"
            )
        }
        return isCompanionApp
    }

    private fun notifyUIWhenBlockedFromPhone(
        notiApp: NotiApp,
        index: Int,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        NULog.debug(
            TAG,
            "notifyUIWhenBlockedFromPhone",
            "package: ${notiApp.appDetail.packageName}, userId: ${notiApp.appDetail.firstUserId}, index: $index"
        )

        // Rows hidden by an active search are not reported, though the list itself has already
        // been changed by the caller. The numeric arguments here differ from those used in the
        // unblocked path.
        if (!viewModelStatesHolder.isSearchModeOn || ifSearchKeywordMatched(notiApp.appDetail.name, viewModelStatesHolder)) {
            notifyUiListener.onAppUpdate(notiApp, index, 7, 2, false)
        }
    }

    private fun notifyUIWhenUnblockedFromPhone(
        notiApp: NotiApp,
        index: Int,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        NULog.debug(
            TAG,
            "notifyUIWhenUnblockedFromPhone",
            "package: ${notiApp.appDetail.packageName}, userId: ${notiApp.appDetail.firstUserId}, index: $index"
        )

        // Same search gate as the blocked path, with its own fixed numeric arguments to the
        // listener.
        if (!viewModelStatesHolder.isSearchModeOn || ifSearchKeywordMatched(notiApp.appDetail.name, viewModelStatesHolder)) {
            notifyUiListener.onAppUpdate(notiApp, index, 8, 1, false)
        }
    }

    private fun removeFromCurrentFilteredAppList(
        packageName: String,
        userId: Int,
        currentFilteredPhoneApps: ArrayList<NotiApp>,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        NULog.debug(TAG, "removeFromCurrentFilteredAppList", "removeFromCurrentFilteredAppList size: ${currentFilteredPhoneApps.size}")

        if (currentFilteredPhoneApps.size > EMPTY) {
            val index = getAppIndexFromTheAppListByPackageNameAndUserId(currentFilteredPhoneApps, packageName, userId)
            NULog.debug(TAG, "removeFromCurrentFilteredAppList", "removal index: $index")
            if (index == INVALID) {
                return
            }

            // The entry is read before removeAt so the listener gets the removed app together with
            // its former index.
            val notiApp = currentFilteredPhoneApps[index]
            currentFilteredPhoneApps.removeAt(index)
            notifyUIWhenBlockedFromPhone(notiApp, index, viewModelStatesHolder)
        } else {
            NULog.debug(TAG, "removeFromCurrentFilteredAppList", "list is empty")
        }
    }

    /**
     * Removes the matching package and user entry from the full list with no UI notification; a
     * missing entry is silently ignored.
     */
    private fun removeFromOriginalAppList(packageName: String, userId: Int, convertedPhoneApps: ArrayList<NotiApp>) {
        if (convertedPhoneApps.size > EMPTY) {
            val index = getAppIndexFromTheAppListByPackageNameAndUserId(convertedPhoneApps, packageName, userId)
            NULog.debug(TAG, "removeFromOriginalAppList", "removal index: $index")

            if (index == INVALID) {
                return
            }
            convertedPhoneApps.removeAt(index)
        } else {
            NULog.e(TAG, "removeFromOriginalAppList", "app list is empty")
        }
    }

    private fun removeNotiApp(
        packageName: String,
        userId: Int,
        filteredPhoneApps: ArrayList<NotiApp>,
        convertedPhoneApps: ArrayList<NotiApp>,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ): Boolean {
        NULog.debug(
            TAG,
            "removeNotiApp",
            "packageName: $packageName, userID: $userId, isFragmentVisible: ${viewModelStatesHolder.isFragmentVisible}"
        )

        // While the fragment is visible the result is true even when neither list held the app, so
        // the new status is still recorded.
        if (!viewModelStatesHolder.isFragmentVisible) {
            return false
        }

        // The filtered list goes first because only its removal notifies the UI; the full list is
        // then updated to match.
        removeFromCurrentFilteredAppList(packageName, userId, filteredPhoneApps, viewModelStatesHolder)
        removeFromOriginalAppList(packageName, userId, convertedPhoneApps)

        return true
    }

    private fun updateCurrentFilteredPhoneAppList(
        newPhoneNotiApp: NotiApp, currentFilteredPhoneApps: ArrayList<NotiApp>, viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // The filter is compared against AppListFilter ordinals; any other value leaves the
        // filtered list unchanged, although insertNotiApp still adds the app to the full list.
        val filter = viewModelStatesHolder.currentFilter

        NULog.debug(TAG, "updateCurrentFilteredPhoneAppList", "filter: $filter")

        // insert to currentFilteredPhoneAppList if it will be shown in the current filter page
        if (filter == AppListFilter.All.ordinal) {
            insertToCurrentFilteredPhoneAppList(newPhoneNotiApp, currentFilteredPhoneApps, viewModelStatesHolder)
        } else if (filter == AppListFilter.Allowed.ordinal) {
            // Only the first user's isAllowed is consulted, and users is force-unwrapped, so a
            // null users list throws here.
            if (newPhoneNotiApp.appDetail.users!![FIRST_ITEM].isAllowed) {
                // push to currentFilteredPhoneAppList
                insertToCurrentFilteredPhoneAppList(newPhoneNotiApp, currentFilteredPhoneApps, viewModelStatesHolder)
            }
        } else if (filter == AppListFilter.Blocked.ordinal) {
            if (!newPhoneNotiApp.appDetail.users!![FIRST_ITEM].isAllowed) {
                // push to currentFilteredPhoneAppList
                insertToCurrentFilteredPhoneAppList(newPhoneNotiApp, currentFilteredPhoneApps, viewModelStatesHolder)
            }
        }
    }

    /**
     * Each pair is (position in the repository's status list, new enabled state), applied in the
     * order the changes were found.
     */
    private fun updatePhoneAppBlockInfoList(
        listOfBlockStatusChanged: ArrayList<Pair<Int, Boolean>>,
        dataRepository: NotificationDataRepository
    ) {
        if (listOfBlockStatusChanged.size > EMPTY) {
            for (changeInfo in listOfBlockStatusChanged) {
                dataRepository.updateSinglePhoneAppBlockInfoStatus(changeInfo.first, changeInfo.second)
            }
        }
    }

    /**
     * The flag becomes true as soon as at least one app has notifications enabled, and false only
     * when the count is zero.
     */
    private fun updateShouldOpenBlockedAppListFlag(blockedAppCount: Int) {
        if (blockedAppCount > EMPTY) {
            AdapterUtils.shouldOpenBlockedAppList = true
        } else {
            NULog.i(TAG, "updateShouldOpenBlockedAppListFlag", "block app count: $blockedAppCount, set to false")
            AdapterUtils.shouldOpenBlockedAppList = false
        }
    }

    /**
     * The two lists are mutated in place, so they must be the instances the caller renders;
     * filteredPhoneAppList is the one whose changes reach notifyUiListener.
     */
    fun check(
        context: Context,
        repository: NotificationDataRepository,
        filteredPhoneAppList: ArrayList<NotiApp>,
        convertedPhoneAppList: ArrayList<NotiApp>,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // List of pair to store the changes of block status
        // index of apps whose block status changed
        val listOfBlockStatusChanged = ArrayList<Pair<Int, Boolean>>()
        // Indexes from this list are what get recorded, so it must not be reordered between the
        // walk and the write-back.
        val phoneAppBlockStatusList = repository.getPhoneAppBlockStatusList()
        var nonBlockedAppCount = 0

        NULog.i(
            TAG,
            "check",
            "phoneAppBlockStatusList size: ${phoneAppBlockStatusList.size}, isFragmentVisibile: ${viewModelStatesHolder.isFragmentVisible}"
        )

        if (phoneAppBlockStatusList.size > EMPTY) {
            for ((index, value) in phoneAppBlockStatusList.withIndex()) {
                // do not check the flag when it's not visible
                if (!viewModelStatesHolder.isFragmentVisible) {
                    // update the flag, skip checking the rest
                    updateShouldOpenBlockedAppListFlag(nonBlockedAppCount)
                    // Changes found so far are flushed before returning, and the count covers only
                    // the items already checked.
                    updatePhoneAppBlockInfoList(listOfBlockStatusChanged, repository)
                    return
                }

                // do a check
                val areNotificationsEnabledForPackage = semAreNotificationsEnabledForPackage(
                    context, value.userId, value.packageName
                )

                handleIfBlockStatusChanged(
                    value, value.blockStatus, areNotificationsEnabledForPackage,
                    listOfBlockStatusChanged, index, filteredPhoneAppList, convertedPhoneAppList, viewModelStatesHolder
                )

                // Enabled apps are counted whether or not their state changed, so the count
                // reflects every app checked.
                if (areNotificationsEnabledForPackage) {
                    // keep track of unblocked count
                    nonBlockedAppCount++
                }
            }

            // update the flag
            updateShouldOpenBlockedAppListFlag(nonBlockedAppCount)
            // The write-back comes after the walk, so the repository is not updated while its
            // status list is still being iterated.
            updatePhoneAppBlockInfoList(listOfBlockStatusChanged, repository)
        } else {
            NULog.i(TAG, "check", "phoneAppBlockStatusList is empty")
        }
    }
}
