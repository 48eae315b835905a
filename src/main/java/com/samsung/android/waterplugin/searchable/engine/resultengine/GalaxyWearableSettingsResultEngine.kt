/*
 * Builds the result and suggestion lists for the phone app's own settings. It also holds
 * settingsAndTipsResult, which TipsResultEngine reuses with a different SearchSourceData. Results
 * come from two sources in turn: first the settings index data source, then the semantic (SCS)
 * source, whose items are added only when they are not already listed. Suggestions go straight to
 * the suggestion data source, with an empty list in place of null.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine

import android.text.TextUtils
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.watchfaces.premiumanalog.LogUtils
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

/**
 * The phone app's own settings (drawer, find my watch, app settings, home, watch faces) that match
 * the query, in the order WatchSettingsResultEngine gives the watch's: the index's items, fuzzy
 * filtered for a fuzzy query, then the semantic search's items not already there.
 */
object GalaxyWearableSettingsResultEngine : ISearchableResultEngine, ISearchableSuggestionResultEngine {
    private const val TAG = "GalaxyWearableSettingsResultEngine"

    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        return settingsAndTipsResult(searchQuery, SearchSourceData.GALAXY_WEARABLE_SETTINGS, TAG)
    }

    override suspend fun getSuggestionResult(searchQuery: String): List<ISearchViewData> =
        SearchSuggestionDataSources.WM_SETTINGS_DATA_SOURCE.source
            .getSuggestionData(searchQuery, SearchSourceData.GALAXY_WEARABLE_SETTINGS) ?: ArrayList()

    /** Shared by the settings and tips engines, which differ only in the source's part. */
    internal fun settingsAndTipsResult(
        searchQuery: SearchCandidateQuery,
        sourceData: SearchSourceData,
        tag: String
    ): List<ISearchViewData> {
        // A null list from the index source counts as no items, so only the semantic items can
        // then appear.
        val items: List<SearchSettingsAndTipsItems> = SearchDataSources.WM_SETTINGS_DATA_SOURCE.source
            .getSourceData(searchQuery, sourceData) ?: ArrayList()
        val matchedList = ArrayList<ISearchViewData>()
        if (searchQuery.isFuzzySearch) {
            // A fuzzy query keeps only the index items that FuzzySearch.searchUnordered matches
            // against their text.
            FuzzySearch.searchUnordered(searchQuery.queryText, items, object : SearchResultAdapter<SearchSettingsAndTipsItems> {
                // The text is the title and the subtitle joined by one space. For example, title
                // "Find my watch" and subtitle "Ring" give "Find my watch Ring". An empty subtitle
                // gives the title alone, with no trailing space.
                override fun convertToString(item: SearchSettingsAndTipsItems): String =
                    if (TextUtils.isEmpty(item.subtitle)) item.title else item.title + " " + item.subtitle
            }).forEach { matchedList.add(it.mainObject) }
        } else {
            // A non-fuzzy query takes the index items as the source returned them, with no
            // filtering here.
            matchedList.addAll(items)
        }
        val scsItems: List<SearchSettingsAndTipsItems> =
            SearchSCSDataSources.SCS_WM_SETTINGS.source.getSourceData(searchQuery, sourceData)
        scsItems.forEach {
            // The check uses equals, so an item that both sources return appears once, at its
            // index position.
            if (it !in matchedList) {
                matchedList.add(it)
            }
        }
        // The count is logged under the caller's tag, so the tips engine's log shows under its own
        // name.
        LogUtils.searchWarnInt(matchedList.size, "getSearchResult() searchResults size: ", tag)
        return matchedList
    }
}
