/*
 * Holds the search state shared between the UI and the search engine. The query text, corrected
 * query, dictionary-ready flags and history-save status are exposed as LiveData, and result
 * batches as a SharedFlow. A typical flow is `setQueryText`, which posts the query and emits
 * CLEAR_ALL, then `createCorrectedQueryFromUserInput`, which posts a candidate query with its
 * SearchType. After that, `startSearchOperation` reuses or creates a SearchEngine, restarts the
 * collector that relays engine results into `searchResultItem`, and runs the search. The
 * dictionary builders merge words from every non-excluded data source into SearchCacheDataSource
 * before raising their flags.
 */
package com.samsung.android.waterplugin.searchable.repositories

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchHomeDataSources
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchSCSDataSources
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.android.waterplugin.searchable.engine.querygenerator.QueryGenerator
import com.samsung.android.waterplugin.searchable.engine.resultengine.enginelist.SearchEngine
import com.samsung.android.waterplugin.searchable.model.KeyboardVisibilityState
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutines
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchType
import com.samsung.android.waterplugin.utils.HostManagerUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SearchResultRepository : SearchRepository {
    val userQueryText: MutableLiveData<String?> = MutableLiveData()
    val isDictionaryListCreated: MutableLiveData<Boolean> = MutableLiveData(false)
    val isNoSpaceDictionaryListCreated: MutableLiveData<Boolean> = MutableLiveData(false)
    val searchCorrectedQuery: MutableLiveData<Pair<SearchType, SearchCandidateQuery?>> = MutableLiveData()
    val trySearchForQuery: MutableLiveData<String?> = MutableLiveData()
    val historyUpdated: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Built with no replay and no extra buffer, so `emit` suspends until every current subscriber
     * takes the item, and items emitted while no one collects are lost.
     */
    val searchResultItem: MutableSharedFlow<Pair<SearchResultItem, List<ISearchViewData>>> =
        MutableSharedFlow()
    val keyboardVisibilityState: MutableStateFlow<KeyboardVisibilityState> =
        MutableStateFlow(KeyboardVisibilityState.KeyboardVisible)
    /**
     * Held only so `setActionControllerForActivityResult` and
     * `getActionControllerForActivityResult` can pass a controller between callers; it stays null
     * until set.
     */
    private var actionController: IActivityResultActionController? = null
    
    private var searchEngine: SearchEngine? = null
    /**
     * Handle of the coroutine that relays engine output; each `startSearchOperation` cancels and
     * replaces it.
     */
    private var searchResultItemCollectorJob: Job? = null

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    /**
     * Clearing the engine makes the next `startSearchOperation` build a new SearchEngine, and
     * cancelling the job stops relaying results into `searchResultItem`.
     */
    fun cancelSearchOperation() {
        SearchLog.d(TAG, "cancelSearchOperation() enter.")
        searchEngine = null
        searchResultItemCollectorJob?.cancel()
    }

    fun createCorrectedQueryFromUserInput(searchQuery: String) {
        SearchLog.d(TAG, "createCorrectedQueryFromUserInput() enter.")
        var candidateQuery: SearchCandidateQuery?
        candidateQuery = SearchCandidateQuery(searchQuery, false, false, searchQuery)
        // A "#" anywhere in the query selects suggestion search, for example "#run" gives
        // SUGGESTION_SEARCH while "walk" gives NORMAL_SEARCH.
        val searchType: SearchType = if (searchQuery.contains("#")) {
            SearchType.SUGGESTION_SEARCH
        } else {
            SearchType.NORMAL_SEARCH
        }
        // Only queries of three or more characters without "#" go through QueryGenerator. A query
        // like "ab" or "#run" keeps the uncorrected candidate built above.
        if (searchQuery.length > 2 && !searchQuery.contains("#")) {
            candidateQuery = QueryGenerator.createCorrectedQuery(searchQuery)
        }

        SearchLog.iw(TAG, "createCorrectedQueryFromUserInput() candidateQuery: $candidateQuery")
        SearchCoroutines.main {
            searchCorrectedQuery.postValue(Pair(searchType, candidateQuery))
        }
    }

    /**
     * Builds the word set by walking `getAllDataSource` and skipping sources in `excludeSources`.
     * The HashSet drops words that several sources share. The cache is filled before the flag is
     * posted, so observers of `isDictionaryListCreated` see the data already stored.
     */
    suspend fun createDictionaryWordList(isFromFinder: Boolean = false, excludeSources: List<SearchDataSources> = ArrayList()) {
        SearchLog.d(TAG, "createDictionaryWordList() enter.")
        val collectedList = HashSet<String>()
        for (sourceName in SearchDataSources.getAllDataSource()) {
            if (!excludeSources.contains(sourceName)) {
                val dataSource = sourceName.source
                val subList = dataSource.getDictionaryWordList(isFromFinder)
                collectedList.addAll(subList)
            } else {
                SearchLog.iw(
                    TAG,
                    "createDictionaryWordList() $sourceName is excluded while making dictionary word list."
                )
            }
        }
        SearchCacheDataSource.setDictionaryData(collectedList)
        SearchCoroutines.main { this.isDictionaryListCreated.postValue(true) }
    }

    suspend fun createNoSpaceDictionaryWordList(excludeSources: List<SearchDataSources> = ArrayList()) {
        SearchLog.d(TAG, "createNoSpaceDictionaryWordList() enter.")
        // With `putAll`, a key returned by more than one source keeps the value from the source
        // visited last in `getAllDataSource` order.
        val collectedMap = HashMap<String, String>()
        for (sourceName in SearchDataSources.getAllDataSource()) {
            if (!excludeSources.contains(sourceName)) {
                val dataSource = sourceName.source
                val subList = dataSource.getNoSpaceDictionaryWordList()
                collectedMap.putAll(subList)
            } else {
                SearchLog.iw(
                        TAG,
                        "createNoSpaceDictionaryWordList() $sourceName is excluded while making no space dictionary word list."
                )
            }
        }
        // The cache is written before `isNoSpaceDictionaryListCreated` is posted true, matching
        // the ordering in `createDictionaryWordList`.
        SearchCacheDataSource.setNoSpaceDictionaryData(collectedMap)
        SearchCoroutines.main { this.isNoSpaceDictionaryListCreated.postValue(true) }
    }

    fun getActionControllerForActivityResult(): IActivityResultActionController? {
        SearchLog.d(TAG, "getActionControllerForActivityResult() enter.")
        return this.actionController
    }

    /**
     * Cached device ID; only a non-empty value is reused by `getDeviceId`.
     */
    private var deviceId: String? = null

    /**
     * Tries the connected wearable ID first and falls back to the plugin device ID, turning each
     * null into "". If the wearable lookup gives null and the plugin lookup gives "abc", "abc" is
     * cached and later calls return it without lookups. If both are empty, "" is returned and the
     * next call runs both lookups again.
     */
    fun getDeviceId(): String? {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId
        }
        deviceId = HostManagerUtils.getConnectedWearableDeviceID(AppResourcesHolder.getAppContext())
        if (deviceId == null) {
            deviceId = ""
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = HostManagerUtils.getPluginDeviceId(AppResourcesHolder.getAppContext())
            if (deviceId == null) {
                deviceId = ""
            }
        }
        return deviceId
    }

    /**
     * Clears both dictionary caches, the settings cache and each data source's own data. The
     * `isDictionaryListCreated` and `isNoSpaceDictionaryListCreated` flags are left unchanged.
     */
    fun resetAllSearchDataCache() {
        SearchLog.d(TAG, "resetAllSearchDataCache() enter.")
        SearchCacheDataSource.resetDictionaryData()
        SearchCacheDataSource.resetNoSpaceDictionaryData()
        SearchCacheDataSource.resetWatchSettingsAndConfigurationCache()
        for (sourceName in SearchDataSources.getAllDataSource()) {
            sourceName.source.resetSourceData()
        }
    }

    /**
     * Narrower than `resetWatchSettingsAndConfigurationCache`: only the action-controller part of
     * the settings cache is cleared.
     */
    fun resetSearchActionControllerCache() {
        SearchLog.d(TAG, "resetSearchActionControllerCache() enter.")
        SearchCacheDataSource.watchSettingsAndConfigurationCache.resetActionControllerCache()
    }

    fun resetWatchSettingsAndConfigurationCache() {
        SearchLog.d(TAG, "resetWatchSettingsAndConfigurationCache() enter.")
        SearchCacheDataSource.resetWatchSettingsAndConfigurationCache()
    }

    /**
     * A failing history write is caught and reported as `historyUpdated` false instead of being
     * thrown. A null item is passed on to the history source unchanged.
     */
    fun saveClickedItemToDatabase(item: RecentSearchQueryItem?) {
        LogUtils.searchInfoStrings("saveClickedItemToDatabase() item: ", item?.queryString, TAG)
        try {
            SearchHomeDataSources.HISTORY_DATA_SOURCE.source.saveDataItem(item)
            historyUpdated.postValue(true)
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.ew(TAG, "saveClickedItemToDatabase() error: " + e.message)
            historyUpdated.postValue(false)
        }
    }

    fun setActionControllerForActivityResult(controller: IActivityResultActionController?) {
        SearchLog.d(TAG, "setActionControllerForActivityResult() enter.")
        this.actionController = controller
    }

    /**
     * Besides posting the query, emits CLEAR_ALL with an empty list on a background coroutine so
     * collectors can drop results of the previous query.
     */
    override fun setQueryText(searchQuery: String?) {
        LogUtils.searchInfoStrings("setQueryText() query: ", searchQuery, TAG)
        userQueryText.postValue(searchQuery)
        SearchCoroutines.backgroundDefault{
            searchResultItem.emit(Pair(SearchResultItem.CLEAR_ALL, ArrayList()))
        }
    }

    fun setTrySearchingForQueryText(query: String?) {
        LogUtils.searchInfoStrings("setTrySearchingForQueryText() query: ", query, TAG)
        trySearchForQuery.postValue(query)
    }

    /**
     * Both arguments must be non-null: the `!!` at the end throws after the new collector has
     * already been launched. The SCS settings search and the old collector are cancelled first, so
     * items from an earlier run are not relayed alongside the new ones.
     */
    suspend fun startSearchOperation(searchQuery: SearchCandidateQuery?, searchType: SearchType?) {
        SearchLog.d(TAG, "startSearchOperation() searchQuery: $searchQuery")
        if (searchEngine == null) {
            SearchLog.i(TAG, "startSearchOperation() creating new search engine.")
            this.searchEngine = SearchEngine()
        }
        SearchSCSDataSources.SCS_WM_SETTINGS.source.cancelSearchOperation()
        searchResultItemCollectorJob?.cancel()
        searchResultItemCollectorJob = SearchCoroutines.backgroundDefault {
            // Reads the engine when the coroutine starts; if `cancelSearchOperation` has cleared
            // it by then, the collector ends without collecting.
            val searchEngine = searchEngine ?: return@backgroundDefault
            val searchEngineResultItem = searchEngine.resultItem
            searchEngineResultItem.collect { item ->
                val searchResultItem = item.first
                val itemString = item.second.size
                SearchLog.d(
                    TAG,
                    "startSearchOperation() collected item from search engine: $searchResultItem item size: $itemString"
                )
                // Each collected item waits 2 ms before being re-emitted to `searchResultItem`
                // subscribers.
                delay(2)
                this@SearchResultRepository.searchResultItem.emit(item)
            }
        }
        // Safe call because `cancelSearchOperation` may have cleared the engine after the check
        // above; in that case no search is started.
        searchEngine?.searchForResultData(searchQuery!!, searchType!!)
    }

    companion object {
        private const val TAG = "SearchResultRepository"
    }
}
