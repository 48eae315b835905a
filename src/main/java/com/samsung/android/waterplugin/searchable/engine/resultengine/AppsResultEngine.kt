/*
 * Turns the watch apps data source into search rows. It reads the apps for the query, keeps those
 * whose name matches, and wraps each in a SearchAppsItemViewData that also carries the app model
 * itself. A fuzzy query goes through FuzzySearch.search on the app names and keeps the order that
 * search returns. Any other query is a plain case-insensitive substring test.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.android.waterplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.android.waterplugin.searchable.engine.datainterface.SearchResultAdapter
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchAppsItemViewData
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import java.util.Locale

/**
 * The watch's apps whose name holds the query (by typo distance for a fuzzy query). Their icons
 * are fetched later, when the result screen builds the rows.
 */
object AppsResultEngine : ISearchableResultEngine {
    private const val TAG = "AppsResultEngine"

    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        // A null list from the source is taken as no apps, so the result is then empty rather than
        // an error.
        val apps: List<WatchAppModel> = SearchDataSources.WATCH_APPS_DATA_SOURCE.source
            .getSourceData(searchQuery, SearchSourceData.WATCH_APPS) ?: ArrayList()
        val matchedApps = if (searchQuery.isFuzzySearch) {
            FuzzySearch.search(searchQuery.queryText, apps, object : SearchResultAdapter<WatchAppModel> {
                // An app with a null name is compared as an empty string.
                override fun convertToString(item: WatchAppModel): String = item.appName.orEmpty()
            }).map { it.mainObject }
        } else {
            // Both the query and the names are lowercased with Locale.ROOT, so the match does not
            // depend on the device's language. For example, "CAM" finds "Camera". An empty query
            // would match every app.
            val query = searchQuery.queryText.lowercase(Locale.ROOT)
            apps.filter { it.appName.orEmpty().lowercase(Locale.ROOT).contains(query) }
        }
        // Each row gets the app's name and package, a null icon and the app model as its last
        // argument.
        val result = matchedApps.map { SearchAppsItemViewData(it.appName, it.packageName, null, 1001, it) }
        LogUtils.searchWarnInt(result.size, "getSearchResult() apps size: ", TAG)
        return result
    }
}
