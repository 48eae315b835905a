package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel

/** A row of a search result section; item is the row's view data, as the section holds it. */
abstract class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    abstract fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem)
}
