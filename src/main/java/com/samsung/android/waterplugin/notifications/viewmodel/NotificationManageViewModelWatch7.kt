/*
 * Backs a screen that shows notification settings as two app lists, one for watch apps and one for
 * phone apps. For each side it keeps the full list, the filtered list and a copy used while
 * searching. init binds a context and device id, prepares the shared repository, hands the lists
 * to the helper objects and starts two coroutines that collect readiness flows and may trigger a
 * load. List changes arrive through the listener overrides, which update the filtered lists and
 * post one-shot SingleEvent values to LiveData for the UI. Switch clicks and allow-all actions go
 * through helper objects to the repository. onCleared stops the collectors and the private scope.
 */
package com.samsung.android.waterplugin.notifications.viewmodel

import android.content.Context
import android.content.res.Configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.plugin.sharedlib.consant.notifications.AppsAttribute
import com.samsung.android.waterplugin.notifications.common.adapter.NotificationAppsViewAdapterWatch7
import com.samsung.android.waterplugin.notifications.common.listeners.NotiAppUpdateAdapterListener
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.constants.AppListFilter
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.events.AllowAllButtonActionEvent
import com.samsung.android.waterplugin.notifications.events.NotiAppLoaderManager
import com.samsung.android.waterplugin.notifications.events.NotiAppMainSwitchChangedEvent
import com.samsung.android.waterplugin.notifications.events.NotiAppUpdateEventManager
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.ManageNotificationByApps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Passed as the listener to both the update manager and the loader manager in init. The override
 * methods below are where list loads, resets, inserts, removals and single-item changes are
 * received.
 */
class NotificationManageViewModelWatch7 : ViewModel(), NotiAppUpdateAdapterListener {

    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private val TAG = this::class.java.simpleName

    /**
     * Held only from init until onCleared. Every use goes through context?.let, so a call made
     * before init or after clearing skips its work instead of using a stale context.
     */
    private var context: Context? = null
    /**
     * Assigned in initDataRepository from the repository singleton. It must be set before
     * notiAppLoaderManager is first read, because that lazy factory reads this field.
     */
    lateinit var dataRepository: NotificationDataRepository
    /**
     * A private scope on the default dispatcher, not the ViewModel's built-in scope. It is
     * cancelled only at the end of onCleared, which also stops every job launched from it.
     */
    private val viewModelCustomCoroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Zero equals Configuration.ORIENTATION_UNDEFINED, which is what lets setOrientation record
     * the first real value.
     */
    private var orientation: Int = 0

    /**
     * Both jobs are assigned by the listen methods that init calls, and cancelFlowJobs cancels
     * them.
     */
    private lateinit var currentWatchAppsReadyStateJob: Job
    private lateinit var watchAppsReadyNotificationJob: Job

    /**
     * Readable from outside but set only in init. It is compared with the repository's current
     * target to decide whether the repository must be rebuilt.
     */
    lateinit var deviceId: String
        private set

    /**
     * Full, unfiltered lists. The same list objects are shared by reference with the state holder,
     * the loader manager, the main-switch handler and the allow-all handler.
     */
    private val convertedWatchAppsOriginal: ArrayList<NotiApp> = ArrayList()
    private val convertedPhoneAppsOriginal: ArrayList<NotiApp> = ArrayList()

    /**
     * Lists currently shown under the selected filter. setAppListToFilteredAppList replaces their
     * contents in place, so every holder of the reference sees the new items.
     */
    private val currentWatchAppsBasedOnFilterValue: ArrayList<NotiApp> = ArrayList()
    private val currentPhoneAppsBasedOnFilterValue: ArrayList<NotiApp> = ArrayList()

    /**
     * Each value is wrapped in SingleEvent so an observer acts on it once. All of these LiveData
     * are written with postValue, so they can be filled from the background scope.
     */
    private val watchAppsLiveData = MutableLiveData<SingleEvent<ArrayList<NotiApp>>>()
    private val phoneAppsLiveData = MutableLiveData<SingleEvent<ArrayList<NotiApp>>>()

    /**
     * Single-item updates, carried as a pair of position and app.
     */
    private val watchAppSingleLiveData = MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>()
    private val phoneAppSingleLiveData = MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>()

