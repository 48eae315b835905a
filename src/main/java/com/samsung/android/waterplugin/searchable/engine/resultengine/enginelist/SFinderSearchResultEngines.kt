/*
 * Lists the three engines SearchEngine runs for SearchType.S_FINDER_SEARCH, each paired with the
 * category its results are tagged with; they run in the declaration order below.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine.enginelist

import com.samsung.android.waterplugin.searchable.engine.resultengine.GalaxyWearableSettingsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.TipsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.WatchSettingsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchResultItem

enum class SFinderSearchResultEngines(val engine: ISearchableResultEngine, val item: SearchResultItem) {
    GALAXY_WEARABLE_RESULT_ENGINE(GalaxyWearableSettingsResultEngine, SearchResultItem.GALAXY_WEARABLE_SETTINGS),
    WATCH_SETTINGS_RESULT_ENGINE(WatchSettingsResultEngine, SearchResultItem.WATCH_SETTINGS),
    TIPS_SEARCH_RESULT_ENGINE(TipsResultEngine, SearchResultItem.TIPS);

    companion object {
        /**
         * Returns the entries in declaration order, so the Galaxy Wearable settings category is
         * emitted first for this search type.
         */
        fun getAllSearchResultEngines(): List<SFinderSearchResultEngines> {
            return entries.toList()
        }
    }
}
