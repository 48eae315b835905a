/*
 * Binds one app row: it highlights the query in the name, hides the icon when there is no bitmap,
 * and sends taps to a listener that calls back into onAppItemClick with the app, the model and the
 * position.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardOnClickListener
import com.samsung.android.waterplugin.searchable.model.SearchAppsItemViewData
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil
import com.samsung.android.waterplugin.watchapps.fragment.AppDetailFragment
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppModelIntentHandler

/** A watch app found by the search: its icon and its name, with the query highlighted. */
class AppsMainViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    private val iconView: ImageView = itemView.findViewById(R.id.search_result_item_icon)
    private val titleView: TextView = itemView.findViewById(R.id.search_result_item_title)

    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        // The touch listener is attached on every bind, since the holder may have been recycled
        // from another row.
        listenToTouches(viewModel, 3)
        // The section must supply SearchAppsItemViewData for this holder; any other type fails the
        // cast.
        val app = item as SearchAppsItemViewData
        // Both the raw query and the app name fall back to empty strings, so a null name shows as
        // empty text.
        titleView.text = SearchUIUtil.highlightText(context, viewModel?.userRawQuery.orEmpty(), app.appName.orEmpty())
        iconView.setImageBitmap(app.imageBitmap)
        iconView.visibility = if (app.imageBitmap != null) View.VISIBLE else View.GONE
        // The position is captured when the row is bound, so the listener keeps that value even if
        // rows move later.
        itemView.setOnClickListener(DeviceDashboardOnClickListener(app, viewModel, this, bindingAdapterPosition))
    }

    companion object {
        /** A tap on the app: the query is remembered and the app's details open. */
        @JvmStatic
        fun onAppItemClick(app: SearchAppsItemViewData, viewModel: SearchResultViewModel?, holder: AppsMainViewHolder, position: Int, view: View?) {
            // The raw query is saved before the app's details open, so a search that led to a tap
            // is recorded.
            viewModel?.saveClickedItemToDatabase(viewModel.userRawQuery)
            Navigator.startSecondLvlFragment(holder.itemView.context, AppDetailFragment::class.java, WatchAppModelIntentHandler(app.watchAppModel))
        }

        /** Scrolling of the result list follows the touches on this row. */
        @JvmStatic
        fun setAppsEnabled(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            // Any value other than true, null included, turns the list's scrolling off.
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }
    }
}
