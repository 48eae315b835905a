package com.samsung.android.waterplugin.searchable.ui.searchhome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.ui.searchhome.adapter.viewholder.SearchHistoryViewHolder
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchHomeViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchCardNames

/**
 * The chips of one card of the search home screen (the recent searches or the suggested tags),
 * read from the view model each time the card is drawn. A chip's id is its text, so a search
 * that moves keeps its chip.
 */
class SearchHomeRecyclerAdapter(
    private val context: Context,
    private val viewModel: SearchHomeViewModel?,
    private val cardName: SearchCardNames
) : RecyclerView.Adapter<SearchHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.search_home_chip_item, parent, false)
        return SearchHistoryViewHolder(view, viewModel, cardName)
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        holder.bind(viewModel?.getViewItemAt(position, cardName, false))
    }

    override fun getItemCount(): Int = viewModel?.getViewItemCount(cardName, false) ?: 0

    override fun getItemId(position: Int): Long =
        (viewModel?.getViewItemAt(position, cardName, false) ?: "").hashCode().toLong()
}