    /**
     * Insert and remove events, carried as a pair of position and app, one pair of streams per
     * side.
     */
    private val watchAppInsertLiveData = MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>()
    private val watchAppRemovedLiveData = MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>()

    private val phoneAppInsertLiveData = MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>()
    private val phoneAppRemovedLiveData = MutableLiveData<SingleEvent<Pair<Int, NotiApp>>>()

    /**
     * Last filter chosen, stored as an AppListFilter ordinal. It starts at All, which is the only
     * filter that shows the allow-all button and the only one under which a ready event loads apps
     * at once.
     */
    private var selectedFilter: Int = AppListFilter.All.ordinal

    /**
     * Both stay null until search mode is entered. From then on they point at the same list
     * objects as the current filtered lists, not copies, and they are re-posted when search
     * collapses.
     */
    private var tempWatchAppsUpdatedInSearchMode: ArrayList<NotiApp>? = null
    private var tempPhoneAppsUpdatedInSearchMode: ArrayList<NotiApp>? = null

    /**
     * Written by AllowAllButtonActionEvent, which receives this LiveData and the header one in
     * getAllowAllButtonActionEventFrom.
     */
    private val appsUpdatedOnAllowAllLiveData = MutableLiveData<SingleEvent<Pair<ArrayList<NotiApp>, Int>>>()
    private val headerViewUpdateLiveData = MutableLiveData<SingleEvent<Int>>()
    /**
     * The Int marks which list is being reset: 0 for watch apps and 1 for phone apps, as chosen in
     * onDatasetResetFromEventManager.
     */
    private val adapterDatasetChangedLiveData = MutableLiveData<SingleEvent<Pair<Int, ArrayList<NotiApp>>>>()

    /**
     * Shared state that the helper objects also receive: filter, search mode and keyword,
     * visibility, ready flags and adapters.
     */
    internal val notiUiStateHolder = NotiManageViewModelStatesHolder()

    private val notiAppUpdateEventManager by lazy { createNotiAppUpdateEventManager() }

    /**
     * Built from this instance on first use, with the state holder and the allow-all and header
     * LiveData.
     */
    private val allowAllButtonActionEvent by lazy { getAllowAllButtonActionEventFrom(this) }

    private val notiAppMainSwitchChangedEvent by lazy {
        createNotiAppMainSwitchChangedEvent()
    }
    /**
     * The lazy factory reads dataRepository, so the first read must come after initDataRepository.
     * init keeps that order by calling notiAppLoaderManager.init only after the repository is set
     * up.
     */
    private val notiAppLoaderManager by lazy { getNotiAppLoaderManagerFrom(this) }

    /**
     * Read-only views of the list streams for the UI to observe.
     */
    val phoneApps: LiveData<SingleEvent<ArrayList<NotiApp>>> get() = phoneAppsLiveData

    val watchApps: LiveData<SingleEvent<ArrayList<NotiApp>>> get() = watchAppsLiveData

    /**
     * Comes from the state holder. updateSearchKeyWord writes it there.
     */
    val searchKeyword: String get() = notiUiStateHolder.searchKeyword

    /**
     * Call once, before any other method. The steps run in order: bind the context and device id,
     * set up the repository, share the lists with the holder and the managers, then start the
     * collectors. The collectors start last because their handlers use the holder and
     * loadAppsData.
     */
    fun init(context: Context, deviceId: String) {
        NULog.i(TAG, "init", "Enter")
        this.context = context
        this.deviceId = deviceId
        // Must come before the holder and the managers are initialised, because they are given
        // dataRepository.
        initDataRepository()
        notiUiStateHolder.init(
            deviceId,
            dataRepository,
            convertedWatchAppsOriginal,
            currentWatchAppsBasedOnFilterValue,
            convertedPhoneAppsOriginal,
            currentPhoneAppsBasedOnFilterValue
        )
        notiAppUpdateEventManager.init(context, this, notiUiStateHolder)
        notiAppLoaderManager.init(this)
        listenToWatchAppsReadyEventNotification()
        listenToCurrentWatchAppsReadyState()
    }

