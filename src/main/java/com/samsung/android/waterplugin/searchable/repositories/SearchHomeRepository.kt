/*
 * Keeps the search home screen's state in LiveData fields and refreshes them from the search data
 * sources. Each load method reads its source synchronously and posts the list, so observers
 * receive it on the main thread afterwards. Construction registers a companion-service listener,
 * reads the history-enabled preference and runs the three loads. Every save, remove or clear
 * writes to its source first and then reloads the matching LiveData. While the service reports a
 * database update, the values are marked stale, and the next not-ongoing report reloads them.
 */
package com.samsung.android.waterplugin.searchable.repositories

import androidx.lifecycle.MutableLiveData

import com.samsung.android.companionservice.aidl.searchable.ISearchableListener
import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.datamanager.SearchPreference
import com.samsung.android.waterplugin.searchable.datasource.SearchAllSuggestionsCreator
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchHomeDataSources
import com.samsung.android.waterplugin.searchable.model.SearchPreferenceIds
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class SearchHomeRepository : SearchRepository {

    companion object {
        private val TAG = SearchHomeRepository::class.java.simpleName
    }

    /**
     * The same key is passed to register and to unregister, so deInit can only remove this
     * listener while the two stay equal.
     */
    private val companionListenerKey = "SEARCH_HOME"

    var query = MutableLiveData<String>()

    var historyItems = MutableLiveData<List<RecentSearchQueryItem>>()

    var suggestionItems = MutableLiveData<List<SearchSuggestionTAGItem>>()

    var inAppAssistSuggestionItems = MutableLiveData<List<SearchSuggestionTAGItem>>()

    var isHistorySettingsEnabled = MutableLiveData<Boolean>()

    var allSuggestionItems = MutableLiveData<List<SearchSuggestionTAGItem>>()

    /**
     * Starts false, so observers see no update in progress until the service reports one.
     */
    var isDatabaseUpdateOngoing = MutableLiveData(false)

    /**
     * Starts true, so a false status that arrives before any true status triggers no reload. Only
     * a true-then-false sequence reloads. For example, statuses true, false, false set this flag
     * to false, then back to true with one reload, and then do nothing.
     */
    private var isDatabaseValueUpdated = true

    /**
     * AIDL Stub callbacks arrive on a binder thread, which is why every update here uses postValue
     * rather than setValue.
     */
    private var searchCompanionListener = object : ISearchableListener.Stub() {
        override fun isDatabaseUpdateOngoing(status: Boolean) {
            SearchLog.i(
                TAG, "searchCompanionListener::isDatabaseUpdateOngoing() statue: $status" +
                        " isDatabaseValueUpdated: $isDatabaseValueUpdated"
            )
            this@SearchHomeRepository.isDatabaseUpdateOngoing.postValue(status)
            // Checks the stale flag before changing it, so only the first false after a true
            // reloads the history, suggestion and all-suggestion lists.
            if (!isDatabaseValueUpdated && !status) {
                isDatabaseValueUpdated = true
                loadHistoryItems()
                loadSuggestionItems()
                loadAllSuggestionItems()
            } else if (status) {
                isDatabaseValueUpdated = false
            }
        }
    }

    /**
     * The listener is registered before the initial loads, so an update that starts during them
     * still marks the values stale.
     */
    init {
        SearchLog.d(TAG, "init() enter.")
        registerCompanionListener()
        getSearchHistoryEnabledStatus()
        loadHistoryItems()
        loadSuggestionItems()
        loadAllSuggestionItems()
    }

    private fun loadAllSuggestionItems() {
        SearchLog.d(TAG, "getAllSuggestionItems() enter.")
        val itemList = SearchAllSuggestionsCreator.allSuggestionList
        allSuggestionItems.postValue(itemList)
        // Both fields receive the same list object from SearchAllSuggestionsCreator.
        inAppAssistSuggestionItems.postValue(itemList)
    }

    private fun loadSuggestionItems() {
        SearchLog.d(TAG, "getSuggestionItems() enter.")
        val itemList = SearchHomeDataSources.SUGGESTION_DATA_SOURCE.source.getDataItems<SearchSuggestionTAGItem>()
        SearchLog.d(TAG, "getSuggestionItems() item count: ${itemList.size}")
        suggestionItems.postValue(itemList)
    }

    private fun getSearchHistoryEnabledStatus() {
        SearchLog.d(TAG, "getSearchHistoryEnabledStatus() enter.")
        val value = SearchPreference.getBoolean(SearchPreferenceIds.RECENT_HISTORY_ENABLED.id)
        this.isHistorySettingsEnabled.postValue(value)
        SearchLog.i(TAG, "getSearchHistoryEnabledStatus() value: $value")
    }

    override fun setQueryText(searchQuery: String?) {
        SearchLog.d(TAG, "setQueryText() enter. query: $searchQuery")
        // A null query is posted as an empty string, so this path never gives observers a null.
        this.query.postValue(searchQuery ?: "")
    }

    private fun registerCompanionListener() {
        SearchLog.i(TAG, "registerCompanionListener() enter")
        val serviceConnector = CompanionServiceClient.serviceConnector
        // When companionService is null the call is skipped and no listener is registered; nothing
        // here retries later. Any exception is printed and swallowed, so construction still
        // completes.
        try {
            serviceConnector.companionService
                ?.registerSearchableCompanionListener(companionListenerKey, searchCompanionListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearAllHistoryItems() {
        SearchLog.d(TAG, "clearAllHistoryItems() enter.")
        // Passes true with no query; removeHistoryItems passes false with the query instead.
        SearchHomeDataSources.HISTORY_DATA_SOURCE.source.eraseData(true, null)
        loadHistoryItems()
    }

    fun deInit() {
        SearchLog.i(TAG, "deInit()")
        val serviceConnector = CompanionServiceClient.serviceConnector
        try {
            serviceConnector.companionService?.unregisterSearchableCompanionListener(companionListenerKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeHistoryItems(query: String?) {
        SearchLog.d(TAG, "removeHistoryItems() query: $query")
        SearchHomeDataSources.HISTORY_DATA_SOURCE.source.eraseData(false, query)
        loadHistoryItems()
    }

    /**
     * Clears the three cache tables and then resets every source that SearchDataSources returns.
     * None of the LiveData fields are reloaded here.
     */
    fun resetAllSearchDataCache() {
        SearchLog.d(TAG, "resetAllSearchDataCache() enter.")
        SearchCacheDataSource.resetDictionaryData()
        SearchCacheDataSource.resetNoSpaceDictionaryData()
        SearchCacheDataSource.resetWatchSettingsAndConfigurationCache()
        for (dataSource in SearchDataSources.getAllDataSource()) {
            dataSource.source.resetSourceData()
        }
    }

    fun saveNewHistoryItem(item: RecentSearchQueryItem?) {
        SearchLog.d(TAG, "saveNewHistoryItem() item: $item")
        SearchHomeDataSources.HISTORY_DATA_SOURCE.source.saveDataItem(item)
        loadHistoryItems()
    }

    fun saveNewSuggestionItem(item: SearchSuggestionTAGItem?) {
        SearchLog.d(TAG, "getNewSuggestionItem() enter.")
        SearchHomeDataSources.SUGGESTION_DATA_SOURCE.source.saveDataItem(item)
        loadSuggestionItems()
    }

    fun saveSearchHistoryEnabledStatus(status: Boolean) {
        SearchLog.d(TAG, "saveSearchHistoryEnabledStatus() enter.")
        SearchPreference.putBoolean(status, SearchPreferenceIds.RECENT_HISTORY_ENABLED.id)
        // Re-reads the stored value after writing it, so isHistorySettingsEnabled shows what the
        // preference now holds.
        getSearchHistoryEnabledStatus()
    }

    /**
     * Public, and also called from the listener once a database update ends.
     */
    fun loadHistoryItems() {
        SearchLog.d(TAG, "getHistoryItems() enter.")
        val itemList = SearchHomeDataSources.HISTORY_DATA_SOURCE.source.getDataItems<RecentSearchQueryItem>()
        SearchLog.d(TAG, "getHistoryItems() item count: ${itemList.size}")
        historyItems.postValue(itemList)
    }
}
