/*
 * Holds a list of AppendableTextItem and uses each item's defaultValue both as the view type and
 * as the data-binding layout to inflate, so that value must be a layout resource id. A whole list
 * can be replaced with DiffUtil updates. Single items can be changed or swapped in place, with
 * matching notify calls.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import java.util.Collections

open class ItemListAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<BindingViewHolder>() {
    private var _itemList: MutableList<AppendableTextItem> = mutableListOf()

    val itemList: List<AppendableTextItem>
        get() = _itemList

    override fun getItemCount(): Int = _itemList.size

    /**
     * onCreateViewHolder receives this value as viewType and inflates it directly.
     */
    override fun getItemViewType(position: Int): Int = _itemList[position].defaultValue

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, viewGroup, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder, position: Int) {
        viewHolder.bind(_itemList[position])
    }

    open fun setItemList(itemList: List<AppendableTextItem>) {
        // The diff is computed on the calling thread, before _itemList is replaced, because the
        // callback compares the old list with the new one.
        setItemList(itemList, DiffUtil.calculateDiff(ItemDiffCallback(_itemList, itemList)))
    }

    fun setItemList(
        itemList: List<AppendableTextItem>,
        result: DiffUtil.DiffResult?,
    ) {
        // toMutableList makes a private copy, so later edits to the caller's list do not reach the
        // adapter unannounced.
        _itemList = itemList.toMutableList()
        // With a null result the list changes silently, and the caller must notify the adapter
        // itself.
        result?.dispatchUpdatesTo(this)
    }

    fun changeItem(
        fromIndex: Int,
        item: AppendableTextItem,
    ) {
        // An index outside 0 until itemCount is ignored with no error.
        if (fromIndex in 0..<itemCount) {
            _itemList[fromIndex] = item
            notifyItemChanged(fromIndex)
        }
    }

    fun moveItem(
        fromIndex: Int,
        toIndex: Int,
    ) {
        if (fromIndex in 0..<itemCount &&
            toIndex in 0..<itemCount
        ) {
            Collections.swap(_itemList, fromIndex, toIndex)
            // The swap is told as two moves; for neighbours the second one is empty.
            notifyItemMoved(fromIndex, toIndex)
            // Example: swapping 1 and 4 in A,B,C,D,E. The first move gives A,C,D,E,B. Then 4 +
            // (-1) = 3 moves E to 1, giving A,E,C,D,B, which matches the swap.
            notifyItemMoved(toIndex + fromIndex.compareTo(toIndex), fromIndex)
        }
    }
}
