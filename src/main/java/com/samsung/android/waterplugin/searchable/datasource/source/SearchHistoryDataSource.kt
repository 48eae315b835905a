/*
 * Reads, saves and erases the recent search query history through
 * SearchContentProviderOperationHelper, and trims the stored history after each save. No state is
 * kept in this object, so every call goes straight to the helper and sees the rows as they are
 * stored at that moment.
 */
package com.samsung.android.waterplugin.searchable.datasource.source

import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.waterplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableHomeDataSource
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils

object SearchHistoryDataSource: ISearchableHomeDataSource {

    private const val TAG = "SearchHistoryDataSource"

    /**
     * To get the recent history item lists.
     */
    override fun <T> getDataItems(): MutableList<T> {
        SearchLog.i(TAG, "getDataItems() enter")
        val items = SearchContentProviderOperationHelper.getInstance().fetchWMRecentHistoryIndexItems()
        SearchLog.d(TAG, "getDataItems() items: $items")
        // A result that is not a MutableList comes back as a new empty list; a list is returned
        // with an unchecked cast to the caller's element type.
        return if (items is MutableList<*>) items as MutableList<T> else mutableListOf()
    }

    /**
     * To save the search query item.
     * Only the five most recent query items are kept.
     */
    override fun <T> saveDataItem(item: T) {
        SearchLog.i(TAG, "saveDataItem() item: $item")
        // An item that is not a RecentSearchQueryItem reaches the insert as null instead of being
        // rejected here.
        SearchContentProviderOperationHelper.getInstance().insertIntoTableWMRecentHistoryIndex(
            if (item is RecentSearchQueryItem) item else null
        )
        val items : MutableList<RecentSearchQueryItem> =
            SearchContentProviderOperationHelper.getInstance().fetchWMRecentHistoryIndexItems()
        // The list is read again after the insert, and when it holds more than five entries the
        // one at index 5 is removed by its query string. With six entries one delete leaves five;
        // with seven, still only one entry is removed per call.
        if (items.size > 5) {
            SearchLog.i(TAG, "saveDataItem() deleting last query item: ${items[5]}")
            SearchContentProviderOperationHelper.getInstance().deleteFromWMRecentHistoryIndex(
                items[5].queryString)
        }
    }

    /**
     * To delete search query items from the db.
     */
    override fun <T : Any?> eraseData(everything: Boolean, item: T) {
        LogUtils.searchInfoBool("eraseData() isAll: ", TAG, everything)
        if (everything) {
            SearchContentProviderOperationHelper.getInstance().deleteFromWMRecentHistoryIndex(null)
        } else {
            SearchContentProviderOperationHelper.getInstance().deleteFromWMRecentHistoryIndex(
                if (item is String) item else null
            )
        }
    }
}