    /**
     * Keeps the singleton as it is when it is already initialised for this same device. Otherwise
     * it rebuilds it for this device with the application context. Example: set up for device A
     * and init called with A means only the icon step runs; called with B means createRepository
     * runs first. Without a context, createRepository is skipped but the icon step still runs.
     */
    private fun initDataRepository() {
        dataRepository = NotificationDataRepository.getInstance()
        if (dataRepository.isInitialized) {
            val currentDeviceId = dataRepository.currentTarget.id
            if (currentDeviceId == deviceId) {
                saveWatchAppIconInMap()
                return
            }
        }
        context?.let {
            dataRepository.createRepository(it.applicationContext, deviceId)
        }
        saveWatchAppIconInMap()
    }

    private fun cancelFlowJobs() {
        watchAppsReadyNotificationJob.cancel()
        currentWatchAppsReadyStateJob.cancel()
    }

    fun isWatchAppsReady() = notiUiStateHolder.currentWatchAppsReadyState

    /**
     * Does nothing while the shared icon map in AdapterUtils has entries. Otherwise it asks the
     * repository to fill the map and resets AdapterUtils.count. If that returns false, it launches
     * retrySaveWatchAppIconInMap on the background scope.
     */
    private fun saveWatchAppIconInMap() {
        if (AdapterUtils.isWatchIconMapEmpty()) {
            val mapResult = dataRepository.saveWatchAppIconInMap()
            AdapterUtils.count = 0
            if (!mapResult) {
                viewModelCustomCoroutineScope.launch {
                    NULog.i(TAG, "saveWatchAppIconInMap", "try again")
                    dataRepository.retrySaveWatchAppIconInMap()
                }
            }
        }
    }

    /**
     * Acts only when the screen is coming back into view and the watch apps are ready. It then
     * passes the phone lists and the holder to updateUiForBlockStateChangedFromPhone on the
     * background scope.
     */
    private fun checkIfBlockStatusChanged() {
        if (notiUiStateHolder.isUiFromInvisibleToVisibleState() && notiUiStateHolder.currentWatchAppsReadyState) {
            context?.let { context ->
                viewModelCustomCoroutineScope.launch {
                    notiAppUpdateEventManager.updateUiForBlockStateChangedFromPhone(
                        context,
                        dataRepository,
                        currentPhoneAppsBasedOnFilterValue,
                        convertedPhoneAppsOriginal,
                        notiUiStateHolder
                    )
                }
            }
        }
    }

    /**
     * Refreshes the allow-all flag first. Then it either points the search copies at the lists
     * when search opens, or re-posts them when search closes.
     */
    private fun handleSearchModeStatusUpdate() {
        NULog.i(TAG, "handleSearchModeStatusUpdate")
        updateAllowAllButtonVisibilityStatus()
        if (notiUiStateHolder.isSearchModeOn()) {
            onSearchViewExpanded()
        } else {
            onSearchViewCollapsed()
        }
    }

    /**
     * Writes a global flag in AdapterUtils. It is true only while the selected filter is All,
     * whatever the search state.
     */
    private fun updateAllowAllButtonVisibilityStatus() {
        NULog.i(TAG, "updateAllowAllButtonVisibilityStatus")
        AdapterUtils.shouldShowAllowAll =
            selectedFilter == AppListFilter.All.ordinal
    }

    fun appsUpdatedInAllowAllAction(): LiveData<SingleEvent<Pair<ArrayList<NotiApp>, Int>>> = appsUpdatedOnAllowAllLiveData

    fun headerViewUpdateAction(): LiveData<SingleEvent<Int>> = headerViewUpdateLiveData

    fun adapterDatasetChangedEvent(): LiveData<SingleEvent<Pair<Int, ArrayList<NotiApp>>>> = adapterDatasetChangedLiveData

    /**
     * True only when both full lists are empty. A filter that hides every app still counts as not
     * empty.
     */
    fun isAppListEmpty(): Boolean {
        return convertedWatchAppsOriginal.isEmpty() && convertedPhoneAppsOriginal.isEmpty()
    }

    /**
     * Reads the holder's filter, which setSelectedFilter always writes. The local selectedFilter
     * field changes only when the value differs.
     */
    fun getSelectedFilter() = notiUiStateHolder.currentFilter

    /**
     * Always stores the filter in the holder, refreshes the allow-all flag and reloads. It logs
     * only when the filter differs from the last choice. Example: picking the same filter twice
     * sends one log and two loads.
     */
    fun setSelectedFilter(filterType: Int) {
        notiUiStateHolder.currentFilter = filterType
        if (filterType != selectedFilter) {
            selectedFilter = filterType
            ManageNotificationByApps.sendSpinnerAppsFilterLog(filterType)
        }
        updateAllowAllButtonVisibilityStatus()
        context?.let {
            notiAppLoaderManager.loadAppsBasedOnFilter(selectedFilter, it)
        }
    }

