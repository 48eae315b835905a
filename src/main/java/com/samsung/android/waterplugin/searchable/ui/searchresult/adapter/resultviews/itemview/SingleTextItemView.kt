/*
 * Shows one tappable row that opens an app store search for the current query. createView treats
 * the first entry of the view data as store item data. It picks the label text by whether the
 * device is a China model and attaches a click listener. A tap logs an analytics event, asks the
 * view model to save the query and launches the store with that query.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.searchable.model.SearchInAppStoreItemViewData
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchInAppStoreUtil
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.utils.SALogUtil

class SingleTextItemView(parent: ViewGroup) : ISearchResultItemView {
    companion object {
        private const val TAG = "SingleTextItemView"

        @JvmStatic
        private fun handleAppStoreClick(
            model: SearchResultViewModel?,
            miscItemViewData: SearchInAppStoreItemViewData,
            singleTextItemView: SingleTextItemView,
            view: View
        ) {
            SALogUtil.insertSALog("SRCH002", "SRCH0014", "SearchStore")
            model?.saveClickedItemToDatabase(miscItemViewData.query)
            // The save call gets the query as it is, nullable, while the store launch turns a null
            // query into an empty string.
            SearchInAppStoreUtil.launchAppStore(singleTextItemView.context, miscItemViewData.query ?: "")
        }
    }

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    /**
     * Property initializers run in declaration order after the init log, so context must come
     * before view, and view before the two lookups below.
     */
    private val context: Context = parent.context
    override val view: View = LayoutInflater.from(context).inflate(
        R.layout.w_m_search_result_single_text_item_view,
        parent,
        false
    )

    private val appStoreLayout = view.findViewById<View>(R.id.app_store_layout)
    private val appStoreText = view.findViewById<TextView>(R.id.app_store_text)

    override fun createView(
        viewModel: SearchResultViewModel?,
        viewData: SearchResultViewData
    ) {
        SearchLog.d(TAG, "createView() enter.")
        // Needs at least one entry, and the first must be SearchInAppStoreItemViewData. An empty
        // list throws an index error, and any other type throws a ClassCastException.
        val miscItemViewData = viewData.resultViewData[0] as SearchInAppStoreItemViewData
        appStoreText.text = if (SharedCommonUtils.isChinaModel(context))
            context.resources.getText(R.string.search_galaxy_store_text)
        else
            context.resources.getText(R.string.search_play_store_text)
        // The listener holds the item data from this call, so a tap always uses the query present
        // when createView ran.
        appStoreLayout.setOnClickListener { view ->
            handleAppStoreClick(viewModel, miscItemViewData, this, view)
        }
    }
}
