package com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface

import com.samsung.android.waterplugin.searchable.utils.SearchSourceData

/**
 * Unlike the other source interfaces, this one takes the query as a plain String.
 */
interface ISearchableSuggestionDataSource {
    /**
     * Get source data based on the filter
     *
     * @param query search query
     * @param sourceData
     */
    fun <T> getSuggestionData(query: String, sourceData: SearchSourceData): List<T>?
}