    /**
     * Replaces contents in place rather than swapping the reference, so a search copy that points
     * at the same object sees the new items. The update call after it re-points the search copy
     * only while search is on.
     */
    private fun setAppListToFilteredAppList(filteredApps: ArrayList<NotiApp>, isWatchApp: Boolean) {
        if (isWatchApp) {
            currentWatchAppsBasedOnFilterValue.clear()
            currentWatchAppsBasedOnFilterValue.addAll(filteredApps)
            updateTempWatchAppListForSearch()
        } else {
            currentPhoneAppsBasedOnFilterValue.clear()
            currentPhoneAppsBasedOnFilterValue.addAll(filteredApps)
            updateTempPhoneAppListForSearch()
        }
    }

    /**
     * The holder is updated first because handleSearchModeStatusUpdate reads the search state from
     * it.
     */
    fun updateSearchModeStatus(value: Boolean) {
        NULog.i(TAG, "updateSearchModeStatus", "value: $value")
        notiUiStateHolder.updateSearchModeState(value)
        handleSearchModeStatusUpdate()
    }

    fun isSearchModeOn() = notiUiStateHolder.isSearchModeOn()

    /**
     * The holder is updated before the check, because the check asks the holder whether the UI is
     * coming from invisible to visible. Becoming hidden only records the state.
     */
    fun updateFragmentVisibilityState(value: Boolean) {
        notiUiStateHolder.updateFragmentVisibilityState(value)
        if (value) {
            checkIfBlockStatusChanged()
        }
    }

    /**
     * Re-posts the lists kept during search so the observers redraw them. A null or empty copy
     * posts nothing, and that list keeps its last posted value.
     */
    private fun onSearchViewCollapsed() {
        val tempWatchApps = tempWatchAppsUpdatedInSearchMode
        if (!tempWatchApps.isNullOrEmpty()) {
            NULog.i(
                TAG, "onSearchViewCollapsed",
                "temp watch apps : ${tempWatchApps.size}"
            )
            watchAppsLiveData.postValue(SingleEvent(tempWatchApps))
        } else {
            NULog.i(TAG, "onSearchViewCollapsed", "temp watch apps are empty")
        }
        val tempPhoneApps = tempPhoneAppsUpdatedInSearchMode
        if (!tempPhoneApps.isNullOrEmpty()) {
            NULog.i(
                TAG, "onSearchViewCollapsed",
                "temp phone apps ${tempPhoneApps.size}"
            )
            phoneAppsLiveData.postValue(SingleEvent(tempPhoneApps))
        } else {
            NULog.i(TAG, "onSearchViewCollapsed", "temp phone apps are empty")
        }
    }

    /**
     * First hides allow-all according to the two filtered list sizes, then points the search
     * copies at the current lists.
     */
    private fun onSearchViewExpanded() {
        NULog.i(TAG, "onSearchViewExpanded")
        allowAllButtonActionEvent.hideAllowAllButtonInSearchMode(
            currentWatchAppsBasedOnFilterValue.size,
            currentPhoneAppsBasedOnFilterValue.size
        )
        initTempAppListInSearchMode()
    }

    /**
     * Assigns references, not copies. Afterwards the search fields and the current lists are the
     * same objects, so the !! reads just below cannot be null.
     */
    private fun initTempAppListInSearchMode() {
        tempWatchAppsUpdatedInSearchMode = currentWatchAppsBasedOnFilterValue
        tempPhoneAppsUpdatedInSearchMode = currentPhoneAppsBasedOnFilterValue
        NULog.i(
            TAG, "initTempAppListInSearchMode",
            "temp watch app size: ${tempWatchAppsUpdatedInSearchMode!!.size}, " +
                    "phone app size: ${tempPhoneAppsUpdatedInSearchMode!!.size}, " +
                    "current watch: ${currentWatchAppsBasedOnFilterValue.size}, " +
                    "phone: ${currentPhoneAppsBasedOnFilterValue.size}"
        )
    }

