/*
 * Exposes SearchWMSettingsDataSource as the only suggestion source, the same object
 * SearchDataSources also registers as an ISearchableDataSource.
 */
package com.samsung.android.waterplugin.searchable.datasource.source.sourcelist

import com.samsung.android.waterplugin.searchable.datasource.source.SearchWMSettingsDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableSuggestionDataSource

enum class SearchSuggestionDataSources(val source: ISearchableSuggestionDataSource) {
    WM_SETTINGS_DATA_SOURCE(SearchWMSettingsDataSource);
}
