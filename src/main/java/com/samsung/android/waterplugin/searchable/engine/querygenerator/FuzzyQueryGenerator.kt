/*
 * Passes through any non-empty query that contains a space, setting the third flag; empty or
 * single-word queries are rejected. No dictionary is consulted.
 */
package com.samsung.android.waterplugin.searchable.engine.querygenerator

import android.text.TextUtils

import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog

object FuzzyQueryGenerator : ISearchableQueryGenerator {
    private const val TAG = "FuzzyQueryGenerator"

    override fun generateSearchQuery(query: String): QueryGeneratorResponse {
        // Example: "wifi settings" is accepted as is, while "wifi" is rejected and falls to the
        // next generator.
        return if (TextUtils.isEmpty(query) || !query.contains(" ")) {
            SearchLog.ew(TAG, "generateSearchQuery() no data generated.")
            QueryGeneratorResponse(false)
        } else {
            val data = SearchCandidateQuery(query, false, true, query)
            SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
            QueryGeneratorResponse(true, data)
        }
    }
}