    /**
     * Only in search mode. Outside search the copy keeps whatever it last pointed to.
     */
    private fun updateTempWatchAppListForSearch() {
        if (notiUiStateHolder.isSearchModeOn()) {
            tempWatchAppsUpdatedInSearchMode = currentWatchAppsBasedOnFilterValue
            NULog.i(
                TAG, "updateTempWatchAppListForSearch",
                "temp watch app size: ${tempWatchAppsUpdatedInSearchMode!!.size}, " +
                        "current watch: ${currentWatchAppsBasedOnFilterValue.size}"
            )
        }
    }

    private fun updateTempPhoneAppListForSearch() {
        if (notiUiStateHolder.isSearchModeOn()) {
            tempPhoneAppsUpdatedInSearchMode = currentPhoneAppsBasedOnFilterValue
            NULog.i(
                TAG, "updateTempPhoneAppListForSearch",
                "temp phone app size: ${tempPhoneAppsUpdatedInSearchMode!!.size}, " +
                        "current phone: ${currentPhoneAppsBasedOnFilterValue.size}"
            )
        }
    }

    /**
     * Returns whether the value differs from the stored one and stores the new value. Example:
     * stored 1, called with 2, returns true and stores 2. Called with 2 again, it returns false.
     */
    fun isOrientationChanged(currentOrientationValue: Int): Boolean {
        val isOrientationChange = orientation != currentOrientationValue
        if (isOrientationChange) {
            orientation = currentOrientationValue
        }
        return isOrientationChange
    }

    /**
     * Records the value only while nothing has been recorded yet. Later changes go through
     * isOrientationChanged.
     */
    fun setOrientation(currentOrientationValue: Int) {
        if (orientation == Configuration.ORIENTATION_UNDEFINED) {
            orientation = currentOrientationValue
        }
    }

    /**
     * Stores the keyword first. The allow-all handler then decides button visibility from the
     * holder's current filter and this keyword.
     */
    fun updateSearchKeyWord(keyWord: String) {
        NULog.i(TAG, "updateSearchKeyWord", "keyword: $keyWord")
        notiUiStateHolder.updateSearchKeyword(keyWord)
        allowAllButtonActionEvent.updateAllowAllButtonVisibilityOnQueryTextChange(
            notiUiStateHolder.currentFilter,
            keyWord
        )
    }

    /**
     * Collects the repository's ready notification for as long as the scope lives, and every value
     * is mirrored into the holder. When ready, apps load at once only if the screen is not
     * returning from the background and the filter is All. Otherwise the holder only records that
     * a ready event arrived.
     */
    private fun listenToWatchAppsReadyEventNotification() {
        watchAppsReadyNotificationJob =
            viewModelCustomCoroutineScope.launch {
                dataRepository.watchAppsReadyNotification.collect { isReady ->
                    val currentUiState = notiUiStateHolder.isUiFromInvisibleToVisibleState()
                    val currentFilterValue = selectedFilter
                    NULog.i(
                        TAG,
                        "listenToWatchAppsReadyEventNotification",
                        "isReady: $isReady, " +
                                "isUiFromInvisibleToVisibleState: $currentUiState, " +
                                "selectedFilter: $currentFilterValue"
                    )
                    notiUiStateHolder.updateCurrentWatchAppsReadyState(isReady)

                    if (isReady) {
                        if (!notiUiStateHolder.isUiFromInvisibleToVisibleState()
                            && selectedFilter == AppListFilter.All.ordinal
                        ) {
                            loadAppsData()
                        } else {
                            notiUiStateHolder.updateWatchAppsReadyStateReceiveEventState(true)
                        }
                    }
                }
            }
    }

    /**
     * A second collector that only mirrors the current ready state into the holder.
     * isWatchAppsReady and checkIfBlockStatusChanged read that state.
     */
    private fun listenToCurrentWatchAppsReadyState() {
        currentWatchAppsReadyStateJob = viewModelCustomCoroutineScope.launch {
            dataRepository.currentWatchAppsReadyStateFlow.collect { isReady ->
                NULog.i(
                    TAG,
                    "listenToCurrentWatchAppsReadyState",
                    "current watch apps ready state: $isReady"
                )
                notiUiStateHolder.updateCurrentWatchAppsReadyState(isReady)
            }
        }
    }

