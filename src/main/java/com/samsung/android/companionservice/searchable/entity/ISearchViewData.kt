package com.samsung.android.companionservice.searchable.entity

/**
 * A data item to show on search result list
 */
interface ISearchViewData {
    /**
     * Read-only here, so callers can read the type but not set it.
     */
    val dataItemViewType: Int
}
