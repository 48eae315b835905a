package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.view.View
import android.widget.TextView
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchMenuItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel

/** The header row over the menus or tips found under one heading. */
class SettingsHeaderViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    private val headerView: TextView = itemView.findViewById(R.id.search_result_header_text)

    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        listenToTouches(viewModel, 5)
        headerView.text = (item as? SearchMenuItem)?.menuItem?.headerName.orEmpty()
    }

    companion object {
        /** Scrolling of the result list follows the touches on this row. */
        @JvmStatic
        fun setHeaderEnabled(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }
    }
}
