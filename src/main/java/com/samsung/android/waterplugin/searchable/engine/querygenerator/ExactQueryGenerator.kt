/*
 * Accepts the lowercased query unchanged when the cached dictionary holds it as a whole entry.
 */
package com.samsung.android.waterplugin.searchable.engine.querygenerator

import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog

object ExactQueryGenerator : ISearchableQueryGenerator {
    private const val TAG = "ExactQueryGenerator"

    override fun generateSearchQuery(query: String): QueryGeneratorResponse {
        // A null dictionary counts as a miss, so the query is rejected.
        return if (SearchCacheDataSource.dictionaryData?.contains(query) == true) {
            // Both flags are false here; in the shown generators only Fuzzy sets the third
            // argument and only Typo sets the second.
            val data = SearchCandidateQuery(query, false, false, query)
            SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
            QueryGeneratorResponse(true, data)
        } else {
            SearchLog.ew(TAG, "generateSearchQuery() no data generated.")
            QueryGeneratorResponse(false)
        }
    }
}
