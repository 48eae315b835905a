/*
 * Reacts to an app being removed from the watch by taking it out of the watch lists in the
 * view-model states holder and, for a companion app, putting it back into the phone lists. handle
 * looks the app up in the original watch list by package name; if there is no match, nothing
 * happens. The watch lists are always handled first. The phone path then rebuilds the app for user
 * id 0 from the uninstall detail and inserts it into the phone lists only if phone notifications
 * for that package are not blocked. The data repository gets the new detail whether or not the
 * package is blocked. Filtered-list changes emit UI events, sent immediately or queued depending
 * on whether the fragment is visible.
 */
package com.samsung.android.waterplugin.notifications.events

import android.content.Context
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.waterplugin.notifications.constants.AdapterNotifyType
import com.samsung.android.waterplugin.notifications.constants.AppListFilter
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.events.listener.AppSettingsUpdateEventListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.getAppIndexFromTheAppList
import com.samsung.android.waterplugin.notifications.utils.getSingleAppInstance
import com.samsung.android.waterplugin.notifications.utils.isBlockedOnPhoneApiSupported
import com.samsung.android.waterplugin.notifications.utils.sortNotiApps

/**
 * This class handles app uninstall event on Watch.
 * @param notifyUiListener [AppSettingsUpdateEventListener] used to notify UI about any change
 * occurred in notification settings after any action. This is required to show updated list on UI
 */
class WatchAppUninstalledEvent(private val notifyUiListener: AppSettingsUpdateEventListener) {
    private val TAG = "WatchAppUninstalledEvent"

    /**
     * User id 0, used both to build the phone app from the uninstall detail and as the user id for
     * the phone notification check.
     */
    private var NORMAL_TYPE_USER_ID = 0
    /**
     * Index of the users entry read by the companion and allowed checks; these throw if users is
     * null or empty.
     */
    private var FIRST_ITEM = 0
    /**
     * Not-found marker; it matches what ArrayList.indexOf returns for a missing element.
     */
    private val INVALID = -1

    /**
     * Handles an app uninstalled from the Watch
     */
    fun handle(
        context: Context, uninstalledAppDetail: AppDetail, viewModelStatsHolder: NotiManageViewModelStatesHolder
    ) {
        val originalWatchAppList = viewModelStatsHolder.originalWatchAppList
        val filteredWatchAppList = viewModelStatsHolder.filteredWatchAppList
        val originalPhoneAppList = viewModelStatsHolder.originalPhoneAppList
        val filteredPhoneAppList = viewModelStatsHolder.filteredPhoneAppList
        // The NotiApp already stored in the list is used, not one built from the uninstall detail,
        // so the watch removals below can find it by equality.
        val existingNotiApp = getAppFromOriginalWatchAppList(uninstalledAppDetail, originalWatchAppList)
        //here, existingNotiApp is not null
        existingNotiApp?.apply {
            // Companion status comes from the stored app's first user entry, not from the
            // uninstall detail.
            if(hasCompanionApp(this)){
                processCompanionApp(
                    context, this, uninstalledAppDetail, filteredWatchAppList,
                    originalWatchAppList,filteredPhoneAppList, originalPhoneAppList,
                    viewModelStatsHolder
                )
            }
            else{
                updateWatchApps(
                    this, filteredWatchAppList, originalWatchAppList, viewModelStatsHolder
                )
            }
        }
    }

    private fun processCompanionApp(
        context: Context,
        existingNotiApp:NotiApp,
        uninstalledAppDetail: AppDetail,
        filteredWatchAppList: ArrayList<NotiApp>?,
        originalWatchAppList: ArrayList<NotiApp>,
        filteredPhoneAppList: ArrayList<NotiApp>?,
        originalPhoneAppList: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // The watch lists are updated first, so the listener sees the watch removal before any
        // phone insertion.
        updateWatchApps(
            existingNotiApp, filteredWatchAppList, originalWatchAppList,viewModelStatesHolder
        )
        // A null user skips the whole phone side, including the data repository update.
        val user = uninstalledAppDetail.getUser(NORMAL_TYPE_USER_ID)
        if(user != null){

            // The phone-side checks below read this newly built NotiApp, not the stored watch
            // entry.
            val uninstalledPhoneApp = NotiApp(
                getSingleAppInstance(
                    uninstalledAppDetail, user
                )
            )

            updatePhoneApps(
                context, uninstalledPhoneApp, filteredPhoneAppList, originalPhoneAppList,
                viewModelStatesHolder
            )
        }

    }

