package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchMenuItem
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.SearchInAppStoreItemViewData
import com.samsung.android.waterplugin.searchable.model.SearchQuerySuggestionViewItemData
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.navigationhelper.SearchSettingsAndTipsLaunchHelper
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchInAppStoreUtil
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil
import kotlin.jvm.internal.Ref

/**
 * A result row with a title and, for menus and tips, the path to it; the query is highlighted in
 * the title. A tap opens the menu or tip, searches the app store, or searches the suggested query.
 */
class SettingsMainViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    private val iconView: ImageView = itemView.findViewById(R.id.search_result_item_icon)
    private val titleView: TextView = itemView.findViewById(R.id.search_result_item_title)
    private val pathView: TextView = itemView.findViewById(R.id.search_result_item_path)

    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        listenToTouches(viewModel, 6)
        val query = viewModel?.userRawQuery.orEmpty()
        iconView.visibility = View.GONE
        pathView.visibility = View.GONE
        itemView.setOnClickListener(null)
        when (item) {
            is SearchMenuItem -> {
                titleView.text = SearchUIUtil.highlightText(context, query, item.menuItem.title ?: "")
                val path = item.menuItem.path
                if (!path.isNullOrEmpty()) {
                    pathView.text = path
                    pathView.visibility = View.VISIBLE
                }
                itemView.setOnClickListener {
                    viewModel?.saveClickedItemToDatabase(query)
                    SearchSettingsAndTipsLaunchHelper.onSettingsItemClicked(context, viewModel?.deviceId, item.menuItem)
                }
            }
            is SearchInAppStoreItemViewData -> {
                titleView.text = context.getString(R.string.search_galaxy_store_text)
                itemView.setOnClickListener {
                    SearchInAppStoreUtil.launchAppStore(context, item.query.orEmpty())
                }
            }
            is SearchQuerySuggestionViewItemData -> {
                titleView.text = item.query
                itemView.setOnClickListener { viewModel?.setTrySearchingForQueryText(item.query) }
            }
            else -> titleView.text = item?.toString().orEmpty()
        }
    }

    companion object {
        /**
         * A tap on a settings row as the China terms click listener hands it on: the query held in
         * [query] is saved and the row's menu opened, as a menu row's own tap does.
         */
        @JvmStatic
        fun onItemClick(
            query: Ref.ObjectRef<*>,
            holder: SettingsMainViewHolder,
            resultItem: SearchResultItem,
            viewModel: SearchResultViewModel,
            item: SearchSettingsAndTipsItems,
            view: View
        ) {
            viewModel.saveClickedItemToDatabase(query.element as? String)
            SearchSettingsAndTipsLaunchHelper.onSettingsItemClicked(holder.context, viewModel.deviceId, item)
        }

        /** Scrolling of the result list follows the touches on this row. */
        @JvmStatic
        fun setMainEnabled(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }
    }
}
