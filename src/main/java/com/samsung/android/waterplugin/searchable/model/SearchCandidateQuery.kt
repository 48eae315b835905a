/*
 * Mutable data class for a candidate search query, with typo and fuzzy-search flags and the text
 * it was derived from.
 */
package com.samsung.android.waterplugin.searchable.model

data class SearchCandidateQuery(
    var queryText: String,
    var isTypoError: Boolean,
    var isFuzzySearch: Boolean,
    var originalText: String,
) {
    /**
     * originalText is left out of this string.
     */
    override fun toString(): String {
        return "CandidateWord{query = $queryText, isTypoError = $isTypoError, isFuzzySearch = $isFuzzySearch}"
    }
}
