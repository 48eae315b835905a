/*
 * Replaces the query through the cached no-space map, looked up by the exact query string. On a
 * hit, the mapped value becomes the corrected text and the query is kept as the last argument. A
 * null map, a missing key or an empty mapped value is a miss.
 */
package com.samsung.android.waterplugin.searchable.engine.querygenerator

import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog

import java.util.HashMap

object NoSpaceQueryGenerator : ISearchableQueryGenerator {
    private const val TAG = "NoSpaceQueryGenerator"

    override fun generateSearchQuery(query: String): QueryGeneratorResponse {
        val noSpaceData: HashMap<String, String>? = SearchCacheDataSource.noSpaceDictionaryData
        // The key is looked up twice, and an entry mapped to an empty string counts as no match.
        return if (noSpaceData != null && noSpaceData[query]?.isNotEmpty() == true) {
            val data = SearchCandidateQuery(noSpaceData[query] ?: "", false, false, query)
            SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
            QueryGeneratorResponse(true, data)
        } else {
            SearchLog.ew(TAG, "generateSearchQuery() no data generated.")
            QueryGeneratorResponse(false)
        }
    }
}
