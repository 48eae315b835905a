/*
 * Declares the suspending contract for engines that turn a candidate query into a list of
 * displayable search results.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface

import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery

interface ISearchableResultEngine {
    suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData>
}
