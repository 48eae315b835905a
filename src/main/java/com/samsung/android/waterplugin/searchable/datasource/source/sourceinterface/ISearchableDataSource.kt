package com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface

import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData

/**
 * Implemented by the singletons listed in SearchDataSources. The word-list calls suspend, so they
 * must be made from a coroutine.
 */
interface ISearchableDataSource {

    /**
     * Get source data based on the filter
     *
     * @param query search query
     * @param sourceData
     */

    fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData) : List<T>?

    fun resetSourceData()

    suspend fun getDictionaryWordList(isFromFinder : Boolean=false) : List<String>

    suspend fun getNoSpaceDictionaryWordList() : HashMap<String,String>

}
