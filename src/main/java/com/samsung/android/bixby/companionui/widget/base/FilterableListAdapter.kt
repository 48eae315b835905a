/*
 * List adapter that keeps a full copy of its items and shows only those whose match text contains
 * the current query, ignoring case. setItemList replaces the full copy under a lock and reruns the
 * last query. The Filter copies a snapshot, matches on it and hands the result to the parent
 * adapter's setItemList. It then reports the shown list to onItemsFiltered.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.widget.Filter
import android.widget.Filterable

class FilterableListAdapter : ItemListAdapter(), Filterable {

    val items = mutableListOf<AppendableTextItem>()
    private val filter = ItemFilter()
    var filterText: CharSequence? = null
    var onItemsFiltered: ((List<AppendableTextItem>) -> Unit)? = null
    /** The text an item is matched by; without it, the item's own text. */
    var filterTextProvider: ((AppendableTextItem) -> String)? = null

    override fun setItemList(itemList: List<AppendableTextItem>) {
        // A lock is needed because performFiltering copies this list from the Filter's worker
        // thread.
        synchronized(items) {
            this.items.clear()
            this.items.addAll(itemList)
        }
        // Reapplies the last query, so new items are filtered at once; a null query shows them
        // all.
        filter.filter(filterText)
    }

    override fun getFilter(): Filter {
        return filter
    }

    inner class ItemFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // Stores the query, so later setItemList calls reuse it.
            filterText = charSequence
            val res = FilterResults()
            val snapshot = synchronized(items) { items.toMutableList() }
            // A blank or empty query, such as "  ", shows the whole snapshot.
            if (charSequence?.isBlank() == true || charSequence.isNullOrEmpty()) {
                res.values = snapshot
                res.count = snapshot.size
            } else {
                val value = charSequence.toString().lowercase()
                val result = snapshot.filter {
                    // For example, the query "Wea" matches the text "weather".
                    value in (filterTextProvider?.invoke(it) ?: it.text).lowercase()
                }
                res.values = result
                res.count = result.size
            }

            return res
        }

        override fun publishResults(chars: CharSequence?, res: FilterResults) {
            // Calls ItemListAdapter's setItemList rather than this class's override, so the full
            // list in items is not replaced by the filtered one.
            super@FilterableListAdapter.setItemList(res.values as MutableList<AppendableTextItem>)
            onItemsFiltered?.invoke(this@FilterableListAdapter.itemList)
        }
    }
}
