package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.view.View
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel

/** The last row of a long section: "View more" while rows are hidden, "View less" after. */
class SettingsAppsFooterViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.search_result_footer_text)

    fun bindFooterView(isCompletelyExpanded: Boolean, viewModel: SearchResultViewModel?) {
        textView.setText(if (isCompletelyExpanded) R.string.search_result_view_less else R.string.search_result_view_more)
    }

    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        listenToTouches(viewModel, 4)
        bindFooterView(false, viewModel)
    }

    companion object {
        /** Scrolling of the result list follows the touches on this row. */
        @JvmStatic
        fun setFooterEnabled(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }
    }
}