    /**
     * Also called by the ready collector. It does nothing without a context.
     */
    fun loadAppsData() {
        NULog.i(TAG, "loadAppsData", "Enter")
        context?.let { dataRepository.loadAppForWatch7(it) }
    }

    /**
     * Recounts the allowed apps from that side's filtered list, then posts the whole list with its
     * id so the adapter is reset.
     */
    override fun onDatasetResetFromEventManager(isWatchApp: Boolean) {
        NULog.i(
            TAG, "onDatasetResetFromEventManager", "isWatchApp: $isWatchApp"
        )
        if (isWatchApp) {
            allowAllButtonActionEvent.recount(currentWatchAppsBasedOnFilterValue, true)
            adapterDatasetChangedLiveData.postValue(
                SingleEvent(
                    Pair(
                        0,
                        currentWatchAppsBasedOnFilterValue
                    )
                )
            )
        } else {
            allowAllButtonActionEvent.recount(currentPhoneAppsBasedOnFilterValue, false)
            adapterDatasetChangedLiveData.postValue(
                SingleEvent(
                    Pair(
                        1,
                        currentPhoneAppsBasedOnFilterValue
                    )
                )
            )
        }
    }

    /**
     * Stores the filtered apps first, so the search copies and later reads match. Then it posts
     * the same list object to that side's observers.
     */
    override fun onNewApplist(filteredApps: ArrayList<NotiApp>, isWatchApp: Boolean) {
        NULog.i(TAG, "onNewApplist", "size: ${filteredApps.size}, isWatchApp: $isWatchApp")
        setAppListToFilteredAppList(filteredApps, isWatchApp)

        if (isWatchApp) {
            watchAppsLiveData.postValue(SingleEvent(filteredApps))
        } else {
            phoneAppsLiveData.postValue(SingleEvent(filteredApps))
        }
    }

    /**
     * Order matters: drop the context, cancel the collectors, deinit both managers, then clear the
     * repository's phone block list. The scope is cancelled last, which also stops any work still
     * running from clicks or allow-all.
     */
    override fun onCleared() {
        super.onCleared()
        NULog.i(TAG, "onCleared", "Enter")
        context?.let {
            context = null
        }
        cancelFlowJobs()
        notiAppLoaderManager.deinit()
        notiAppUpdateEventManager.deinit()
        // The phone icon map is kept when AdapterUtils reports it was created from the main
        // fragment.
        if (AdapterUtils.getisPhoneAppIconMapCreatedFromMainFragment().not()) {
            AdapterUtils.clearPhoneAppIconsMap()
        }
        dataRepository.clearPhoneAppBlockInfoList()
        viewModelCustomCoroutineScope.cancel()
    }

    /**
     * Posts the changed item with its position first, then updates the allowed-app count.
     */
    override fun onSingleAppItemUpdate(
        updatedApp: NotiApp,
        position: Int,
        isWatchApp: Boolean,
        isUpdatedFromQueue: Boolean
    ) {
        if (isWatchApp) {
            watchAppSingleLiveData.postValue(SingleEvent(Pair(position, updatedApp)))
        } else {
            phoneAppSingleLiveData.postValue(SingleEvent(Pair(position, updatedApp)))
        }

        // An update from the queue recounts the whole full list for that side. A direct update
        // only adjusts the count by this app's main switch value.
        if (isUpdatedFromQueue) {
            val filteredApps =
                if (isWatchApp) convertedWatchAppsOriginal else convertedPhoneAppsOriginal
            NULog.i(
                TAG,
                "onSingleAppItemUpdate",
                "isUpdatedFromQueue: true, isWatchApp: $isWatchApp"
            )
            allowAllButtonActionEvent.recount(filteredApps, isWatchApp)
        } else {
            allowAllButtonActionEvent.updateAllowedAppsCountOnSingleAppChange(
                updatedApp.appDetail.mainSwitchAllowed,
                isWatchApp
            )
        }
    }

    /**
     * Forwards the insert to the watch or phone stream without touching the stored lists.
     */
    override fun onAppItemInserted(insertedApp: NotiApp, position: Int, isWatchApp: Boolean) {
        if (isWatchApp) {
            watchAppInsertLiveData.postValue(SingleEvent(Pair(position, insertedApp)))
        } else {
            phoneAppInsertLiveData.postValue(SingleEvent(Pair(position, insertedApp)))
        }
    }

