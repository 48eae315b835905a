/*
 * Maps each enum entry to an ISearchableHomeDataSource object, so callers reach the history and
 * suggestion sources through a fixed constant.
 */
package com.samsung.android.waterplugin.searchable.datasource.source.sourcelist

import com.samsung.android.waterplugin.searchable.datasource.source.SearchHistoryDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.SearchSuggestionDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableHomeDataSource

enum class SearchHomeDataSources(val source: ISearchableHomeDataSource) {
    HISTORY_DATA_SOURCE(SearchHistoryDataSource),
    /**
     * The space before the parentheses changes nothing.
     */
    SUGGESTION_DATA_SOURCE (SearchSuggestionDataSource);
}
