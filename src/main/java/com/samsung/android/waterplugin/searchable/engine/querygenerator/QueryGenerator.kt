/*
 * Picks a candidate for a search query by trying each generator in enum order and taking the first
 * success. If none succeeds, or NOT_GENERATED is reached, the query is returned in its original
 * casing with both flags false. A null query is treated as an empty string.
 */
package com.samsung.android.waterplugin.searchable.engine.querygenerator

import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog

import java.util.Locale

object QueryGenerator {
    private const val TAG = "QueryGenerator"

    fun createCorrectedQuery(query: String?): SearchCandidateQuery {
        val result: SearchCandidateQuery? = generateCandidateQuery(query ?: "")
        // Also covers a generator that reports success but carries null data.
        return result ?: SearchCandidateQuery(query ?: "", false, false, query ?: "")
    }

    private fun generateCandidateQuery(query: String): SearchCandidateQuery? {
        SearchLog.i(TAG, "generateCandidateQuery() enter.")
        val lowerCaseQuery = query.lowercase(Locale.getDefault())
        for (item: SearchableQueryGenerators in SearchableQueryGenerators.allQueryGenerators) {
            if (item == SearchableQueryGenerators.NOT_GENERATED) {
                return SearchCandidateQuery(query, false, false, query)
            } else {
                // Generators see the lowercased query, while the fallbacks keep the caller's
                // casing; "Wi-Fi" is tried as "wi-fi".
                val data: QueryGeneratorResponse? = item.generator?.generateSearchQuery(lowerCaseQuery)
                if (data?.isQueryGenerated == true) {
                    return data.data
                }
            }
        }
        return SearchCandidateQuery(query, false, false, query)
    }
}
