/*
 * Binds tag strings from the caller's ArrayList. updateItems, removeItem and removeAllItems change
 * that list in place, so the caller's list and the shown chips stay one list. Taps go through
 * WatchFaceTagAdapterClickListener, made with the bound position and a kind. The companion
 * handlers check that position against the current list before calling onItemClick or
 * onRemoveClick.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import java.util.TreeSet

/**
 * A list of tags shown as chips. In the chosen-tags list ([type] 0) each chip has a remove mark
 * that hands its position to [onRemoveClick]; a tap on a chip hands its tag to [onItemClick].
 */
class WatchFaceTagCommonAdapter(
    private val context: Context,
    private val type: Int,
    private val items: ArrayList<String>,
    private val onItemClick: (String) -> Unit,
    private val onRemoveClick: (Int) -> Unit
) : RecyclerView.Adapter<WatchFaceTagCommonAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tag_chip_text)
        val action: TextView = view.findViewById(R.id.tag_chip_action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.watchface_tag_chip_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = items[position]
        // The position is fixed at bind time. removeItem's range change rebinds the rows after it
        // so their listeners get the shifted positions: removing 1 from [a, b, c] rebinds c at
        // position 1.
        holder.itemView.setOnClickListener(WatchFaceTagAdapterClickListener(this, position, KIND_ITEM))
        if (type == TYPE_SELECTED) {
            holder.action.visibility = View.VISIBLE
            // Accessibility reads the delete label followed by the tag.
            holder.action.contentDescription = context.getString(R.string.delete) + ", " + items[position]
            holder.action.setOnClickListener(WatchFaceTagAdapterClickListener(this, position, KIND_REMOVE))
        } else {
            // Chips in other lists get no remove mark.
            holder.action.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

    /** Shows [newItems] in their (sorted) order. */
    fun updateItems(newItems: TreeSet<String>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** Takes the tag at [position] out of the list and gives it. */
    fun removeItem(position: Int): String {
        // The position must lie inside the list, as ArrayList.removeAt throws otherwise.
        val removed = items.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, items.size - position)
        return removed
    }

    /** Empties the list; false when it was empty already. */
    fun removeAllItems(): Boolean {
        // False tells the caller nothing was removed, and no notification is sent.
        if (items.isEmpty()) return false
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
        return true
    }

    companion object {
        private const val TYPE_SELECTED = 0
        private const val KIND_ITEM = 0
        private const val KIND_REMOVE = 1

        @JvmStatic
        fun onItemClick(adapter: WatchFaceTagCommonAdapter, position: Int, view: View) {
            // getOrNull ignores a tap whose bound position no longer exists after the list shrank.
            adapter.items.getOrNull(position)?.let { adapter.onItemClick(it) }
        }

        @JvmStatic
        fun onItemRemoveClick(adapter: WatchFaceTagCommonAdapter, position: Int, view: View) {
            // Out-of-range positions are dropped here, before onRemoveClick can pass them on.
            if (position in adapter.items.indices) adapter.onRemoveClick(position)
        }

        /**
         * Add and select taps behave exactly like a plain item tap.
         */
        @JvmStatic
        fun onItemAddClick(adapter: WatchFaceTagCommonAdapter, position: Int, view: View) {
            onItemClick(adapter, position, view)
        }

        @JvmStatic
        fun onItemSelectClick(adapter: WatchFaceTagCommonAdapter, position: Int, view: View) {
            onItemClick(adapter, position, view)
        }
    }
}
