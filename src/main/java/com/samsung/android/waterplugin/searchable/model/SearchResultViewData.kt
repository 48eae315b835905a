/*
 * One section of search results: the SearchResultItem it belongs to, its view data list and a
 * count. Ordering and equality use only the item's position, so sections sort by itemPosition and
 * two sections for the same item compare equal whatever their contents.
 */
package com.samsung.android.waterplugin.searchable.model

import com.samsung.android.companionservice.searchable.entity.ISearchViewData

data class SearchResultViewData(
    var resultItem: SearchResultItem = SearchResultItem.FINISHED_EMITTING,
    var resultViewData: List<ISearchViewData> = ArrayList(),
    var itemCount: Int = 0
) : Comparable<SearchResultViewData> {
    /**
     * Subtracts the positions. For example, APPS (3) compared with WATCH_FACE (0) gives 3, so APPS
     * comes later in ascending order.
     */
    override fun compareTo(other: SearchResultViewData): Int {
        return this.resultItem.itemPosition - other.resultItem.itemPosition
    }

    /**
     * Compares only resultItem positions; resultViewData and itemCount are ignored.
     */
    override fun equals(other: Any?): Boolean {
        val result = other as SearchResultViewData
        return this.resultItem.itemPosition == result.resultItem.itemPosition
    }

    /**
     * Hashes the enum entry, which agrees with equals because every SearchResultItem has a
     * distinct itemPosition.
     */
    override fun hashCode(): Int {
        return resultItem.hashCode()
    }

    override fun toString(): String {
        return "item = $resultItem resultSize: ${resultViewData.size}"
    }
}
