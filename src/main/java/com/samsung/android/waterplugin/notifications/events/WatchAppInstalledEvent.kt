/*
 * Reacts to an app being installed on the watch by updating the four app lists held in the
 * view-model states holder, and tells the UI what changed. handle builds one NotiApp for user id 0
 * and then picks a path. Every install is inserted into the watch lists. When the first user entry
 * is marked as companion, the same app is also removed from the phone lists and its detail is
 * pushed to the data repository. Each change to a filtered list produces one UI event, sent at
 * once while the fragment is visible or queued otherwise, whereas changes to the original lists
 * send no event.
 */
package com.samsung.android.waterplugin.notifications.events

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.constants.AdapterNotifyType
import com.samsung.android.waterplugin.notifications.constants.AppListFilter
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.events.listener.AppSettingsUpdateEventListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.getAppIndexFromTheAppList
import com.samsung.android.waterplugin.notifications.utils.getSingleAppInstance
import com.samsung.android.waterplugin.notifications.utils.sortNotiApps

/**
 * This class handles app install event on Watch.
 * @param notifyUiListener [AppSettingsUpdateEventListener] used to notify UI about any change
 * in notification settings to update and show it on UI list.
 */
class WatchAppInstalledEvent(private val notifyUiListener: AppSettingsUpdateEventListener) {
    private val TAG = "WatchAppInstalledEvent"

    /**
     * Index into appDetail.users used by every companion and allowed check; those checks throw if
     * users is null or empty.
     */
    private var FIRST_ITEM = 0
    /**
     * User id passed to getUser when building the installed app; no other user of the detail is
     * handled here.
     */
    private var NORMAL_APP_USER_ID = 0

    /**
     * Value treated as "not found" when an index lookup fails; such a result skips the UI event
     * and only logs.
     */
    private val INVALID = -1

    /**
     * Handles an app installed on the Watch
     */
    fun handle(
        installedAppDetail: AppDetail, viewModelStatsHolder: NotiManageViewModelStatesHolder
    ) {
        // A null user ends handling here, with no list change and no UI event.
        val user = installedAppDetail.getUser(NORMAL_APP_USER_ID)
        if (user != null) {
            val installedNotiApp = NotiApp(
                getSingleAppInstance(
                    installedAppDetail, user
                )
            )
            // These are the holder's own lists, so the add, remove and sort calls below change the
            // shared state in place.
            val filteredWatchAppList = viewModelStatsHolder.filteredWatchAppList
            val originalWatchAppList = viewModelStatsHolder.originalWatchAppList
            val filteredPhoneAppList = viewModelStatsHolder.filteredPhoneAppList
            val originalPhoneAppList = viewModelStatsHolder.originalPhoneAppList
            // Example: if users[0].isCompanion is true, the app moves out of the phone lists and
            // into the watch ones; if it is false, only the watch lists grow.
            if (shouldUpdatePhoneAppList(installedNotiApp)) {
                processWhenHasCompanionApp(
                    installedNotiApp,
                    filteredWatchAppList,
                    originalWatchAppList,
                    filteredPhoneAppList,
                    originalPhoneAppList,
                    viewModelStatsHolder
                )
            } else {
                updateWatchApps(
                    installedNotiApp,
                    filteredWatchAppList,
                    originalWatchAppList,
                    viewModelStatsHolder
                )
            }
        }
    }


    private fun updateWatchApps(
        installedNotiApp: NotiApp,
        filteredWatchAppList: ArrayList<NotiApp>?,
        originalWatchAppList: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // The filtered list is updated first, since only it produces a UI event; the original list
        // is updated without notifying.
        updateFilteredWatchAppList(installedNotiApp, filteredWatchAppList, viewModelStatesHolder)
        updateOriginalWatchAppList(installedNotiApp, originalWatchAppList)
    }

