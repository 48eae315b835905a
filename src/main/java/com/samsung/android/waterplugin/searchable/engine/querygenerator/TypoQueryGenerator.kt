/*
 * Tries to correct a mistyped query against the cached dictionary. When trimSpecialChar changes
 * the query, its output becomes the correction without consulting the dictionary. Otherwise each
 * entry is scanned. An entry containing the query as a substring returns the query unchanged.
 * Failing that, the first entry FuzzySearch accepts as a typo match becomes the correction. Both
 * corrections set the second flag.
 */
package com.samsung.android.waterplugin.searchable.engine.querygenerator

import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.trimSpecialChar

import java.util.ArrayList

object TypoQueryGenerator : ISearchableQueryGenerator {
    private const val TAG = "TypoQueryGenerator"

    override fun generateSearchQuery(query: String): QueryGeneratorResponse {
        val correctSearchStrings: MutableList<String> = ArrayList()
        val queryContainsNoSpecialChar: String = trimSpecialChar(query)
        val queryLength = query.length
        if (queryContainsNoSpecialChar == query) {
            val dictionaryData = SearchCacheDataSource.dictionaryData
            if (dictionaryData != null) {
                for (word in dictionaryData) {
                    LogUtils.searchDebugString("generateSearchQuery() word: ", word, TAG)
                    // A substring hit wins even after a typo match was recorded from an earlier
                    // entry; query "blue" against "bluetooth" returns "blue" with both flags
                    // false.
                    if (word.contains(query)) {
                        correctSearchStrings.clear()
                        val data = SearchCandidateQuery(query, false, false, query)
                        SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
                        return QueryGeneratorResponse(true, data)
                    }
                    // Only the first typo match is kept; later entries are checked for substring
                    // hits only.
                    if (correctSearchStrings.isEmpty()) {
                        try {
                            if (FuzzySearch.isTypoMatchedWords(query, word, queryLength, word.length)) {
                                correctSearchStrings.add(word)
                            }
                        } catch (e: NoClassDefFoundError) {
                            SearchLog.e(TAG, "generateSearchQuery() error: ${e.message}")
                            e.printStackTrace()
                        } catch (e: Exception) {
                            SearchLog.e(TAG, "generateSearchQuery()  error: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // Example: if stripping changes the query, the stripped text is the correction and the
            // dictionary is not read.
            correctSearchStrings.add(queryContainsNoSpecialChar)
        }
        return if (correctSearchStrings.isNotEmpty()) {
            // The last argument keeps the query as received, so the caller still has the text it
            // was given.
            val data = SearchCandidateQuery(correctSearchStrings[0], true, false, query)
            SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
            QueryGeneratorResponse(true, data)
        } else {
            SearchLog.ew(TAG, "generateSearchQuery() no data generated.")
            QueryGeneratorResponse(false)
        }
    }
}
