/*
 * Binds one chip's text and its tap handlers, and sends those taps to the view model. The handlers
 * are recreated on every bind because a recycled holder shows a different query each time. A null
 * query is shown as null text but passed to the handlers as an empty string.
 */
package com.samsung.android.waterplugin.searchable.ui.searchhome.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchHomeViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchCardNames
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/**
 * One chip of the search home screen: a recent search, which can be searched again or deleted,
 * or a suggested tag, which is searched as "#tag".
 */
class SearchHistoryViewHolder(
    itemView: View,
    val viewModel: SearchHomeViewModel?,
    val cardName: SearchCardNames
) : RecyclerView.ViewHolder(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.search_home_chip_text)
    private val deleteView: View = itemView.findViewById(R.id.search_home_chip_delete)

    fun bind(query: String?) {
        textView.text = query
        val isHistory = cardName == SearchCardNames.HISTORY
        // The delete mark is visible only on history chips, so suggestion chips offer no visible
        // delete target.
        deleteView.visibility = if (isHistory) View.VISIBLE else View.GONE
        itemView.setOnClickListener(SearchHistoryClickListener(this, query.orEmpty(), 1))
        deleteView.setOnClickListener(SearchHistoryClickListener(this, query.orEmpty(), 0))
    }

    companion object {
        private const val TAG = "SearchHistoryViewHolder"

        @JvmStatic
        fun onDeleteClick(holder: SearchHistoryViewHolder, query: String, view: View?) {
            SearchLog.d(TAG, "onDeleteClick() $query")
            // The position is read at tap time instead of being captured at bind time. It is
            // NO_POSITION while the chip is being removed or awaiting layout, and the tap is
            // dropped in that case.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                holder.viewModel?.removeViewItemAt(position, holder.cardName)
            }
        }

        @JvmStatic
        fun onItemClick(holder: SearchHistoryViewHolder, query: String, view: View?) {
            SearchLog.d(TAG, "onItemClick() $query")
            if (holder.cardName == SearchCardNames.HISTORY) {
                holder.viewModel?.setQueryText(query)
            } else {
                holder.viewModel?.saveNewSuggestionItem(query)
                // A suggestion tapped as "running" is saved first and then searched as "#running".
                // A history chip is searched as written.
                holder.viewModel?.setQueryText("#$query")
            }
        }
    }
}