    private fun processWhenHasCompanionApp(
        installedApp: NotiApp,
        filteredWatchAppList: ArrayList<NotiApp>?,
        originalWatchAppList: ArrayList<NotiApp>?,
        filteredPhoneAppList: ArrayList<NotiApp>?,
        originalPhoneAppList: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // The watch insert is reported before the phone removal, so the listener receives an
        // insert event and then a remove event.
        updateWatchApps(
            installedApp, filteredWatchAppList, originalWatchAppList,viewModelStatesHolder
        )
        updatePhoneApps(
            installedApp, filteredPhoneAppList, originalPhoneAppList, viewModelStatesHolder,
        )
        // Runs after both phone lists are handled, whether or not they changed; the safe call
        // skips it when the holder has no data repository.
        viewModelStatesHolder.dataRepository?.updateAppDetailOfSinglePhoneAppBlockInfoItem(
            installedApp.appDetail.packageName,
            installedApp.appDetail.firstUserId,
            installedApp.appDetail
        )
    }


    private fun updateOriginalWatchAppList(
        installedApp: NotiApp, originalAppList: ArrayList<NotiApp>?
    ) {
        // A null or empty original list is left as is and only logged, so the installed app is not
        // recorded there.
        if (originalAppList.isNullOrEmpty().not()) {
            originalAppList!!.add(installedApp)
            // Sorting after the append moves the new app from the end of the list to its sorted
            // position.
            sortNotiApps(originalAppList)   //sorting the array list
        } else {
            NULog.e(TAG, "updateOriginalWatchAppList", "app list is empty")
        }
    }


    /**
     * Inserts the app into the visible watch list only if it matches the current filter, then
     * reports the position where it landed.
     */
    private fun updateFilteredWatchAppList(
        installedApp: NotiApp,
        filteredWatchAppList: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // Example: filter Allowed with users[0].isAllowed false returns early; filter All never
        // returns early, whatever isAllowed is.
        val curFilter = viewModelStatesHolder.currentFilter
        if ((curFilter == AppListFilter.Allowed.ordinal && isAppBlockedOnGW(installedApp)) ||
            (curFilter == AppListFilter.Blocked.ordinal && isAppAllowedOnGW(installedApp))
        ) {
            return
        }
        if (filteredWatchAppList.isNullOrEmpty().not()) {
            filteredWatchAppList!!.add(installedApp)
            sortNotiApps(filteredWatchAppList)
            // The index is looked up after sorting, so the adapter is told the row the app
            // actually occupies, not the append position.
            val itemIndex =
                getAppIndexFromTheAppList(filteredWatchAppList, installedApp)
            if (itemIndex != INVALID) {
                // adapter notify type 1: item inserted
                proceedAfterUpdatingList(
                    installedApp, itemIndex, 1, true, viewModelStatesHolder
                )
            } else {
                NULog.e(TAG, "updateFilteredWatchAppList", "invalid index")
            }
        } else {
            NULog.e(TAG, "updateFilteredWatchAppList", "app list is null or empty")
        }
    }


