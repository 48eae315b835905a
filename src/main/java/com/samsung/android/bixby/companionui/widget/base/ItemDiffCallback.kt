/*
 * DiffUtil callback that treats two items as the same entry when their text matches. When the text
 * is empty it compares their default values instead. Contents are compared with equals.
 */
package com.samsung.android.bixby.companionui.widget.base

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    private val oldItems: List<AppendableTextItem>,
    private val newItems: List<AppendableTextItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // An empty text falls back to the default value, such as a LayoutItem's layout id, so
        // items without text are still told apart.
        val oldText = oldItem.text.ifEmpty {
            oldItem.getDefaultValue().toString()
        }
        val newText = newItem.text.ifEmpty {
            newItem.getDefaultValue().toString()
        }
        return oldText == newText
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses equals, so LayoutItems are compared by both their data and their layout id.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
