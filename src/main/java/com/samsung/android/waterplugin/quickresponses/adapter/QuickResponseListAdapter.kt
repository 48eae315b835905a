/*
 * A RecyclerView adapter over the fragment's responses list plus one trailing add row. Each row is
 * a plain TextView.
 */
package com.samsung.android.waterplugin.quickresponses.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.quickresponses.fragment.QuickResponsesFragment
import com.samsung.android.waterplugin.quickresponses.viewholder.QuickResponseViewHolder

/** The custom responses of [fragment], one row each, then the "add" row. */
class QuickResponseListAdapter(val fragment: QuickResponsesFragment) :
    RecyclerView.Adapter<QuickResponseViewHolder>() {

    /**
     * Read from the fragment on each call, so a change shows after the adapter is notified.
     */
    val responses: List<String> get() = fragment.responses

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickResponseViewHolder =
        QuickResponseViewHolder(TextView(parent.context), this)

    override fun onBindViewHolder(holder: QuickResponseViewHolder, position: Int) {
        // The row after the last response is the add row. With 3 responses the count is 4, and
        // position 3 shows "+".
        val isAddRow = position >= responses.size
        holder.messageView?.text = if (isAddRow) "+" else responses[position]
        // Only the add row gets its itemView as container; response rows get null.
        holder.container = if (isAddRow) holder.itemView else null
    }

    override fun getItemCount(): Int = responses.size + 1
}
