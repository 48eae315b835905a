/*
 * Wraps the one ISearchableSCSDataSource, SearchSCSWMSettingsDataSource, in an enum so callers can
 * iterate it or pick it by constant.
 */
package com.samsung.android.waterplugin.searchable.datasource.source.sourcelist

import com.samsung.android.waterplugin.searchable.datasource.source.SearchSCSWMSettingsDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableSCSDataSource

enum class SearchSCSDataSources(val source: ISearchableSCSDataSource) {
    SCS_WM_SETTINGS(SearchSCSWMSettingsDataSource);
}
