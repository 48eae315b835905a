package com.samsung.android.waterplugin.searchable.engine.resultengine

import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.SearchInAppStoreItemViewData

/** The one "search in the app store" row, which carries the query the user typed. */
object SearchInAppStoreResultEngine : ISearchableResultEngine {
    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> =
        listOf(SearchInAppStoreItemViewData(searchQuery.originalText))
}
