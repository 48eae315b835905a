package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.heartplugin.R

/**
 * The AR emoji characters that can be used on the watch face, one row each (by name) with an
 * activate button and a more button. A tap on the row hands the character to [onItemSelected],
 * the activate button to [onActivate], the more button to [onMore] (ArEmojiItemClickListener 0,
 * 1 and 2).
 */
class WatchFaceArEmojiActivateCharacterTabAdapter(
    val items: List<AREmojiItemData>,
    private val onItemSelected: (AREmojiItemData) -> Unit,
    private val onActivate: (AREmojiItemData) -> Unit,
    private val onMore: (AREmojiItemData) -> Unit
) : RecyclerView.Adapter<WatchFaceArEmojiActivateCharacterTabAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context).apply { setPadding(padding, padding, padding, padding) }
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val activate = Button(context).apply { setText(R.string.ar_emoji_activate_wp_kt2) }
        row.addView(activate)
        val more = ImageButton(context).apply { setImageResource(android.R.drawable.ic_menu_more) }
        row.addView(more)
        return ItemViewHolder(row, name, activate, more)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.imageName ?: item.packageName
        holder.itemView.setOnClickListener(ArEmojiItemClickListener(this, holder, 0))
        holder.activate.setOnClickListener(ArEmojiItemClickListener(this, holder, 1))
        holder.more.setOnClickListener(ArEmojiItemClickListener(this, holder, 2))
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(itemView: View, val name: TextView, val activate: Button, val more: ImageButton) :
        RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmStatic
            fun onItemClick(adapter: WatchFaceArEmojiActivateCharacterTabAdapter, holder: ItemViewHolder, view: View?) {
                adapter.items.getOrNull(holder.bindingAdapterPosition)?.let { adapter.onItemSelected(it) }
            }

            @JvmStatic
            fun onActivateButtonClick(adapter: WatchFaceArEmojiActivateCharacterTabAdapter, holder: ItemViewHolder, view: View?) {
                adapter.items.getOrNull(holder.bindingAdapterPosition)?.let { adapter.onActivate(it) }
            }

            @JvmStatic
            fun onMoreButtonClick(adapter: WatchFaceArEmojiActivateCharacterTabAdapter, holder: ItemViewHolder, view: View?) {
                adapter.items.getOrNull(holder.bindingAdapterPosition)?.let { adapter.onMore(it) }
            }
        }
    }
}
