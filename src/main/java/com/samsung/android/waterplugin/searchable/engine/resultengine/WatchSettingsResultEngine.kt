package com.samsung.android.waterplugin.searchable.engine.resultengine

import android.text.TextUtils

import com.google.android.gms.common.util.CollectionUtils
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datamanager.shealth.SHealthSearchSettingsFactory
import com.samsung.android.waterplugin.searchable.datasource.source.SearchSHealthSettingsDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchSCSDataSources
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchSuggestionDataSources
import com.samsung.android.waterplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.android.waterplugin.searchable.engine.datainterface.SearchResultAdapter
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableSuggestionResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import com.samsung.android.waterplugin.utils.HealthLaunchUtils

import java.util.ArrayList

/**
 * Search engine for watch settings. It also adds health settings when supported, and extra items
 * from the SCS source.
 */
object WatchSettingsResultEngine : ISearchableResultEngine,
    ISearchableSuggestionResultEngine {
    private const val TAG = "WatchSettingsResultEngine"

    /**
     * Returns an empty list when unfilteredList is empty. The source order is not kept.
     */
    private fun getFuzzySearchResultList(
        searchQuery: String,
        unfilteredList: List<SearchSettingsAndTipsItems>,
    ): List<ISearchViewData?> {
        val filteredList: MutableList<ISearchViewData?> = ArrayList()
        if (!CollectionUtils.isEmpty(unfilteredList)) {
            val filterWatchSettingItems = FuzzySearch.searchUnordered(
                searchQuery, unfilteredList, object : SearchResultAdapter<SearchSettingsAndTipsItems> {
                    override fun convertToString(item: SearchSettingsAndTipsItems): String {
                        // The title and subtitle are matched as one string. For example, title
                        // "Display" and subtitle "Brightness" give "Display Brightness". A missing
                        // subtitle matches on the title alone.
                        return if (TextUtils.isEmpty(item.subtitle))
                            item.title else item.title + " " + item.subtitle
                    }
                })
            if (!CollectionUtils.isEmpty(filterWatchSettingItems)) {
                for (filterWatchSettingItem in filterWatchSettingItems) {
                    filteredList.add(filterWatchSettingItem.mainObject)
                }
            }
        }
        LogUtils.searchWarnInt(
            filteredList.size, "getSearchResult() filteredList size: ", TAG)
        return filteredList
    }

    /**
     * The order is: watch settings, health settings, the fuzzy or unfiltered step, then SCS items
     * that are not already present.
     */
    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        val watchSettingsResult = ArrayList<ISearchViewData?>()
        val watchSettingsList = SearchDataSources.WM_SETTINGS_DATA_SOURCE.source
            .getSourceData(searchQuery, SearchSourceData.WATCH_SETTINGS) ?: ArrayList()
        watchSettingsResult.addAll(watchSettingsList)

        // Health settings are added only when the health menu is supported and the factory gives a
        // non-null settings object that reports support. A null object counts as unsupported.
        if (HealthLaunchUtils.isSupportHealthMenu(AppResourcesHolder.getAppContext())) {
            val isSHealthSearchSupported = SHealthSearchSettingsFactory().getSHealthSearchSettings()
                ?.isSHealthSearchSupported(AppResourcesHolder.getAppContext()) == true
            if (isSHealthSearchSupported) {
                SearchLog.i(
                    TAG,
                    "getSearchResult() SHealth is supported. Adding SHealth settings items."
                )
                val sHealthSettingsList =
                    SearchSHealthSettingsDataSource.getSourceData(searchQuery, SearchSourceData.S_HEALTH)
                // A null health result adds nothing.
                watchSettingsResult.addAll(sHealthSettingsList?: ArrayList())
            }
        }
        LogUtils.searchInfoInt(
            watchSettingsResult.size, "getSearchResult() watchSettingsResult size: ", TAG)

        // This result is used without a null check.
        val scsSearchResults = SearchSCSDataSources.SCS_WM_SETTINGS.source.
        getSourceData(searchQuery, SearchSourceData.WATCH_SETTINGS)
        SearchLog.i(TAG, "getSearchResult() scsSearchResults: ${scsSearchResults.size}")

        // The cast needs every collected item to be a SearchSettingsAndTipsItems. Without fuzzy
        // search, the collected items are kept as they are. SCS items are never fuzzy-filtered.
        val matchedList = ArrayList<ISearchViewData?>()
        (@Suppress("UNCHECKED_CAST")
        if (searchQuery.isFuzzySearch) (getFuzzySearchResultList(searchQuery.queryText,
            watchSettingsResult as List<SearchSettingsAndTipsItems>))
        else watchSettingsResult).also(matchedList::addAll)

        scsSearchResults.forEach {
            // Duplicates are found by equals, and the first occurrence is kept.
            if (it !in matchedList) {
                matchedList.add(it)
                SearchLog.d(TAG, "getSearchResult() scsItem added: $it")
            }
        }
        LogUtils.searchWarnInt(
            matchedList.size, "getSearchResult() searchResults size: ", TAG)
        return matchedList.filterNotNull()
    }

    override suspend fun getSuggestionResult(searchQuery: String): List<ISearchViewData> {
        // A null suggestion result becomes an empty list.
        return SearchSuggestionDataSources.WM_SETTINGS_DATA_SOURCE.source
            .getSuggestionData(searchQuery, SearchSourceData.WATCH_SETTINGS) ?: ArrayList()
    }
}
