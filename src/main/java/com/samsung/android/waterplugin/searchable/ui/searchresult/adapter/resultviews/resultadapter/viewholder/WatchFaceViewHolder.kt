/*
 * Binds a search row for a watch face: only its name, with the user's query highlighted, and no
 * tap action set here.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.view.View
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.model.SearchWatchFaceViewItemData
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil

/** A watch face found by the search, by its name with the query highlighted. */
class WatchFaceViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.search_result_item_title)

    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        listenToTouches(viewModel, 10)
        // Any item that is not a SearchWatchFaceViewItemData throws ClassCastException here, so
        // the adapter must give this holder only watch face rows.
        val watchFace = item as SearchWatchFaceViewItemData
        // A face with no name shows an empty title, and a null view model highlights against an
        // empty query.
        titleView.text = SearchUIUtil.highlightText(context, viewModel?.userRawQuery.orEmpty(), watchFace.watchFaceName.orEmpty())
    }

    companion object {
        /** Scrolling of the result list follows the touches on this row. */
        @JvmStatic
        fun setWatchFaceEnabled(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            // A null value passes false, and with no view model nothing happens.
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }
    }
}