    /**
     * Shared reporting step for every filtered-list change in this class; the event type is fixed,
     * while the adapter type and the watch or phone flag come from the caller.
     */
    private fun proceedAfterUpdatingList(
        notiApp: NotiApp,
        index: Int,
        adapterNotifyType: Int,
        isWatch: Boolean,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        NULog.debug(
            TAG,
            "proceedAfterUpdatingList",
            "package: ${notiApp.appDetail.name}, index: $index, adapter: ${
                AdapterNotifyType.toString(adapterNotifyType)
            }, isWatch: $isWatch, isFragmentVisible: ${viewModelStatesHolder.isFragmentVisible}"
        )
        // ui event type 3: app installed
        if (viewModelStatesHolder.isFragmentVisible) {
            // A visible fragment gets the change immediately; otherwise it goes to the listener's
            // queue instead.
            notifyUiListener.onAppUpdate(notiApp, index, 3, adapterNotifyType, isWatch)
        } else {
            notifyUiListener.addToQueue(notiApp, index, 3, adapterNotifyType, isWatch)
        }
    }


    /**
     * This is the single check that decides whether the install also touches the phone lists; it
     * delegates entirely to hasCompanionApp.
     */
    private fun shouldUpdatePhoneAppList(installedNotiApp: NotiApp): Boolean {
        return hasCompanionApp(installedNotiApp)
    }


    private fun hasCompanionApp(
        installedNotiApp: NotiApp
    ): Boolean {
        // Only the first user entry is read; the !! throws if users is null, and an empty list
        // throws an index error.
        return installedNotiApp.appDetail.users!![FIRST_ITEM].isCompanion
    }

    /**
     * The filtered phone list is updated before the original one, the same order as on the watch
     * side.
     */
    private fun updatePhoneApps(
        installedApp: NotiApp,
        filteredPhoneAppList: ArrayList<NotiApp>?,
        originalPhoneAppList: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder,
    ) {
        updateFilteredPhoneAppList(installedApp, filteredPhoneAppList, viewModelStatesHolder)
        updateOriginalPhoneAppList(installedApp, originalPhoneAppList)
    }



    /**
     * Removes the app from the unfiltered phone list without any UI event; a missing app, or a
     * null or empty list, only logs.
     */
    private fun updateOriginalPhoneAppList(
        installedApp: NotiApp, originalPhoneAppList: ArrayList<NotiApp>?
    ) {
        if (originalPhoneAppList.isNullOrEmpty().not()) {
            val appIndexFromTheAppList =
                getAppIndexFromTheAppList(originalPhoneAppList!!, installedApp)
            if (appIndexFromTheAppList != INVALID) {
                // Removal is by the looked-up index, so exactly one entry is taken out.
                originalPhoneAppList.removeAt(appIndexFromTheAppList)
                sortNotiApps(originalPhoneAppList)
            } else {
                NULog.e(TAG, "updateOriginalPhoneAppList", "invalid index!")
            }
        } else {
            NULog.e(TAG, "updateOriginalPhoneAppList", "app list is empty or null")
        }
    }
    /**
     * Decides whether the app was showing in the filtered phone list under the current filter, and
     * removes it only in that case.
     */
    private fun updateFilteredPhoneAppList(
        installedApp: NotiApp,
        filteredPhoneAppList: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        //get the currently selected filter maintained by view model
        val curFilter = viewModelStatesHolder.currentFilter
        NULog.debug(TAG, "updateFilteredPhoneAppList", "filter: $curFilter")
        // Example: filter Blocked with users[0].isAllowed true gives false, so nothing is removed;
        // any filter value other than All, Allowed or Blocked also gives false.
        val shouldUpdateListAfterFilter: Boolean =
            //always removed if the filter is ALL
            if (curFilter == AppListFilter.All.ordinal) {
                true
            }
            //if installed app is allowed in the Watch app settings,
            //it will be removed from the filtered phone apps list
            else if (curFilter == AppListFilter.Allowed.ordinal) {
                isAppAllowedOnGW(installedApp)
            }
            //if installed app is blocked in the Watch app settings,
            //it will be removed from the filtered phone apps list
            else if (curFilter == AppListFilter.Blocked.ordinal) {
                isAppBlockedOnGW(installedApp)
            }
            else{
                false
            }
        if (shouldUpdateListAfterFilter) {
            removedFromFilteredPhoneAppList(installedApp, filteredPhoneAppList, viewModelStatesHolder)
        }
    }

    /**
     * Allowed and blocked are opposites of the same flag, so under the Allowed or the Blocked
     * filter exactly one of these two is true.
     */
    private fun isAppAllowedOnGW(installedApp: NotiApp): Boolean {
        return installedApp.appDetail.users!![FIRST_ITEM].isAllowed
    }
    private fun isAppBlockedOnGW(installedApp: NotiApp): Boolean {
        return !installedApp.appDetail.users!![FIRST_ITEM].isAllowed
    }

    /**
     * Removes one app from the filtered phone list and reports a removal at the index it held.
     */
    private fun removedFromFilteredPhoneAppList(
        installedApp: NotiApp,
        filteredPhoneAppList: java.util.ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        if (filteredPhoneAppList.isNullOrEmpty().not()) {
            // The index is read before removeAt, so the reported position is the row the app
            // occupied before it left.
            val itemIndex =
                getAppIndexFromTheAppList(filteredPhoneAppList!!, installedApp)
            if (itemIndex != INVALID) {
                filteredPhoneAppList.removeAt(itemIndex)
                 // adapter notify type 2: item removed
                 proceedAfterUpdatingList(
                     installedApp, itemIndex, 2, false, viewModelStatesHolder
                 )
            } else {
                NULog.e(TAG, "removedFromFilteredPhoneAppList", "invalid index!")
            }
        } else {
            NULog.e(
                TAG, "removedFromFilteredPhoneAppList", "app list is empty or null"
            )
        }
    }
}
