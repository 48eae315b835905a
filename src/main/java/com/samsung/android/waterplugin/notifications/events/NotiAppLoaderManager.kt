/*
 * Loads notification app lists for the watch and the phone from a repository, filters them by the
 * current list filter and posts each result to a listener. init stores the listener and starts two
 * coroutines that collect the repository's watch and phone app flows. Each non-empty emission is
 * converted to NotiApp items and routed by the filter, and an empty one posts an empty list. Under
 * the All and Blocked filters the converted lists replace the cached original lists, which later
 * filter switches re-filter without fetching again. Work runs on the Default dispatcher, so the
 * cached lists are locked during reads and writes, and init must run before deinit because deinit
 * reads the jobs that init assigns.
 */
package com.samsung.android.waterplugin.notifications.events

import android.content.Context
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.common.listeners.NotiAppUpdateAdapterListener
import com.samsung.android.waterplugin.notifications.constants.AppListFilter
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The two original lists are mutated in place with clear and addAll, so whoever passed them in
 * sees the cached contents change.
 */
class NotiAppLoaderManager(
    private val repository: NotificationDataRepository,
    private var originalWatchApps: ArrayList<NotiApp>,
    private var originalPhoneApps: ArrayList<NotiApp>,
    private var allowAllButtonActionEvent: AllowAllButtonActionEvent,
    private var viewModelStatesHolder: NotiManageViewModelStatesHolder
) {
    /**
     * deinit cancels this scope, and any launch on it after that never runs its body.
     */
    private var customCoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Nullable so that every post after deinit is silently dropped through the safe calls.
     */
    private var viewModelListener: NotiAppUpdateAdapterListener? = null
    val TAG = "NotiAppLoaderManager"

    /**
     * Locks on the list object itself, the same monitor the filtering helpers take when given
     * these lists, so a reader never sees a half-replaced list.
     */
    private fun addToOriginalApplist(convertedApps: ArrayList<NotiApp>, isWatchApp: Boolean) {
        NULog.i(TAG, "addToOriginalApplist", "size: ${convertedApps.size}, isWatchApp: $isWatchApp")
        if (isWatchApp) {
            synchronized(originalWatchApps) {
                originalWatchApps.clear()
                originalWatchApps.addAll(convertedApps)
            }
        } else {
            synchronized(originalPhoneApps) {
                originalPhoneApps.clear()
                originalPhoneApps.addAll(convertedApps)
            }
        }
    }

    /**
     * Both jobs are lateinit and assigned only in init.
     */
    private lateinit var watchAppListFetchingJob: Job
    private lateinit var phoneAppListFetchingJob: Job

    /**
     * The pair's first value is the count of allowed apps and the second is the converted list;
     * both are cast unchecked before routing.
     */
    fun handleApplistWhenNotEmpty(appDetailList: ArrayList<AppDetail>, isWatchApp: Boolean) {
        val pair = AdapterUtils.convertToNotiApp(
            appDetailList, viewModelStatesHolder.deviceID, isWatchApp
        )
        val totalAllowedAppsCount = pair.first as Int
        val convertedApps = pair.second as ArrayList<NotiApp>

        proceedBasedOnFilter(convertedApps, totalAllowedAppsCount, isWatchApp)
    }

    /**
     * Leaves the cached originals and the allow-all counts untouched.
     */
    fun handleEmptyApplistCase(isWatchApp: Boolean) {
        NULog.i(TAG, "handleEmptyApplistCase", "empty app list, isWatchApp: $isWatchApp")
        viewModelListener?.onNewApplist(ArrayList(), isWatchApp)
    }

    private fun loadAllowedAppsAndPost(
        apps: ArrayList<NotiApp>,
        isWatchApp: Boolean
    ) {
        // Keeps only apps whose main switch is allowed; for example, 5 apps with 3 allowed posts a
        // list of 3.
        val allowedApps = ArrayList<NotiApp>()
        synchronized(apps) {
            for (app in apps) {
                if (app.appDetail.mainSwitchAllowed) {
                    allowedApps.add(app)
                }
            }
        }
        NULog.i(TAG, "loadAllowedAppsAndPost", "allowed: ${allowedApps.size}, isWatchApp: $isWatchApp")
        viewModelListener?.onNewApplist(allowedApps, isWatchApp)
    }

    private fun loadAppsForAllFilter(context: Context) {
        NULog.i(TAG, "loadAppsForAllFilter", "called")
        // The ready flag is consumed by being reset to false, so only the first All selection
        // after it is set triggers a fresh fetch.
        if (viewModelStatesHolder.getWatchAppsReadyStateReceiveEventState()) {
            viewModelStatesHolder.updateWatchAppsReadyStateReceiveEventState(false)
            loadApps(context)
        } else {
            // Counts are refreshed from the cached lists before posting, because switches may have
            // changed since initCount ran. The cached lists themselves are posted, not copies.
            recountAllowedAppsNumberFromOriginalApps()
            viewModelListener?.onNewApplist(originalWatchApps, true)
            viewModelListener?.onNewApplist(originalPhoneApps, false)
        }
    }

    private fun loadAppsForAllowedFilter() {
        NULog.i(TAG, "loadAppsForAllowedFilter", "called")
        // Watch apps are posted before phone apps within one coroutine, off the caller's thread.
        customCoroutineScope.launch {
            loadAllowedAppsAndPost(originalWatchApps, true)
            loadAllowedAppsAndPost(originalPhoneApps, false)
        }
    }

    private fun loadAppsForBlockedFilter() {
        NULog.i(TAG, "loadAppsForBlockedFilter", "called")
        customCoroutineScope.launch {
            loadBlockedAppsOnGw(originalWatchApps, true)
            loadBlockedAppsOnGw(originalPhoneApps, false)
        }
    }

    private fun loadAppsForMostFrequentFilter(context: Context) {
        NULog.i(TAG, "loadAppsForMostFrequentFilter", "called")
        // Nothing is posted here directly, so any result has to arrive through the repository
        // flows collected in init.
        customCoroutineScope.launch {
            repository.loadMostFrequentApps(context)
        }
    }

    private fun loadAppsForMostRecentFilter(context: Context) {
        NULog.i(TAG, "loadAppsForMostRecentFilter", "called")
        customCoroutineScope.launch {
            repository.loadMostRecentApps(context)
        }
    }

    private fun loadBlockedAppsOnGw(appList: ArrayList<NotiApp>, isWatchApp: Boolean) {
        val blockedApps = ArrayList<NotiApp>()
        synchronized(appList) {
            for (app in appList) {
                // The inverse of the allowed check: only apps whose main switch is off are kept.
                if (!app.appDetail.mainSwitchAllowed) {
                    blockedApps.add(app)
                }
            }
        }
        NULog.i(TAG, "loadBlockedAppsOnGw", "[Blocked] original: ${appList.size}, blocked:${blockedApps.size}, isWatchApp:$isWatchApp")
        viewModelListener?.onNewApplist(blockedApps, isWatchApp)
    }

    private fun observeForPhoneApps() {
        phoneAppListFetchingJob =
            customCoroutineScope.launch {
                // collect suspends for the life of the scope, so emissions are handled one at a
                // time in order.
                repository.phoneAppList.collect { phoneAppList ->
                    if (phoneAppList.isNotEmpty()) {
                        handleApplistWhenNotEmpty(phoneAppList, false)
                    } else {
                        handleEmptyApplistCase(false)
                    }
                }
            }
    }

    private fun observeForWatchApps() {
        watchAppListFetchingJob =
            customCoroutineScope.launch {
                // Handles watch emissions in the same way as the phone collector, plus a size log.
                repository.watchAppList.collect { watchAppList ->
                    NULog.i(TAG, "observeForWatchApps", "size: ${watchAppList.size}")

                    if (watchAppList.isNotEmpty()) {
                        handleApplistWhenNotEmpty(watchAppList, true)
                    } else {
                        handleEmptyApplistCase(true)
                    }
                }
            }
    }

    private fun proceedBasedOnFilter(
        convertedApps: ArrayList<NotiApp>,
        totalAllowedAppsCount: Int,
        isWatchApp: Boolean
    ) {
        // The filter is read when the emission arrives, not when the load was requested.
        val filter = viewModelStatesHolder.currentFilter
        if (filter == AppListFilter.All.ordinal) {
            // Under All, the full list is cached and the allow-all counts start from it; for
            // example, 10 watch apps with 4 allowed calls initCount(10, 4, true).
            addToOriginalApplist(convertedApps, isWatchApp)
            NULog.i(TAG, "proceedBasedOnFilter",
                "[All] original: ${convertedApps.size}, allowed: $totalAllowedAppsCount, isWatchApp:$isWatchApp")
            allowAllButtonActionEvent.initCount(convertedApps.size, totalAllowedAppsCount, isWatchApp = isWatchApp)
            viewModelListener?.onNewApplist(convertedApps, isWatchApp)
        } else if (filter == AppListFilter.Blocked.ordinal) {
            // Under Blocked, the full list is still cached so a later switch to All or Allowed can
            // reuse it, but only the blocked subset is posted.
            addToOriginalApplist(convertedApps, isWatchApp)
            AdapterUtils.shouldShowAllowAll = false
            loadBlockedAppsOnGw(convertedApps, isWatchApp)
        } else {
            NULog.i(TAG, "proceedBasedOnFilter", "[ELSE] size: ${convertedApps.size}, isWatchApp: $isWatchApp")
            viewModelListener?.onNewApplist(convertedApps, isWatchApp)
        }
    }

    private fun recountAllowedAppsNumberFromOriginalApps() {
        NULog.i(TAG, "recountAllowedAppsNumberFromOriginalApps", "called")
        allowAllButtonActionEvent.recount(originalWatchApps, true)
        allowAllButtonActionEvent.recount(originalPhoneApps, false)
    }

    fun deinit() {
        NULog.i(TAG, "deinit", "called")
        // Cancelling the scope also cancels both collecting jobs, which are its children.
        customCoroutineScope.cancel()
        viewModelListener = null

        // Throws if init never ran, because the lateinit jobs were never assigned.
        watchAppListFetchingJob.cancel()
        phoneAppListFetchingJob.cancel()
    }

    fun init(listener: NotiAppUpdateAdapterListener) {
        NULog.i(TAG, "init", "called")
        // The listener is set before the collectors start, so their first emissions already reach
        // it.
        viewModelListener = listener
        observeForWatchApps()
        observeForPhoneApps()
    }

    fun loadApps(context: Context) {
        NULog.i(TAG, "loadApps", "called")
        customCoroutineScope.launch {
            // The fetched list comes back through the watchAppList flow and proceedBasedOnFilter,
            // not as a return value.
            repository.loadAppForWatch7(context = context)
        }
    }

    /**
     * A filter value that matches none of the listed ordinals does nothing.
     */
    fun loadAppsBasedOnFilter(filter: Int, context: Context) {
        if (filter == AppListFilter.All.ordinal) {
            loadAppsForAllFilter(context = context)
        } else if (filter == AppListFilter.Allowed.ordinal) {
            loadAppsForAllowedFilter()
        } else if (filter == AppListFilter.Blocked.ordinal) {
            loadAppsForBlockedFilter()
        } else if(filter == AppListFilter.MostRecent.ordinal) {
            loadAppsForMostRecentFilter(context = context)
        } else if(filter == AppListFilter.MostFrequent.ordinal) {
            loadAppsForMostFrequentFilter(context = context)
        }
    }
}
