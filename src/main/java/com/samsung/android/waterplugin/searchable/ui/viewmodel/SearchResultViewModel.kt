/*
 * Drives the search result screen by turning query text into a corrected query, then into a
 * search, then into view data for the result list. Data moves from the repository's query text to
 * a corrected query, which is created only once both dictionaries are ready and the query is
 * non-empty. The corrected query starts a delayed search, and the repository's result items are
 * collected and emitted as SearchResultViewData along with progress and no-result flags. The four
 * repository LiveData observers are attached forever in init, so deInit must be called to detach
 * them and cancel the collector. The observer callbacks are static companion functions that
 * receive the view model explicitly and share its private state.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.domain.SearchResultViewHolderDataCreator
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.android.waterplugin.searchable.model.RecyclerViewScrollState
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.repositories.SearchResultRepository
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutineJobIds
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutines
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.samsung.android.waterplugin.searchable.model.KeyboardVisibilityState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SearchResultViewModel(private val repository: SearchResultRepository) : ViewModel() {

    /**
     * Assigned by initializeSearchItemCollector, which init always calls, so it is set before
     * deInit cancels it.
     */
    private lateinit var resultViewDataCreatorJob: Job

    /**
     * Last values seen from the repository's two dictionary-ready LiveData; corrected-query
     * creation needs both to be true.
     */
    private var isDictionaryCreated = false
    private var isNoSpaceDictionaryCreated = false
    /**
     * Latest query text, with null stored as an empty string; it is reused when a dictionary flag
     * turns true after the query arrived.
     */
    private var rawQuery = ""
    /**
     * Counts non-empty result items rendered since the last CLEAR_ALL or FINISHED_EMITTING; zero
     * at FINISHED_EMITTING means nothing was found.
     */
    private var resultItemsAdded = 0
    /**
     * Set by a query change or CLEAR_ALL; the next collected item clears it and hides the progress
     * indicator.
     */
    private var isWaitingForNewResults = false

    val userQueryText: MutableLiveData<String?> = MutableLiveData()
    val correctedSearchQuery: MutableLiveData<SearchCandidateQuery?> = MutableLiveData()
    /**
     * Created with no replay and no extra buffer, so view data emitted while nothing collects is
     * dropped, and emit suspends the collector until current subscribers take each value.
     */
    val searchResultViewData: MutableSharedFlow<SearchResultViewData> = MutableSharedFlow()
    /**
     * Progress starts visible and the no-results message starts hidden until the collector decides
     * otherwise.
     */
    val showResultProgress: MutableLiveData<Boolean?> = MutableLiveData(true)
    val showNoResultsAvailable: MutableLiveData<Boolean?> = MutableLiveData(false)
    val keyboardVisibilityState: StateFlow<KeyboardVisibilityState> = repository.keyboardVisibilityState

    val deviceId: String?
        get() = repository.getDeviceId()

    val userRawQuery: String
        get() = rawQuery

    /**
     * Kept in fields so that deInit removes the same observer instances that init registered.
     */
    private val queryTextChangeObserver =
        Observer { value: String? -> onQueryTextChanged(this, value) }

    private val dictionaryInitObserver =
        Observer { value: Boolean -> onDictionaryCreated(this, value) }

    private val isNoSpaceDictionaryCreatedObserver =
        Observer { value: Boolean -> onNoSpaceDictionaryCreated(this, value) }

    private val correctedQueryUpdateObserver = Observer {
        p: Pair<SearchType, SearchCandidateQuery?> -> onCorrectedQueryUpdated(this, p)
    }

    val recyclerViewScrollState = MutableStateFlow<RecyclerViewScrollState>(
        RecyclerViewScrollState.IsScrollEnabled(true))

    /**
     * observeForever delivers a LiveData's current value at once if it has one, so an existing
     * query or dictionary flag runs its handler during init.
     */
    init {
        SearchLog.d(TAG, "init() enter.")
        repository.userQueryText.observeForever(queryTextChangeObserver)
        repository.isDictionaryListCreated.observeForever(dictionaryInitObserver)
        repository.isNoSpaceDictionaryListCreated.observeForever(isNoSpaceDictionaryCreatedObserver)
        repository.searchCorrectedQuery.observeForever(correctedQueryUpdateObserver)
        repository.resetSearchActionControllerCache()
        initializeSearchItemCollector()
    }

    /**
     * Observers are removed first so no new correction or search is triggered, then the collector
     * stops, then a coroutine clears any search jobs still running.
     */
    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        repository.userQueryText.removeObserver(queryTextChangeObserver)
        repository.isDictionaryListCreated.removeObserver(dictionaryInitObserver)
        repository.isNoSpaceDictionaryListCreated.removeObserver(isNoSpaceDictionaryCreatedObserver)
        repository.searchCorrectedQuery.removeObserver(correctedQueryUpdateObserver)
        resultViewDataCreatorJob.cancel()
        // clear any search still running
        viewModelScope.launch {
            cancelSearchOperation()
            delay(2L)
        }
    }

    fun getWatchMaxFontSize(): Int? {
        SearchLog.d(TAG, "getWatchMaxFontSize() enter.")
        // A null deviceId is looked up as an empty string; the result is null when the cached
        // controller has no display settings.
        return SearchCacheDataSource.watchSettingsAndConfigurationCache.getActionControllerCache(deviceId?: "").displaySettings?.fontSizeMax
    }

    fun isEnhancedBrightnessLevelEnabled(): Boolean {
        SearchLog.d(TAG, "isEnhancedBrightnessLevelEnabled() enter.")
        // True only when the cached list of supported settings features contains the enhanced
        // brightness feature value.
        return SearchCacheDataSource.watchSettingsAndConfigurationCache.settingsSupportFeatureList.contains(SettingsFeature.ENHANCED_BRIGHTNESS_LEVEL.value)
    }

    fun saveClickedItemToDatabase(query: String?) {
        SearchLog.d(TAG, "saveClickedItemToDatabase() enter.")
        val recentSearchQueryItem = RecentSearchQueryItem()
        recentSearchQueryItem.queryString = query
        // The timestamp is stored as epoch milliseconds in text form.
        recentSearchQueryItem.timestamp = System.currentTimeMillis().toString()
        SearchLog.iw(TAG, "saveClickedItemToDatabase() query value: $recentSearchQueryItem")
        repository.saveClickedItemToDatabase(recentSearchQueryItem)
    }

    fun setActionControllerForActivityResult(controller: IActivityResultActionController?) {
        SearchLog.d(TAG, "setActionControllerForActivityResult() enter.")
        repository.setActionControllerForActivityResult(controller)
    }

    fun setRecyclerViewEnabledState(isEnabled: Boolean) {
        SearchLog.i(TAG, "setRecyclerViewEnabledState() isEnabled: $isEnabled")
        // Emission runs in a coroutine because emit suspends; as a StateFlow, a value equal to the
        // current one is not delivered again.
        viewModelScope.launch {
            recyclerViewScrollState.emit(RecyclerViewScrollState.IsScrollEnabled(isEnabled))
        }
    }

    fun setTrySearchingForQueryText(query: String?) {
        SearchLog.i(TAG, "setTrySearchingForQueryText() query: $query")
        repository.setTrySearchingForQueryText(query)
    }

    /**
     * Clears background jobs through SearchCoroutines, asks the repository to stop its search,
     * then waits 2 ms; callers await it before scheduling new work.
     */
    private suspend fun cancelSearchOperation() {
        SearchLog.d(TAG, "cancelSearchOperation() enter.")
        SearchCoroutines.clearAllRunningJobsOnBackground()
        repository.cancelSearchOperation()
        // wait before proceeding further
        delay(2)
    }

    /**
     * runBlocking holds the calling thread, which is the LiveData observer's thread, until
     * cancellation and its delay finish, so the new job below is registered only after the old
     * ones are cleared.
     */
    private fun createCorrectedQueryFromUserInput(searchQuery: String) {
        SearchLog.d(TAG, "createCorrectedQueryFromUserInput() searchQuery: $searchQuery")
        // cancel all ongoing coroutines
        runBlocking {
            cancelSearchOperation()
        }
        // The job is tagged CREATE_CANDIDATE_WORD, and its result comes back through the
        // repository's searchCorrectedQuery to onCorrectedQueryUpdated.
        SearchCoroutines.background(
            viewModelScope, SearchCoroutineJobIds.CREATE_CANDIDATE_WORD
        ) {
            // wait for two milliseconds before creating the corrected query
            delay(2L)
            repository.createCorrectedQueryFromUserInput(searchQuery)
        }
    }

    private fun initializeSearchItemCollector() {
        SearchLog.d(TAG, "initializeSearchItemCollector() enter.")
        // Runs for the view model's lifetime, handling each pair of result item and data list from
        // the repository in arrival order.
        resultViewDataCreatorJob = viewModelScope.launch {
            repository.searchResultItem.collect {
                val item = it.first
                SearchLog.d(
                    TAG,
                    "initializeSearchItemCollector() item: $item data: ${it.second.size}"
                )
                runBlocking {
                    LogUtils.searchDebugBool("initializeSearchItemCollector() isWaitingForNewResults: ", TAG, isWaitingForNewResults)
                    // The first item of any kind after a query change or CLEAR_ALL hides the
                    // progress indicator.
                    if (isWaitingForNewResults) {
                        isWaitingForNewResults = false
                        showResultProgress.postValue(false)
                    }
                }
                when {
                    // Resets the count and re-arms the waiting flag, emits view data carrying only
                    // the CLEAR_ALL item so the list can be cleared, and shows progress again.
                    item == SearchResultItem.CLEAR_ALL -> {
                        SearchLog.d(
                            TAG,
                            "initializeSearchItemCollector() CLEAR_ALL"
                        )
                        resultItemsAdded = 0
                        isWaitingForNewResults = true
                        val searchResultViewData = SearchResultViewData()
                        searchResultViewData.resultItem = item
                        this@SearchResultViewModel.searchResultViewData.emit(searchResultViewData)
                        showResultProgress.postValue(true)
                        showNoResultsAvailable.postValue(false)
                        return@collect
                    }
                    // CLEAR_ALL already returned above, so this branch runs only for items with an
                    // empty data list, which are never rendered. For example, CLEAR_ALL, two items
                    // with data, then an empty FINISHED_EMITTING leaves the count at 2 and shows
                    // no message. CLEAR_ALL followed directly by an empty FINISHED_EMITTING finds
                    // 0 and shows no results.
                    item == SearchResultItem.CLEAR_ALL && item == SearchResultItem.FINISHED_EMITTING || it.second.isEmpty() -> {
                        if (item == SearchResultItem.FINISHED_EMITTING) {
                            SearchLog.d(
                                TAG,
                                "initializeSearchItemCollector() FINISHED_EMITTING"
                            )
                            if (resultItemsAdded <= 0) {
                                showNoResultsAvailable.postValue(true)
                            }
                            resultItemsAdded = 0
                        }
                        return@collect
                    }
                    else -> resultItemsAdded++
                }

                // Non-empty items are converted using the device id and the current raw query
                // before being emitted.
                val searchResultViewData =
                    SearchResultViewHolderDataCreator.createData(it, deviceId, rawQuery)

                SearchLog.d(
                    TAG,
                    "initializeSearchItemCollector() holder data creation completed item: ${item.toString()}"
                )
                this@SearchResultViewModel.searchResultViewData.emit(searchResultViewData)
            }
        }
    }

    /**
     * Starts the repository search after a 400 ms wait, in a background job tagged
     * CREATE_SEARCH_RESULT_VIEW_DATA; results return through searchResultItem to the collector.
     */
    private fun startSearchOperation(
        searchQuery: SearchCandidateQuery,
        searchType: SearchType
    ) {
        SearchLog.iw(
            TAG,
            "startSearchOperation() searchQuery: $searchQuery"
        )
        SearchCoroutines.background(
            viewModelScope,
            SearchCoroutineJobIds.CREATE_SEARCH_RESULT_VIEW_DATA
        ) {
            delay(400)
            repository.startSearchOperation(searchQuery, searchType)
        }
    }

    companion object {
        private const val TAG = "SearchResultViewModel"
        /**
         * Each of the three gating handlers rechecks every condition, so whichever of query,
         * dictionary flag or no-space flag arrives last starts correction. For example, if the
         * query abc is posted first and both flags then turn true, abc is corrected when the
         * second flag arrives.
         */
        @JvmStatic
        fun onNoSpaceDictionaryCreated(model: SearchResultViewModel, value: Boolean) {
            LogUtils.searchDebugBool("isNoSpaceDictionaryCreatedObserver:: value updated to: ", TAG, value)
            model.isNoSpaceDictionaryCreated = value
            if (model.isDictionaryCreated && value && !TextUtils.isEmpty(model.rawQuery)) {
                model.createCorrectedQueryFromUserInput(model.rawQuery)
            }
        }

        /**
         * Posts the raw value, null included, to userQueryText and clears the shown corrected
         * query. It arms isWaitingForNewResults even for an empty query, although an empty query
         * starts no correction.
         */
        @JvmStatic
        fun onQueryTextChanged(model: SearchResultViewModel, value: String?) {
            LogUtils.searchDebugString("queryTextChangeObserver:: value changed to: ", value, TAG)
            model.rawQuery = value ?: ""
            model.userQueryText.postValue(value)
            model.correctedSearchQuery.postValue(null)
            model.isWaitingForNewResults = true
            if (model.isDictionaryCreated && model.isNoSpaceDictionaryCreated && !TextUtils.isEmpty(model.rawQuery)) {
                model.createCorrectedQueryFromUserInput(model.rawQuery)
            }
        }

        /**
         * The corrected query is posted even when null. TextUtils.isEmpty treats null as empty, so
         * a null candidate or null queryText starts no search, and the !! only runs on a non-null
         * candidate.
         */
        @JvmStatic
        fun onCorrectedQueryUpdated(model: SearchResultViewModel, value: Pair<SearchType, SearchCandidateQuery?>) {
            SearchLog.d(
                TAG,
                "correctedQueryUpdateObserver:: value updated to $value"
            )
            model.correctedSearchQuery.postValue(value.second)
            if (!TextUtils.isEmpty(value.second?.queryText)) {
                model.startSearchOperation(value.second!!, value.first)
            }
        }

        /**
         * Counterpart of onNoSpaceDictionaryCreated for the main dictionary flag; a false value
         * only records the flag.
         */
        @JvmStatic
        fun onDictionaryCreated(model: SearchResultViewModel, value: Boolean) {
            LogUtils.searchDebugBool("dictionaryInitObserver:: value updated to: ", TAG, value)
            model.isDictionaryCreated = value
            if (model.isNoSpaceDictionaryCreated && value && !TextUtils.isEmpty(model.rawQuery)) {
                model.createCorrectedQueryFromUserInput(model.rawQuery)
            }
        }
    }
}
