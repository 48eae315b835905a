/*
 * View data holding the query text for a search-in-app-store row. Its view type is the constant
 * 1001.
 */
package com.samsung.android.waterplugin.searchable.model

import com.samsung.android.companionservice.searchable.entity.ISearchViewData

data class SearchInAppStoreItemViewData(
    val query: String?,
) : ISearchViewData {
    override val dataItemViewType: Int
        get() = 1001
}
