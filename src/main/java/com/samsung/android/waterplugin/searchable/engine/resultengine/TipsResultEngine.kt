/*
 * Serves tips and user manual pages through GalaxyWearableSettingsResultEngine's shared pipeline
 * with SearchSourceData.TIPS. Fuzzy filtering and the merge of index and semantic items therefore
 * work exactly as they do for settings. Suggestions come from the same settings suggestion source,
 * asked for its TIPS part.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine

import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchSuggestionDataSources
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableSuggestionResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData

/** The tips and user manual pages that match the query, found as the settings are. */
object TipsResultEngine : ISearchableResultEngine, ISearchableSuggestionResultEngine {
    private const val TAG = "TipsResultEngine"

    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        // Passes its own TAG so the result size is logged under this engine.
        return GalaxyWearableSettingsResultEngine.settingsAndTipsResult(searchQuery, SearchSourceData.TIPS, TAG)
    }

    /**
     * A null from the suggestion source becomes an empty list.
     */
    override suspend fun getSuggestionResult(searchQuery: String): List<ISearchViewData> =
        SearchSuggestionDataSources.WM_SETTINGS_DATA_SOURCE.source
            .getSuggestionData(searchQuery, SearchSourceData.TIPS) ?: ArrayList()
}
