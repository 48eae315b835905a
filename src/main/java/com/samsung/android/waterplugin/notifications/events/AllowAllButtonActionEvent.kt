package com.samsung.android.waterplugin.notifications.events

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.plugin.sharedlib.consant.notifications.AppsAttribute
import com.samsung.android.waterplugin.notifications.constants.AppListFilter
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.ManageNotificationByApps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tracks, per section (watch and phone), how many apps exist and how many are allowed. The "allow
 * all" state is derived from those two counts and pushed to AdapterUtils and the header LiveData.
 */
class AllowAllButtonActionEvent(
    private val viewModelStatesHolder: NotiManageViewModelStatesHolder,
    private val appsUpdatedOnAllowAllLiveData: MutableLiveData<SingleEvent<Pair<ArrayList<NotiApp>, Int>>>,
    private val headerViewUpdateLiveData: MutableLiveData<SingleEvent<Int>>
) {
    private val TAG = "AllowAllButtonActionEvent"
    /**
     * Marks the allowed counts as not yet known until initCount or recount sets them.
     */
    private val INVALID = -1
    /**
     * Compared as zero: totals start here, and a zero total means "nothing to decide" in the
     * switch-behavior checks.
     */
    private var EMPTY = 0
    private var totalAllowedWatchAppsCount = INVALID
    private var totalAllowedPhoneAppsCount = INVALID
    private var totalWatchAppsCount = EMPTY
    private var totalPhoneAppsCount = EMPTY
    /**
     * Dispatchers.Default runs on a thread pool, so separately launched blocks are not ordered
     * with respect to each other. This is also why the LiveData updates use postValue rather than
     * setValue.
     */
    private var customCoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Calculates the total number of allowed apps in the given list of `NotiApp` objects.
     *
     * This function iterates through the provided list of `NotiApp` objects and counts every app
     * whose main switch is set to allowed. The final count of allowed apps is returned.
     *
     * @param originalApps the list of `NotiApp` objects to be checked for allowed status.
     * @return the total number of allowed apps.
     */
    private fun calculateTotalAllowedApps(originalApps: ArrayList<NotiApp>): Int {
        NULog.i(TAG, "calculateTotalAllowedApps", "apps size: ${originalApps.size}")

        // Counting starts at 0, so an empty list gives 0, never INVALID.
        var allowedAppsCount = 0
        originalApps.forEach { app ->
            if (app.appDetail.mainSwitchAllowed) allowedAppsCount++
        }

        NULog.i(TAG, "calculateTotalAllowedApps", "allowedAppsCount: $allowedAppsCount")
        return allowedAppsCount
    }

    /**
     * Determines the increment value based on the provided switch status.
     *
     * This method returns 1 if the switch status is true, indicating an increase in the count, and
     * returns -1 if the switch status is false, indicating a decrease in the count.
     *
     * @param switchStatus the status of the switch; true for allowed, false for not allowed.
     * @return the increment value: 1 for allowed, -1 for not allowed.
     */
    private fun getIncrementBy(switchStatus: Boolean): Int {
        // Allowing one app adds 1 to the allowed count; disallowing it subtracts 1.
        return if (switchStatus) 1 else -1
    }

    /**
     * Returns the type of section based on the provided flag.
     *
     * This method determines the section type by checking the provided flag. If the flag is true,
     * it returns 0; otherwise, it returns 1.
     *
     * @param isWatchApp A boolean indicating whether the section is related to a watch app.
     * @return The type of section: 0 for watch apps or 1 for phone apps.
     */
    private fun getSectionType(isWatchApp: Boolean): Int {
        // 0 stands for the watch section and 1 for the phone section.
        // hideAllowAllButtonInSearchMode posts the same literals.
        return if (!isWatchApp) 1 else 0
    }

    /**
     * Updates the app's properties for the current list of apps for the allow all button event.
     *
     * This method iterates through the list of `NotiApp` objects and updates their "mainSwitchAllowed"
     * property based on the provided switch status. It also updates the "allowed" property of the
     * user in the app's user list. The updated list of `NotiApp` objects is then returned.
     *
     * @param appList the list of `NotiApp` objects to be updated.
     * @param switchStatus a Boolean indicating whether the apps should be marked as allowed (true) or not allowed (false).
     * @return the updated list of `NotiApp` objects.
     */
    private fun getUpdateAppListOnAllowAllEvent(
        appList: ArrayList<NotiApp>,
        switchStatus: Boolean
    ): ArrayList<NotiApp> {
        appList.forEach { app ->
            app.appDetail.mainSwitchAllowed = switchStatus
            // Every app must carry a non-null users list. A null list throws here, and the rest of
            // processAllowAllEvent after the repository write does not run.
            app.appDetail.users!!.forEach { user: User ->
                user.isAllowed = switchStatus
            }
        }
        return appList
    }

    /**
     * Notifies the UI to refresh the app list.
     *
     * If the current filter is [AppListFilter.All], the [appsUpdatedOnAllowAllLiveData] is posted
     * with updated list of apps and section type. Otherwise, logs that the All filter
     * isn't selected and no update is triggered.
     *
     * @param appList The updated list of `NotiApp` objects to be displayed in the UI.
     * @param isWatchApp A boolean indicating whether the update relates to watch apps or phone apps.
     */
    private fun notifyUIToRefreshAppList(appList: ArrayList<NotiApp>, isWatchApp: Boolean) {
        // Outside the All filter nothing is posted, although settings and counts have already been
        // updated by then.
        if (viewModelStatesHolder.currentFilter == AppListFilter.All.ordinal) {
            appsUpdatedOnAllowAllLiveData.postValue(
                SingleEvent(
                    Pair(
                        appList,
                        getSectionType(isWatchApp)
                    )
                )
            )
        } else {
            NULog.i(TAG, "notifyUIToRefreshAppList", "All filter is not selected")
        }
    }

    /**
     * Notifies the UI to update the header based on the app type.
     *
     * If the current filter is [AppListFilter.All], the [headerViewUpdateLiveData] is posted
     * with the updated header type (watch or phone). Otherwise, logs an error indicating that the All
     * filter is not selected.
     *
     * @param isWatchApp A boolean indicating whether the update relates to watch apps or phone apps.
     */
    private fun notifyUiToUpdateHeader(isWatchApp: Boolean) {
        // Outside the All filter no header update is posted, although AdapterUtils has already
        // been changed by the caller.
        if (viewModelStatesHolder.currentFilter == AppListFilter.All.ordinal) {
            headerViewUpdateLiveData.postValue(
                SingleEvent(
                    getSectionType(isWatchApp)
                )
            )
        } else {
            NULog.e(
                TAG,
                "notifyUiToUpdateHeader",
                "ALL filter is not selected, no need to update UI"
            )
        }
    }

    /**
     * Processes the event triggered by the allow all button for a given app type.
     *
     * This function processes the allow all event by updating the system settings, updating the app list,
     * updating the total allowed apps count, updating the adapter utils property, notifying the UI to
     * refresh the app list, and updating the SA logging.
     *
     * @param context the application context.
     * @param switchStatus a boolean indicating whether the allow all switch is allowed or not.
     * @param originalApps the list of `NotiApp` objects to be processed.
     * @param notificationDataRepository the repository used to interact with the notification data.
     * @param isWatchApp a boolean indicating whether the event is for watch apps or not.
     */
    private fun processAllowAllEvent(
        context: Context,
        switchStatus: Boolean,
        originalApps: ArrayList<NotiApp>?,
        notificationDataRepository: NotificationDataRepository,
        isWatchApp: Boolean
    ) {
        // The repository attribute is written before the list is checked. A null or empty list
        // still persists the new switch state, but counts, adapter flags and UI stay untouched.
        if (isWatchApp) {
            notificationDataRepository.setAppsAttribute(
                AppsAttribute.OnlyAllWatchApps,
                0, "", switchStatus
            )
        } else {
            notificationDataRepository.setAppsAttribute(
                AppsAttribute.OnlyAllPhoneApps,
                0, "", switchStatus
            )
        }

        // Returns after the repository write. For this section nothing below runs, so its counts
        // and AdapterUtils flags stay as they were.
        if (originalApps.isNullOrEmpty()) {
            NULog.e(TAG, "processAllowAllEvent", "isWatchApp: $isWatchApp, app list is empty")
            return
        }

        // The apps are updated in place, and the same list instance comes back, so the caller's
        // list sees the new switch values.
        val updatedAppsList = getUpdateAppListOnAllowAllEvent(originalApps, switchStatus)
        // Order matters here. The counts are set from the updated list before the adapter flag and
        // the UI post, and the logging reads the updated list's size.
        updateAllowedAppsCountOnAllowAllAction(updatedAppsList, switchStatus, isWatchApp)
        // The flag is set straight from the switch, not derived from the counts as
        // updateAllowAppsSwitchBehaviorFor* does, and no header update is posted here.
        updateAdapterUtilsProperty(isWatchApp, switchStatus)
        notifyUIToRefreshAppList(updatedAppsList, isWatchApp)
        updateSALogging(context, updatedAppsList.size, switchStatus, isWatchApp)

    }

    /**
     * Toggles the visibility of the allow all option.
     *
     * This method updates the visibility of the allow all button based on the passed showAllowAll value.
     * If the current visibility state is different from the desired visibility state, the visibility
     * of the allow all option is updated.
     *
     * @param showAllowAll The desired visibility state of the allow all option.
     */
    private fun toggleAllowAllButton(showAllowAll: Boolean) {
        // Writes only when the value differs from the current one.
        if (AdapterUtils.shouldShowAllowAll != showAllowAll) {
            AdapterUtils.shouldShowAllowAll = showAllowAll
        }
    }

    /**
     * Updates the adapter utils properties based on app type.
     *
     * @param isWatchApp A boolean indicating whether the properties relate to watch apps or phone apps.
     * @param allowAll A boolean indicating the allow all state for the provided app type.
     */
    private fun updateAdapterUtilsProperty(isWatchApp: Boolean, allowAll: Boolean) {
        if (isWatchApp)
            AdapterUtils.updateWatchAppsAllAllowed(allowAll)
        else
            AdapterUtils.updatePhoneAppsAllAllowed(allowAll)
    }

    /**
     * Updates the total allowed apps count based on the allow all switch status.
     *
     * This method updates the total allowed watch or phone apps count based on whether the allow all
     * switch is allowed or not. If the allow all switch is allowed, the count is updated with the size
     * of the provided appList. If the allow all switch is not allowed, the count is set to 0.
     *
     * @param appList A non-empty list of NotiApp objects representing the apps.
     * @param switchStatus A boolean indicating whether the allow all switch is allowed or not.
     * @param isWatchApp A boolean indicating whether the apps are watch apps or phone apps.
     */
    @Synchronized
    private fun updateAllowedAppsCountOnAllowAllAction(
        appList: ArrayList<NotiApp>,
        switchStatus: Boolean,
        isWatchApp: Boolean
    ) {
        // All-or-nothing. With 12 apps in the list, switching on stores 12 and switching off
        // stores 0. The value comes from the list size, not from totalWatchAppsCount or
        // totalPhoneAppsCount.
        if (isWatchApp) {
            totalAllowedWatchAppsCount =
                if (switchStatus) appList.size
                else 0
        } else {
            totalAllowedPhoneAppsCount =
                if (switchStatus) appList.size
                else 0
        }
    }

    /**
     * Updates the allow apps switch behavior for watch apps or phone apps.
     *
     * @param isWatchApp A boolean indicating whether the switch behavior should be updated for watch apps or phone apps.
     */
    private fun updateAllowedAppsSwitchBehavior(isWatchApp: Boolean) {
        if (isWatchApp) {
            updateAllowAppsSwitchBehaviorForWatchApps()
        } else {
            updateAllowAppsSwitchBehaviorForPhoneApps()
        }
    }

    /**
     * Updates the total allowed phone apps count based on the provided increment value.
     *
     * This method calculates the new allowed phone apps count by adding the provided increment value
     * to the current allowed phone apps count. If the new allowed phone apps count is within the valid
     * range (0 to totalPhoneAppsCount), it updates the total allowed phone apps count. The allow all
     * button behavior is then updated accordingly.
     *
     * @param incrementBy an integer value representing the number of apps to be added or removed to
     *                    the current allowed phone apps count.
     */
    private fun updateAllowedPhoneAppsCountForSingleApp(incrementBy: Int) {
        val newCount = totalAllowedPhoneAppsCount + incrementBy
        NULog.i(
            TAG,
            "updateAllowedPhoneAppsCountForSingleApp",
            ("newCount: $newCount, totalPhoneAppsCount: $totalPhoneAppsCount")
        )

        // A new count outside 0..totalPhoneAppsCount is dropped and the stored count stays as it
        // was. With 5 phone apps and 5 allowed, +1 gives 6, which is ignored. While the count
        // still holds INVALID (-1), +1 gives 0, which is accepted, and -1 gives -2, which is
        // ignored.
        if (newCount in 0..totalPhoneAppsCount)
            totalAllowedPhoneAppsCount = newCount
        // Runs even when the count was not changed, so the switch state is always recomputed from
        // the stored counts.
        updateAllowAppsSwitchBehaviorForPhoneApps()
    }

    /**
     * Updates the total allowed watch apps count based on the provided increment value and updates the allow all switch behavior.
     *
     * @param incrementBy integer representing the number of apps to add or subtract from the total allowed watch apps count.
     */
    private fun updateAllowedWatchAppsCountForSingleApp(incrementBy: Int) {
        val newCount = totalAllowedWatchAppsCount + incrementBy
        NULog.i(
            TAG,
            "updateAllowedWatchAppsCountForSingleApp",
            ("newCount: $newCount, totalWatchAppsCount: $totalWatchAppsCount")
        )

        // Same clamp as for phone apps. With 3 watch apps and 0 allowed, -1 gives -1, which is
        // rejected, so the count never drops below zero through this path.
        if (newCount in 0..totalWatchAppsCount)
            totalAllowedWatchAppsCount = newCount
        updateAllowAppsSwitchBehaviorForWatchApps()
    }

    /**
     * Updates the total number of apps count for either watch apps or phone apps based on the provided `appListSize`.
     *
     * @param appListSize Integer representing the total number of apps.
     * @param isWatchApp Boolean indicating whether the total number of apps pertains to watch apps (true) or phone apps (false).
     */
    private fun updateTotalAppsCount(appListSize: Int, isWatchApp: Boolean) {
        NULog.i(
            TAG, "updateTotalAppsCount",
            "totalApps: $appListSize, isWatchApp: $isWatchApp"
        )
        // Only one section's total is replaced; the other keeps its value.
        if (isWatchApp)
            totalWatchAppsCount = appListSize
        else
            totalPhoneAppsCount = appListSize
    }

    /**
     * Updates the all phone apps allowed status based on the provided current state.
     *
     * @param currentState A boolean indicating the current allowed status of all phone apps.
     */
    private fun updatePhoneAppsAllowAllSwitchStatus(currentState: Boolean) {
        // Only a change of state updates AdapterUtils and posts a header update, so repeated equal
        // results post nothing.
        if (AdapterUtils.getIsAllPhoneAppsAllowed() != currentState) {
            updateAdapterUtilsProperty(false, currentState)
            notifyUiToUpdateHeader(false)
        }
    }

    /**
     * Updates the all watch apps allowed status based on the provided current state.
     *
     * @param currentState A boolean indicating the current allowed status of all watch apps.
     */
    private fun updateWatchAppsAllowAllSwitchStatus(currentState: Boolean) {
        // Only a change of state updates AdapterUtils and posts a header update for the watch
        // section.
        if (AdapterUtils.getIsAllWatchAppAllowed() != currentState) {
            updateAdapterUtilsProperty(true, currentState)
            notifyUiToUpdateHeader(true)
        }
    }

    /**
     * Updates the allow all status for either watch apps or phone apps.
     *
     * @param context Application context.
     * @param updatedAppsSize Integer representing the updated number of apps.
     * @param switchStatus Boolean indicating whether the allow all status is enabled (true) or disabled (false).
     * @param isWatchApp Boolean indicating whether the allow all status pertains to watch apps (true) or phone apps (false).
     *
     * This method updates the allow all status for either watch apps or phone apps by invoking the corresponding method
     * in the ManageNotificationByApps class, based on the provided updatedAppsSize, switchStatus, and isWatchApp parameters.
     */
    private fun updateSALogging(
        context: Context,
        updatedAppsSize: Int,
        switchStatus: Boolean,
        isWatchApp: Boolean
    ) {
        if (isWatchApp)
            ManageNotificationByApps.setWatchAllowAllStatus(context, updatedAppsSize, switchStatus)
        else
            ManageNotificationByApps.setPhoneAllowAllStatus(context, updatedAppsSize, switchStatus)
    }

    /**
     * Updates the total allowed apps count for either watch apps or phone apps.
     *
     * @param appListSize Integer representing the total number of allowed apps.
     * @param isWatchApp Boolean indicating whether the total allowed apps count pertains to watch apps (true) or phone apps (false).
     */
    private fun updateTotalAllowAppsCount(appListSize: Int, isWatchApp: Boolean) {
        NULog.i(
            TAG, "updateTotalAllowAppsCount",
            "allowedApps: $appListSize, isWatchApp: $isWatchApp"
        )
        // Overwrites any count reached by single-app increments, including INVALID.
        if (isWatchApp)
            totalAllowedWatchAppsCount = appListSize
        else
            totalAllowedPhoneAppsCount = appListSize
    }

    /**
     * Initializes the total apps count and total allowed apps count for watch apps or phone apps.
     *
     * @param totalAppsCount Integer representing the total number of apps.
     * @param totalAllowedAppsCount Integer representing the total number of allowed apps.
     * @param isWatchApp Boolean indicating whether the apps are watch apps (true) or phone apps (false).
     *
     * This method initializes the total apps count and the total allowed apps count for either watch apps or phone apps
     * by calling the updateTotalAppsCount and updateTotalAllowAppsCount methods accordingly.
     */
    fun initCount(totalAppsCount: Int, totalAllowedAppsCount: Int, isWatchApp: Boolean) {
        // Totals are stored before allowed counts because the switch-behavior step reads both.
        customCoroutineScope.launch {
            synchronized(this@AllowAllButtonActionEvent) {
                updateTotalAppsCount(totalAppsCount, isWatchApp)
                updateTotalAllowAppsCount(totalAllowedAppsCount, isWatchApp)
                updateAllowedAppsSwitchBehavior(isWatchApp)
            }
        }
    }

    /**
     * Recounts the total and allowed apps from the given list and updates the allow all switch status.
     *
     * @param originalApps ArrayList of NotiApp objects representing the apps.
     * @param isWatchApp Boolean indicating whether the recalculation pertains to watch apps (true) or phone apps (false).
     */
    fun recount(originalApps: ArrayList<NotiApp>?, isWatchApp: Boolean) {
        // A null list changes nothing. An empty list sets the total to 0, so the switch-behavior
        // step then returns early.
        if (originalApps != null) {
            customCoroutineScope.launch {
                synchronized(this@AllowAllButtonActionEvent) {
                    updateTotalAppsCount(originalApps.size, isWatchApp)
                    // Counts only apps whose mainSwitchAllowed is true, ignoring per-user flags.
                    updateTotalAllowAppsCount(calculateTotalAllowedApps(originalApps), isWatchApp)
                    updateAllowedAppsSwitchBehavior(isWatchApp)
                }
            }
        } else {
            NULog.e(TAG, "recount", "app list is null, isWatchApp:$isWatchApp")
        }
    }

    /**
     * Handles the allow all switch event for phone apps.
     *
     * @param context Application context.
     * @param switchStatus Boolean indicating whether the allow all switch is enabled (true) or disabled (false).
     * @param originalPhoneApps ArrayList of NotiApp objects representing the original phone apps.
     * @param repository Repository for accessing notification data.
     *
     * This method handles the allow all switch event for phone apps by invoking the processAllowAllEvent method.
     * It logs the event and processes the allow all action asynchronously using Kotlin coroutines.
     */
    fun handlePhoneAppsAllowAllEvent(
        context: Context,
        switchStatus: Boolean,
        originalPhoneApps: ArrayList<NotiApp>,
        repository: NotificationDataRepository
    ) {
        NULog.i(TAG, "handlePhoneAppsAllowAllEvent", "switchStatus: $switchStatus")
        // Returns at once; the allow-all processing happens later on a Default thread.
        customCoroutineScope.launch {
            processAllowAllEvent(
                context, switchStatus, originalPhoneApps, repository, false
            )
        }
    }

    /**
     * Updates the allow apps switch behavior for watch apps.
     *
     * This method calculates if all watch apps are allowed or not based on the counts of total watch apps and allowed watch apps.
     * It logs the result and updates the allow all switch status accordingly.
     */
    fun updateAllowAppsSwitchBehaviorForWatchApps() {
        // A zero total covers both an empty section and counts that were never initialised. The
        // current switch state is then left unchanged.
        if (totalWatchAppsCount == EMPTY) {
            NULog.e(
                TAG,
                "updateAllowAppsSwitchBehaviorForWatchApps",
                "totalWatchAppsCount is empty"
            )
            return
        }

        // While totalAllowedWatchAppsCount is still INVALID (-1) and the total is positive, this
        // is false, so the switch reads as not all allowed.
        val isAllWatchAppsAllowed = totalWatchAppsCount == totalAllowedWatchAppsCount
        NULog.i(
            TAG,
            "updateAllowAppsSwitchBehaviorForWatchApps",
            "watchApps: $totalWatchAppsCount, allowedApps: $totalAllowedWatchAppsCount result: $isAllWatchAppsAllowed"
        )

        updateWatchAppsAllowAllSwitchStatus(isAllWatchAppsAllowed)
    }

    /**
     * Updates the allow apps switch behavior for phone apps.
     *
     * This method calculates if all phone apps are allowed or not based on the counts of total phone apps and allowed phone apps.
     * It logs the result and updates the allow all switch status accordingly.
     */
    fun updateAllowAppsSwitchBehaviorForPhoneApps() {
        // Same early return as for watch apps. A zero total leaves the phone switch state
        // unchanged.
        if (totalPhoneAppsCount == EMPTY) {
            NULog.e(
                TAG,
                "updateAllowAppsSwitchBehaviorForPhoneApps",
                "totalPhoneAppsCount is empty"
            )
            return
        }

        // With 8 phone apps and 8 allowed this is true; with 8 and 7 it is false.
        val isAllPhoneAppsAllowed = totalPhoneAppsCount == totalAllowedPhoneAppsCount
        NULog.i(
            TAG,
            "updateAllowAppsSwitchBehaviorForPhoneApps",
            "phoneApps: $totalPhoneAppsCount, allowedApps: $totalAllowedPhoneAppsCount result: $isAllPhoneAppsAllowed"
        )

        updatePhoneAppsAllowAllSwitchStatus(isAllPhoneAppsAllowed)
    }

    /**
     * Updates the allowed apps count based on a single app switch status change.
     *
     * @param switchStatus Boolean indicating whether the switch status is enabled (true) or disabled (false).
     * @param isWatchApp Boolean indicating whether the app is a watch app (true) or a phone app (false).
     *
     * This method updates the total allowed watch or phone apps count based on the switch status change.
     * It logs the operation and uses Kotlin coroutines to perform the update asynchronously.
     */
    fun updateAllowedAppsCountOnSingleAppChange(switchStatus: Boolean, isWatchApp: Boolean) {
        customCoroutineScope.launch {
            // The direction comes only from the new switch value, so the caller must call this
            // once per actual change, or the count drifts until clamped.
            val incrementBy = getIncrementBy(switchStatus)
            NULog.i(
                TAG, "updateAllowedAppsCountOnSingleAppChange",
                ("isWatchApp: $isWatchApp, switchStatus: $switchStatus, incrementBy: $incrementBy")
            )
            synchronized(this@AllowAllButtonActionEvent) {
                if (isWatchApp)
                    updateAllowedWatchAppsCountForSingleApp(incrementBy)
                else
                    updateAllowedPhoneAppsCountForSingleApp(incrementBy)
            }
        }
    }

    /**
     * Updates the visibility of the allow all option based on the current search query and filter.
     *
     * @param selectedFilter Integer representing the current filter applied.
     * @param queryText String representing the current search query.
     *
     * This method updates the visibility of the allow all option based on the current filter and query text.
     * It logs the operation and toggles the visibility of the allow all option accordingly.
     */
    fun updateAllowAllButtonVisibilityOnQueryTextChange(selectedFilter: Int, queryText: String) {
        NULog.i(
            TAG,
            "updateAllowAllButtonVisibilityOnQueryTextChange",
            "filter: $selectedFilter, queryText: $queryText"
        )

        // The button is shown only under the All filter with an empty query; any other filter or
        // any query text hides it.
        if (selectedFilter != AppListFilter.All.ordinal) {
            toggleAllowAllButton(false)
            return
        }

        if (queryText.isEmpty()) {
            toggleAllowAllButton(true)
        } else {
            toggleAllowAllButton(false)
        }
    }

    /**
     * Posts header updates for the watch and phone sections when the app list is filtered.
     *
     * When the All filter is selected, a header update is posted for each section whose
     * filtered list is not empty.
     *
     * @param filteredWatchAppListSize The size of the filtered watch app list.
     * @param filteredPhoneAppListSize The size of the filtered phone app list.
     */
    fun hideAllowAllButtonInSearchMode(
        filteredWatchAppListSize: Int,
        filteredPhoneAppListSize: Int
    ) {
        // Posts header type 0 (watch) or 1 (phone) only for sections whose filtered list has at
        // least one app, and only under the All filter.
        if (viewModelStatesHolder.currentFilter == AppListFilter.All.ordinal) {
            if (filteredWatchAppListSize > EMPTY) {
                headerViewUpdateLiveData.postValue(
                    SingleEvent(
                        0
                    )
                )
            }
            if (filteredPhoneAppListSize > EMPTY) {
                headerViewUpdateLiveData.postValue(
                    SingleEvent(
                        1
                    )
                )
            }
        }
    }

    /**
     * Handles the allow all events for watch apps.
     *
     * This function handles the allow all event for watch apps by calling the processAllowAllEvent function
     * with the provided parameters.
     *
     * @param context The context for the function.
     * @param switchStatus The switch status for the allow all event.
     * @param originalWatchApps The original watch app list for the allow all event.
     * @param repository The notification data repository for the allow all event.
     */
    fun handleWatchAppsAllowAllEvent(
        context: Context,
        switchStatus: Boolean,
        originalWatchApps: ArrayList<NotiApp>,
        repository: NotificationDataRepository
    ) {
        NULog.i(TAG, "handleWatchAppsAllowAllEvent", "switchStatus: $switchStatus")

        // Returns at once; the watch allow-all processing happens later on a Default thread.
        customCoroutineScope.launch {
            processAllowAllEvent(
                context, switchStatus, originalWatchApps, repository, true
            )
        }
    }
}
