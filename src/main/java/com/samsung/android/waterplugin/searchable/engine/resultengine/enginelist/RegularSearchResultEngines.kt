/*
 * Pairs each engine used for a normal search with the result category its output is tagged with.
 * SearchEngine walks these entries in declaration order, awaiting each engine and emitting its
 * results under the paired item, so the order of the constants is the order in which categories
 * reach collectors.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine.enginelist

import com.samsung.android.waterplugin.searchable.engine.resultengine.AppsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.GalaxyWearableSettingsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.SearchInAppStoreResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.TipsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.TrySearchingForResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.WatchFaceResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.WatchSettingsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchResultItem

/**
 * Each engine is referenced without a constructor call, so the same instance serves every search.
 */
enum class RegularSearchResultEngines(val engine: ISearchableResultEngine, val item: SearchResultItem) {
    WATCH_FACE_RESULT_ENGINE(WatchFaceResultEngine, SearchResultItem.WATCH_FACE),
    GALAXY_WEARABLE_SETTINGS_RESULT_ENGINE(GalaxyWearableSettingsResultEngine, SearchResultItem.GALAXY_WEARABLE_SETTINGS),
    WATCH_SETTINGS_RESULT_ENGINE(WatchSettingsResultEngine, SearchResultItem.WATCH_SETTINGS),
    APPS_RESULT_ENGINE(AppsResultEngine, SearchResultItem.APPS),
    TIPS_RESULT_ENGINE(TipsResultEngine, SearchResultItem.TIPS),
    SEARCH_IN_APP_STORE_RESULT_ENGINE(SearchInAppStoreResultEngine, SearchResultItem.SEARCH_IN_APP_STORE),
    TRY_SEARCHING_FOR_RESULT_ENGINE(TrySearchingForResultEngine, SearchResultItem.TRY_SEARCHING_FOR);

    companion object {
        /**
         * Returns a new list of the entries in declaration order, so reordering the constants
         * above reorders the emitted categories.
         */
        fun getAllSearchResultEngines(): List<RegularSearchResultEngines> {
            return entries.toList()
        }
    }
}
