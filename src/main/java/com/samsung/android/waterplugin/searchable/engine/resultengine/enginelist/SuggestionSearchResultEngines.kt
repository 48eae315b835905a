/*
 * Pairs each suggestion result engine object with the SearchResultItem it is listed under, and
 * hands out the whole set as one list.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine.enginelist

import com.samsung.android.waterplugin.searchable.engine.resultengine.GalaxyWearableSettingsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.TipsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.WatchSettingsResultEngine
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableSuggestionResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchResultItem

enum class SuggestionSearchResultEngines (
    val engine : ISearchableSuggestionResultEngine,
    val item : SearchResultItem,
){
    GALAXY_WEARABLE_RESULT_ENGINE(GalaxyWearableSettingsResultEngine,SearchResultItem.GALAXY_WEARABLE_SETTINGS),
    WATCH_SETTINGS_RESULT_ENGINE(WatchSettingsResultEngine, SearchResultItem.WATCH_SETTINGS),
    TIPS_SEARCH_RESULT_ENGINE(TipsResultEngine, SearchResultItem.TIPS);

    companion object {
        /**
         * values() keeps declaration order, so callers get Galaxy Wearable settings, then watch
         * settings, then tips; reordering the entries changes that order.
         */
        fun getAllSearchResultEngines() : List<SuggestionSearchResultEngines>{
            return values().toList()
        }
    }
}
