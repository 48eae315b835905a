/*
 * Gathers the dictionary words of every data source into one set and hands it, with the query as
 * typed, to FuzzySearch.findSuggestionsListFromQuery. That call's list is returned unchanged as
 * the rows.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine

import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.android.waterplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import java.util.Locale

/**
 * "Try searching for": the dictionary words of every data source that are one typo away from a
 * word of the query, offered as other queries.
 */
object TrySearchingForResultEngine : ISearchableResultEngine {
    private const val TAG = "TrySearchingForResultEngine"

    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        // Words are lowercased with Locale.ROOT before they go into the set. For example, "Wi-Fi"
        // from one source and "wi-fi" from another count once. The order of the sources is not
        // kept.
        val dictionary = HashSet<String>()
        SearchDataSources.getAllDataSource().forEach { dataSource ->
            dataSource.source.getDictionaryWordList().forEach { dictionary.add(it.lowercase(Locale.ROOT)) }
        }
        // Uses originalText rather than queryText.
        val suggestions = FuzzySearch.findSuggestionsListFromQuery(searchQuery.originalText, dictionary)
        SearchLog.d(TAG, "getSearchResult() suggestions: ${suggestions.size}")
        return suggestions
    }
}