    /**
     * Forwards the removal to the watch or phone stream without touching the stored lists.
     */
    override fun onAppItemRemoved(removedApp: NotiApp, position: Int, isWatchApp: Boolean) {
        if (isWatchApp) {
            watchAppRemovedLiveData.postValue(SingleEvent(Pair(position, removedApp)))
        } else {
            phoneAppRemovedLiveData.postValue(SingleEvent(Pair(position, removedApp)))
        }
    }

    fun onPhoneAppInserted(): LiveData<SingleEvent<Pair<Int, NotiApp>>> = phoneAppInsertLiveData

    fun onPhoneAppRemoved(): LiveData<SingleEvent<Pair<Int, NotiApp>>> = phoneAppRemovedLiveData

    fun onUpdateSinglePhoneAppItem(): LiveData<SingleEvent<Pair<Int, NotiApp>>> = phoneAppSingleLiveData

    fun onUpdateSingleWatchAppItem(): LiveData<SingleEvent<Pair<Int, NotiApp>>> = watchAppSingleLiveData

    fun onWatchAppInserted(): LiveData<SingleEvent<Pair<Int, NotiApp>>> = watchAppInsertLiveData

    fun onWatchAppRemoved(): LiveData<SingleEvent<Pair<Int, NotiApp>>> = watchAppRemovedLiveData

    /**
     * Stores the adapter in the holder, where the helpers that share the holder can reach it.
     */
    fun setAdapter(adapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>, isWatchAdapter: Boolean) {
        if (isWatchAdapter) {
            notiUiStateHolder.watchAppsAdapter = adapter
        } else {
            notiUiStateHolder.phoneAppsAdapter = adapter
        }
    }

    /**
     * In search mode the handler gets the search copy, which may be null, instead of a position
     * and LiveData. In either mode the new status is then sent to the repository and the
     * watch-side allowed count is adjusted.
     */
    fun onWatchAppClicked(watchApp: NotiApp, position: Int, newStatus: Boolean) {
        if (notiUiStateHolder.isSearchModeOn()) {
            notiAppMainSwitchChangedEvent.handleEventInSearchMode(
                convertedWatchAppsOriginal,
                watchApp,
                newStatus,
                tempWatchAppsUpdatedInSearchMode
            )
        } else {
            notiAppMainSwitchChangedEvent.handleEventInNormalMode(
                convertedWatchAppsOriginal,
                watchApp,
                newStatus,
                position,
                watchAppSingleLiveData
            )
        }
        sendMainSwitchChangedStatusToService(watchApp, newStatus)
        allowAllButtonActionEvent.updateAllowedAppsCountOnSingleAppChange(newStatus, true)
    }

    /**
     * Same flow as the watch click, with an extra sub-channel step before the phone-side allowed
     * count is adjusted.
     */
    fun onPhoneAppClicked(phoneApp: NotiApp, position: Int, newStatus: Boolean) {
        if (notiUiStateHolder.isSearchModeOn()) {
            notiAppMainSwitchChangedEvent.handleEventInSearchMode(
                convertedPhoneAppsOriginal,
                phoneApp,
                newStatus,
                tempPhoneAppsUpdatedInSearchMode
            )
        } else {
            notiAppMainSwitchChangedEvent.handleEventInNormalMode(
                convertedPhoneAppsOriginal,
                phoneApp,
                newStatus,
                position,
                phoneAppSingleLiveData
            )
        }
        sendMainSwitchChangedStatusToService(phoneApp, newStatus)
        sendSubChannelsSwitchStatusToServiceIfCallApp(phoneApp, newStatus)
        allowAllButtonActionEvent.updateAllowedAppsCountOnSingleAppChange(newStatus, false)
    }

    /**
     * Runs on the background scope. Only an app whose package name is exactly "call" and that has
     * sub-channels sends each sub-channel's virtual name with the new status. A null sub-channel
     * list sends nothing.
     */
    private fun sendSubChannelsSwitchStatusToServiceIfCallApp(
        updatedApp: NotiApp,
        newStatus: Boolean
    ) {
        viewModelCustomCoroutineScope.launch {
            if (updatedApp.appDetail.packageName == "call" &&
                updatedApp.appDetail.hasSubChannel()
            ) {
                val list = updatedApp.appDetail.subChannels
                list?.forEach { subChannel ->
                    NULog.i(
                        TAG, "sendSubChannelsSwitchStatusToServiceIfCallApp",
                        "${subChannel.virtualName}: $newStatus"
                    )
                    dataRepository.setAppsAttribute(
                        AppsAttribute.SubChannelChanged,
                        0, subChannel.virtualName, newStatus
                    )
                }
            }
        }
    }

