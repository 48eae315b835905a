/*
 * View data for one watch face result. Equality and hashing use the watch face name lowercased
 * with Locale.ROOT, so entries that differ only in letter case collapse into one in hash-based
 * collections. Ordering uses applicable instead.
 */
package com.samsung.android.waterplugin.searchable.model

import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import java.util.Locale

data class SearchWatchFaceViewItemData(
    val watchFaceName: String?,
    val packageName: String,
    val imageName: String,
    val className: String,
    val favoriteId: Int,
    val applicable: Int
) : ISearchViewData, Comparable<SearchWatchFaceViewItemData> {

    /**
     * Sorts ascending by applicable: applicable 0 comes before 1, since 0 - 1 gives -1.
     */
    override fun compareTo(other: SearchWatchFaceViewItemData): Int {
        return this.applicable - other.applicable
    }

    override fun equals(other: Any?): Boolean {
        // Any other type gives false, and two null names count as equal.
        val result = other as? SearchWatchFaceViewItemData ?: return false
        val resultA = this.watchFaceName?.lowercase(Locale.ROOT)
        val resultB = result.watchFaceName?.lowercase(Locale.ROOT)

        return resultA == resultB
    }

    override fun hashCode(): Int {
        // Matches equals by hashing the same lowercased name; a null name hashes to 0.
        return this.watchFaceName?.lowercase(Locale.ROOT)?.hashCode() ?: 0
    }

    override val dataItemViewType: Int
        get() = 1001

    /**
     * imageName and applicable are not included.
     */
    override fun toString(): String {
        return "Name: $watchFaceName PackageName: $packageName ClassName: $className FavoriteId: $favoriteId"
    }
}
