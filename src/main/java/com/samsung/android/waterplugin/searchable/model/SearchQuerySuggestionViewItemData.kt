/*
 * View data holding one suggested query string. It reports view type 1001.
 */
package com.samsung.android.waterplugin.searchable.model

import com.samsung.android.companionservice.searchable.entity.ISearchViewData

data class SearchQuerySuggestionViewItemData(
    val query: String?,
) : ISearchViewData {
    override val dataItemViewType: Int
        get() = 1001
}
