/*
 * Lists the inactive AR emoji characters as plain text rows built in code, each labelled by
 * imageName or, when that is null, packageName. Each bind attaches an ActionClickListener carrying
 * adapter, holder and PICK_CHARACTER. The holder's static handleItemClick takes the same three in
 * that order and passes the character at the holder's current position to onItemSelected.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener

/**
 * The AR emoji characters that are not active on the watch face, one row each (by name); a tap
 * hands the character to [onItemSelected] (ActionClickListener 18).
 */
class WatchFaceArEmojiDeactivateCharacterTabAdapter(
    val items: List<AREmojiItemData>,
    private val onItemSelected: (AREmojiItemData) -> Unit
) : RecyclerView.Adapter<WatchFaceArEmojiDeactivateCharacterTabAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val text = TextView(parent.context)
        // 12 dp in pixels, cut by toInt: density 2.625 gives 31.5, so 31 px on each side.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ItemViewHolder(text)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.imageName ?: item.packageName
        // The holder goes into the listener rather than the position, so the character is looked
        // up when the row is tapped.
        holder.itemView.setOnClickListener(ActionClickListener(this, holder, PICK_CHARACTER))
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Hands the holder's character on. */
            @JvmStatic
            fun handleItemClick(adapter: WatchFaceArEmojiDeactivateCharacterTabAdapter, holder: ItemViewHolder, view: View) {
                // getOrNull turns NO_POSITION (-1), or any stale index, into no call instead of an
                // exception.
                adapter.items.getOrNull(holder.bindingAdapterPosition)?.let { adapter.onItemSelected(it) }
            }
        }
    }

    companion object {
        /** The ActionClickListener branch of a tap on a character. */
        const val PICK_CHARACTER = 18
    }
}
