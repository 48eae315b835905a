package com.samsung.android.waterplugin.quickresponses.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.waterplugin.quickresponses.adapter.QuickResponseListAdapter

/**
 * One row of the quick responses list: a response's text, or, with [container] shown, the "add"
 * row. A tap edits the row's response or adds one (ClickRouter index 23).
 */
class QuickResponseViewHolder(
    itemView: View,
    val adapter: QuickResponseListAdapter,
) : RecyclerView.ViewHolder(itemView) {
    val messageView: TextView? = itemView as? TextView
    var container: View? = null

    init {
        itemView.setOnClickListener(ClickRouter(this, 23))
    }
}
