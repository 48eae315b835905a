package com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface

import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData

/**
 * Implemented by SCS_WM_SETTINGS. Unlike ISearchableDataSource, it adds a way to cancel a search.
 */
interface ISearchableSCSDataSource {

    /**
     * Get source data based on the filter
     *
     * @param query search query
     * @param sourceData
     */

    fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData) : List<T>

    fun cancelSearchOperation()

}