    private fun updateWatchApps(
        uninstalledApp: NotiApp,
        filteredWatchAppList: ArrayList<NotiApp>?,
        originalWatchAppList: ArrayList<NotiApp>,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // The filtered list is handled first because it reports the app's position; changes to the
        // original list send no event.
        updateFilteredWatchAppList(uninstalledApp,filteredWatchAppList,viewModelStatesHolder)
        updateOriginalWatchAppList(uninstalledApp, originalWatchAppList)
    }
    private fun updateOriginalWatchAppList(
        uninstalledNotiApp: NotiApp, originalAppList: ArrayList<NotiApp>
    ) {
        // remove takes out the first equal entry and keeps the order of the rest, so no re-sort is
        // needed.
        if (originalAppList.isEmpty().not()) {
            originalAppList.remove(uninstalledNotiApp)
        } else {
            NULog.e(TAG, "updateOriginalWatchAppList", "app list is empty")
        }
    }

    private fun updateFilteredWatchAppList(
        uninstalledNotiApp: NotiApp,
        filteredWatchAppList: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        if (filteredWatchAppList.isNullOrEmpty().not()) {
            // The index is taken before removal, so the adapter is told the row the app occupied.
            val itemIndex = filteredWatchAppList!!.indexOf(uninstalledNotiApp)
            if (itemIndex != INVALID) {
                // Removal is by object; with equal duplicates it removes the first one, which is
                // also the entry indexOf found.
                filteredWatchAppList.remove(uninstalledNotiApp)
                // adapter notify type 2: item removed
                proceedAfterUpdatingList(
                    uninstalledNotiApp, itemIndex, 2, true , viewModelStatesHolder
                )
            } else {
                NULog.e(TAG, "updateFilteredWatchAppList", "invalid index")
            }
        } else {
            NULog.e(TAG, "updateFilteredWatchAppList", "app list is null or empty")
        }

    }

