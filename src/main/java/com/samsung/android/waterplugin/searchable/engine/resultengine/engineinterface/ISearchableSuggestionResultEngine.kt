/*
 * Declares the suspending contract for suggestion engines, which receive the query as a plain
 * string.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface

import com.samsung.android.companionservice.searchable.entity.ISearchViewData

interface ISearchableSuggestionResultEngine {
    suspend fun getSuggestionResult(searchQuery: String): List<ISearchViewData>
}
