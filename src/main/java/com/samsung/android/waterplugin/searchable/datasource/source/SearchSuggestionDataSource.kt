/*
 * Reads and saves search suggestion tag items through SearchContentProviderOperationHelper. No
 * state is kept between calls, and eraseData never touches the stored items.
 */
package com.samsung.android.waterplugin.searchable.datasource.source

import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.waterplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableHomeDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils

object SearchSuggestionDataSource : ISearchableHomeDataSource {

    private const val TAG = "SearchSuggestionDataSource"

    /**
     * To get the search watch suggestion item lists.
     */
    override fun <T> getDataItems(): MutableList<T> {
        SearchLog.i(TAG, "getDataItems() enter")
        val items = SearchContentProviderOperationHelper.getInstance().fetchWMSearchSuggestionItems()
        SearchLog.d(TAG, "getDataItems() items: $items")
        // A result that is not a MutableList comes back as a new empty list; a list is returned
        // with an unchecked cast to the caller's element type.
        return if (items is MutableList<*>) items as MutableList<T> else mutableListOf()
    }

    /**
     * To save the search suggestion item.
     */
    override fun <T> saveDataItem(item: T) {
        SearchLog.i(TAG, "saveDataItem() item: $item")
        // Items of any other type reach the insert as null instead of being rejected here.
        SearchContentProviderOperationHelper.getInstance().insertIntoTableWMSuggestionListIndex(
            if (item is SearchSuggestionTAGItem) item else null
        )
    }

    /**
     * Only logs the request; suggestion items are not erased.
     */
    override fun <T : Any?> eraseData(everything: Boolean, item: T) {
        LogUtils.searchInfoBool("eraseData() isAll: ", TAG, everything)
    }
}
