/*
 * Shows the fragment's rows as one flat list of text rows: headings for ComplicationCategoryInfo
 * and tappable rows for ComplicationItemData, with the view type picked by each row's class. The
 * adapter keeps no copy of the rows; item count, view types and binding all read fragment.rows, so
 * the fragment has to notify the adapter after changing them. Binding marks the row whose id and
 * type both match the fragment's currentOption. A tap reaches onItemClick through
 * ComplicationViewHolder, which looks the row up by position, or through the companion
 * handleItemClick with the item itself. Both paths pass the isSelectable check.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationCategoryInfo
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationComplicationTabFragment

/**
 * A complication slot's choices by category: a category is a bold heading, a complication a row
 * that is marked while it is the slot's current one. A tap on a row picks it (ActionClickListener
 * 24) unless the watch is busy with a change.
 */
class WatchFaceCustomizationComplicationTabAdapter(val fragment: WatchFaceCustomizationComplicationTabFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = fragment.rows.size

    /**
     * Any row that is not a ComplicationItemData counts as a heading.
     */
    override fun getItemViewType(position: Int): Int =
        if (fragment.rows[position] is ComplicationItemData) ITEM else CATEGORY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only item rows get a ComplicationViewHolder; headings use a bare holder and never carry
        // a listener.
        return if (viewType == ITEM) ComplicationViewHolder(text) else object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        when (val row = fragment.rows[position]) {
            is ComplicationCategoryInfo -> {
                text.text = row.categoryName
                text.setTypeface(null, Typeface.BOLD)
                text.setOnClickListener(null)
                text.isSelected = false
            }
            is ComplicationItemData -> {
                val current = fragment.currentOption()
                text.text = row.displayName ?: row.id
                text.setTypeface(null, Typeface.NORMAL)
                // Both id and type must match. An item that shares the current id but has another
                // type stays unmarked, and a null currentOption marks nothing.
                text.isSelected = current != null && current.id == row.id && current.type == row.type
                text.setBackgroundResource(R.drawable.customization_selection_item_background_wp_face)
                // The holder goes in rather than the row, so the row is looked up when it is
                // tapped.
                text.setOnClickListener(ActionClickListener(holder, this, PICK_BY_HOLDER))
            }
        }
    }

    /** Picks the complication [item] unless the watch is busy. */
    fun onItemClick(item: ComplicationItemData) {
        // A tap while the fragment is not selectable is dropped, not queued.
        if (fragment.isSelectable()) fragment.selectComplication(item)
    }

    class ComplicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Picks the holder's complication. */
            @JvmStatic
            fun handleItemClick(holder: ComplicationViewHolder, adapter: WatchFaceCustomizationComplicationTabAdapter, view: View) {
                (adapter.fragment.rows.getOrNull(holder.bindingAdapterPosition) as? ComplicationItemData)?.let { adapter.onItemClick(it) }
            }
        }
    }

    companion object {
        private const val CATEGORY = 0
        private const val ITEM = 1

        /** The ActionClickListener branch that picks a row by its holder. */
        const val PICK_BY_HOLDER = 24

        /** Picks the complication [item]. */
        @JvmStatic
        fun handleItemClick(item: ComplicationItemData, adapter: WatchFaceCustomizationComplicationTabAdapter, view: View) {
            adapter.onItemClick(item)
        }
    }
}
