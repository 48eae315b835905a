package com.samsung.android.waterplugin.quickresponses.emojiresponses.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the emoji responses list: one focusable text per emoji of the shared list, the last
 * being the "add" placeholder. focusedView is the row that has the focus, if any; updateItem puts
 * an emoji in the last row (the placeholder's place when the list is full).
 */
class EmojiResponsesAdapter(private val emojis: MutableList<String>) :
    RecyclerView.Adapter<EmojiResponsesAdapter.EmojiViewHolder>() {

    var focusedView: View? = null

    class EmojiViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val textView = TextView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            textSize = 24f
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    focusedView = view
                } else if (focusedView === view) {
                    focusedView = null
                }
            }
        }
        return EmojiViewHolder(textView)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val emoji = emojis[position]
        holder.textView.text = if (emoji == ADD_ITEM) "+" else emoji
    }

    override fun getItemCount(): Int = emojis.size

    /** Shows the emoji in the last row; the payload tells the row how it changed. */
    fun updateItem(emoji: String, payload: String) {
        if (emojis.isEmpty()) {
            return
        }
        val last = emojis.size - 1
        emojis[last] = emoji
        notifyItemChanged(last, payload)
    }

    companion object {
        const val ADD_ITEM = "add_emoji_item"
    }
}
