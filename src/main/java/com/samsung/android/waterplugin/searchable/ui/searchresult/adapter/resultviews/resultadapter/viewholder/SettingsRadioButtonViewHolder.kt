package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.navigationhelper.SearchSettingsAndTipsLaunchHelper
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil

/**
 * A setting found by the search that is one choice among several: the radio shows whether the
 * choice is the one set, and a tap opens the menu where it is chosen.
 */
class SettingsRadioButtonViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.search_result_item_title)
    private val pathView: TextView = itemView.findViewById(R.id.search_result_item_path)
    private val radioButton: RadioButton = itemView.findViewById(R.id.search_result_item_radio)

    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        listenToTouches(viewModel, 7)
        val settingsItem = item as SearchSettingsItem
        titleView.text = SearchUIUtil.highlightText(context, viewModel?.userRawQuery.orEmpty(), settingsItem.menuItem.title ?: "")
        pathView.text = settingsItem.menuItem.path
        radioButton.isChecked = settingsItem.menuItem.controlState == CHOSEN_STATE
        itemView.setOnClickListener {
            viewModel?.saveClickedItemToDatabase(viewModel.userRawQuery)
            SearchSettingsAndTipsLaunchHelper.onSettingsItemClicked(context, viewModel?.deviceId, settingsItem.menuItem)
        }
    }

    companion object {
        /** The control state of a choice that is the one set. */
        private const val CHOSEN_STATE = 3

        /** Scrolling of the result list follows the touches on this row. */
        @JvmStatic
        fun setRadioButtonEnabled(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }
    }
}
