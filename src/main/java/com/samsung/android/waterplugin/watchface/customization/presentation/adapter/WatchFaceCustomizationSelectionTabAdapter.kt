package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationSelectionTabFragment

/**
 * The grid of a selection tab's choices, each shown by its text and colour, the current one
 * marked. A tap picks the choice unless the watch is busy with a change. Each tab's own adapter
 * names its holder and the click that reaches [onItemClick].
 */
open class WatchFaceCustomizationSelectionTabAdapter(val fragment: WatchFaceCustomizationSelectionTabFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = fragment.selectionCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customization_selection, parent, false))

    /** The holder of one choice. */
    open fun createHolder(itemView: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(itemView) {}

    /** What a tap on the holder's choice runs. */
    open fun clickListener(holder: RecyclerView.ViewHolder, id: String?): View.OnClickListener =
        View.OnClickListener { onItemClick(holder.bindingAdapterPosition) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selection = fragment.selectionAt(position) ?: return
        val label = holder.itemView.findViewById<TextView>(R.id.customization_selection_label)
        label.text = selection.getText() ?: selection.id
        fragment.parseColor(selection.getIconColor())?.let { label.setBackgroundColor(it) }
        holder.itemView.isSelected = fragment.isSelectedAt(position)
        holder.itemView.setOnClickListener(clickListener(holder, selection.id))
    }

    /** Picks the choice at [position]. */
    fun onItemClick(position: Int) {
        if (!fragment.isSelectable()) return
        fragment.selectionAt(position)?.id?.let { fragment.selectById(it) }
    }

    /** Picks the choice [id]. */
    fun onItemClick(id: String) {
        if (fragment.isSelectable()) fragment.selectById(id)
    }
}