    private fun updatePhoneApps(
        context: Context,
        uninstalledNotiApp: NotiApp,
        filteredPhoneAppList: ArrayList<NotiApp>?,
        originalPhoneAppList: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {

        val packageName = uninstalledNotiApp.appDetail.packageName
        // Example: when isBlockedOnPhoneApiSupported is false, the app counts as not blocked, so
        // both phone lists are updated.
        val isNotBlockedFromPhone = !isAppBlockedFromPhoneSettings(context, packageName)
        //If the package is not blocked from Phone device, check if it should be updated in app list
        if(isNotBlockedFromPhone){
            // The filtered list is updated before the original one, mirroring the watch side.
            updatePhoneAppFilteredList(uninstalledNotiApp, filteredPhoneAppList, viewModelStatesHolder)
            updateOriginalPhoneAppList(uninstalledNotiApp, originalPhoneAppList)

        }
        else{
            NULog.e(TAG, "updatePhoneApps", "$packageName is blocked from phone settings")
        }
        // Runs even when the package is blocked on the phone, so the repository holds the new
        // detail while the lists stay unchanged.
        viewModelStatesHolder.dataRepository?.updateAppDetailOfSinglePhoneAppBlockInfoItem(
            packageName, uninstalledNotiApp.appDetail.firstUserId,
            uninstalledNotiApp.appDetail
        )
    }


    /**
     * Inserts the app into the filtered phone list only when it would be visible under the current
     * filter.
     */
    private fun updatePhoneAppFilteredList(
        uninstalledNotiApp: NotiApp,
        filterPhoneApps: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        //get the currently selected filter maintained by view model
        val curFilter = viewModelStatesHolder.currentFilter
        NULog.debug(TAG, "updatePhoneAppFilteredList", "filter: $curFilter")

        // Example: filter Allowed with users[0].isAllowed false gives false and no insertion; a
        // filter outside All, Allowed and Blocked also gives false.
        val shouldUpdateListAfterFilter: Boolean =
            //always added if the filter is ALL
            if (curFilter == AppListFilter.All.ordinal) {
                true
            }
            //if the app is allowed in the Watch app settings,
            //it will be added into the filtered phone apps list
            else if (curFilter == AppListFilter.Allowed.ordinal) {
                isAppAllowedOnGW(uninstalledNotiApp)
            }
            //if the app is blocked in the Watch app settings,
            //it will be added into the filtered phone apps list
            else if (curFilter == AppListFilter.Blocked.ordinal) {
                isAppBlockedOnGW(uninstalledNotiApp)
            }
            else{
                false
            }
        if (shouldUpdateListAfterFilter) {
            insertToFilteredPhoneAppList(uninstalledNotiApp, filterPhoneApps, viewModelStatesHolder)
        }
    }

    /**
     * This and isAppBlockedOnGW read the same flag, so one of them is always true and the other
     * false.
     */
    private fun isAppAllowedOnGW(uninstalledNotiApp: NotiApp): Boolean {
        return uninstalledNotiApp.appDetail.users!![FIRST_ITEM].isAllowed
    }

    private fun isAppBlockedOnGW(uninstalledNotiApp: NotiApp): Boolean {
        return uninstalledNotiApp.appDetail.users!![FIRST_ITEM].isAllowed.not()
    }

    /**
     * Inserts the app into the filtered phone list and reports its sorted position.
     */
    private fun insertToFilteredPhoneAppList(
        uninstalledApp: NotiApp,
        filterPhoneApps: ArrayList<NotiApp>?,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        // A null or empty list gets no insertion and no UI event, only a log line.
        if (filterPhoneApps.isNullOrEmpty().not()) {
            filterPhoneApps!!.add(uninstalledApp)
            sortNotiApps(filterPhoneApps)
            //Here get the index of newly added item
            val itemIndex = getAppIndexFromTheAppList(filterPhoneApps, uninstalledApp)
            if (itemIndex != INVALID) {
                // adapter notify type 1: item inserted
                proceedAfterUpdatingList(
                    uninstalledApp, itemIndex, 1, false, viewModelStatesHolder
                )
            } else {
                NULog.e(TAG, "insertToFilteredPhoneAppList", "invalid index")
            }
        } else {
            NULog.e(TAG, "insertToFilteredPhoneAppList", "app list is empty or null")
        }

    }

    /**
     * Returns true only when the platform check is supported and reports notifications as disabled
     * for the package under user id 0.
     */
    private fun isAppBlockedFromPhoneSettings(context: Context, packageName: String): Boolean {
        // The local holds the opposite of the return value: true means notifications are enabled,
        // and an unsupported API is treated as enabled.
        val isNotBlockedFromPhone: Boolean = if(isBlockedOnPhoneApiSupported()) {
            semAreNotificationsEnabledForPackage(context, NORMAL_TYPE_USER_ID, packageName)
        }
        else true
        return isNotBlockedFromPhone.not()
    }

    /**
     * Adds the app back to the unfiltered phone list and re-sorts it, with no UI event; a null or
     * empty list is left as is.
     */
    private fun updateOriginalPhoneAppList(
       uninstalledNotiApp: NotiApp, originalPhoneAppList: ArrayList<NotiApp>?
    ) {
        if (originalPhoneAppList.isNullOrEmpty().not()) {
            originalPhoneAppList!!.add(uninstalledNotiApp)
            sortNotiApps(originalPhoneAppList)
        } else {
            NULog.e(TAG, "updateOriginalPhoneAppList", "app list is empty")
        }
    }

    /**
     * Same reporting pattern as for installs, differing only in the event type; the index passed
     * in must be the one valid at the moment of the change.
     */
    private fun proceedAfterUpdatingList(
        notiApp: NotiApp, index: Int, adapterNotifyType: Int, isWatch: Boolean,
        viewModelStatesHolder: NotiManageViewModelStatesHolder
    ) {
        NULog.debug(TAG,"proceedAfterUpdatingList",
            "package: ${notiApp.appDetail.name}"
                    + ", index: $index"
                    + ", adapter: ${AdapterNotifyType.toString(adapterNotifyType)}"
                    + ", isWatch: $isWatch"
                    + ", isFragmentVisible: ${viewModelStatesHolder.isFragmentVisible}"
        )
        // ui event type 4: app uninstalled
        if (viewModelStatesHolder.isFragmentVisible) {
            // A visible fragment is updated right away; otherwise the change goes to the
            // listener's queue.
            notifyUiListener.onAppUpdate(notiApp, index, 4, adapterNotifyType, isWatch)
        } else {
            notifyUiListener.addToQueue(notiApp, index, 4, adapterNotifyType, isWatch)
        }
    }


    private fun hasCompanionApp(uninstalledNotiApp: NotiApp):Boolean{
        // Only the first user entry is read; the !! throws when users is null.
        val hasCompanion = uninstalledNotiApp.appDetail.users!![FIRST_ITEM].isCompanion
        NULog.i(TAG, "hasCompanionApp", "ret")
        return hasCompanion
    }

    private fun getAppFromOriginalWatchAppList(
        uninstalledApp: AppDetail,
        originalAppList: ArrayList<NotiApp>
    ): NotiApp? {
        // Matches by package name only and returns the first entry found, or null when none
        // matches.
        return originalAppList.find { it.appDetail.packageName.equals(uninstalledApp.packageName) }
    }
}