    /**
     * Called directly on the caller's thread, not through the background scope. It sends the app's
     * first user id, package name and new status.
     */
    private fun sendMainSwitchChangedStatusToService(updatedApp: NotiApp, newStatus: Boolean) {
        dataRepository.setAppSwitchStatus(
            updatedApp.appDetail.firstUserId, updatedApp.appDetail.packageName, newStatus
        )
    }

    /**
     * The work runs on the background scope, and the context is read inside the coroutine, so it
     * is skipped if the ViewModel was cleared first. The analytics log is sent after the handler
     * call returns.
     */
    fun onAllowAllClicked(newStatus: Boolean, isWatchApp: Boolean) {
        NULog.i(
            TAG, "onAllowAllClicked", "switchStatus: $newStatus, " +
                    "isWatchApp: $isWatchApp"
        )
        viewModelCustomCoroutineScope.launch {
            context?.let { context ->
                if (isWatchApp) {
                    allowAllButtonActionEvent.handleWatchAppsAllowAllEvent(
                        context, newStatus, convertedWatchAppsOriginal, dataRepository
                    )
                    ManageNotificationByApps.sendAllowAllWatchAppsLog(newStatus)
                } else {
                    allowAllButtonActionEvent.handlePhoneAppsAllowAllEvent(
                        context, newStatus, convertedPhoneAppsOriginal, dataRepository
                    )
                    ManageNotificationByApps.sendAllowAllPhoneAppsLog(newStatus)
                }
            }
        }
    }

    /**
     * Passes the subscribe request to the update manager.
     */
    fun subscribeToObserveChangeFromDetailPage() {
        notiAppUpdateEventManager.subscribeToObserveChangeFromDetailPage()
    }

    fun removeSubscriptionToObserverChangeFromDetailPage() {
        notiAppUpdateEventManager.unsubscriptionToObserverChangeFromDetailPage()
    }

    /**
     * Only removes the detail-page subscription. The managers themselves are deinited in
     * onCleared.
     */
    fun deinit() {
        NULog.i(TAG, "deinit", "Enter")
        removeSubscriptionToObserverChangeFromDetailPage()
    }

    /**
     * Factories for the helper objects. The lazy fields above use them, and the two public ones
     * can build helpers from a given instance.
     */
    companion object {
        private fun createNotiAppUpdateEventManager(): NotiAppUpdateEventManager {
            return NotiAppUpdateEventManager()
        }

        /** The loader manager, made on first use (also by NotificationManageViewModelSupplier, kind 1). */
        @JvmStatic
        fun getNotiAppLoaderManagerFrom(viewModel: NotificationManageViewModelWatch7): NotiAppLoaderManager {
            // Reads the instance's lateinit dataRepository, so calling this before init throws. It
            // also reads the lazy allow-all event, which builds that event if it does not exist
            // yet.
            return NotiAppLoaderManager(
                viewModel.dataRepository,
                viewModel.convertedWatchAppsOriginal,
                viewModel.convertedPhoneAppsOriginal,
                viewModel.allowAllButtonActionEvent,
                viewModel.notiUiStateHolder
            )
        }

        /** The allow-all button's action event, made on first use (also by NotificationManageViewModelSupplier, kind 0). */
        @JvmStatic
        fun getAllowAllButtonActionEventFrom(viewModel: NotificationManageViewModelWatch7): AllowAllButtonActionEvent {
            // Gives the event the same holder and the two LiveData exposed by
            // appsUpdatedInAllowAllAction and headerViewUpdateAction, so what it posts reaches
            // their observers.
            return AllowAllButtonActionEvent(
                viewModel.notiUiStateHolder,
                viewModel.appsUpdatedOnAllowAllLiveData,
                viewModel.headerViewUpdateLiveData
            )
        }

        private fun createNotiAppMainSwitchChangedEvent(): NotiAppMainSwitchChangedEvent {
            return NotiAppMainSwitchChangedEvent()
        }
    }
}
