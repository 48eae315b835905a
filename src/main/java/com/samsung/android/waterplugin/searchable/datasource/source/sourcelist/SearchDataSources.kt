package com.samsung.android.waterplugin.searchable.datasource.source.sourcelist

import com.samsung.android.waterplugin.searchable.datasource.source.SearchSHealthSettingsDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.SearchWMSettingsDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.SearchWatchAppsDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.SearchWatchFaceDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource

/**
 * Each constant wraps a Kotlin object, so every caller shares one instance and its state.
 */
enum class SearchDataSources(val source: ISearchableDataSource) {
   WATCH_FACE_DATA_SOURCE(SearchWatchFaceDataSource),
   WATCH_APPS_DATA_SOURCE(SearchWatchAppsDataSource),
   WM_SETTINGS_DATA_SOURCE(SearchWMSettingsDataSource),
   S_HEALTH_SETTINGS_DATA_SOURCE(SearchSHealthSettingsDataSource);

   companion object {
      /**
       * Returns a fresh copy in declaration order, so reordering the constants changes the order
       * callers see.
       */
      fun getAllDataSource() : List<SearchDataSources> {
          return values().toList()
      }
   }
}

/**
 * The sources whose words the S-Finder dictionary leaves out: the finder shows only the settings
 * and tips results, so watch faces and apps give it no words.
 */
val sFinderExcludeSourceList: List<SearchDataSources> =
    listOf(SearchDataSources.WATCH_FACE_DATA_SOURCE, SearchDataSources.WATCH_APPS_DATA_SOURCE)
