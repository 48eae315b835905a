/*
 * Builds the suggested-queries section from one inflated layout. The constructor inflates the view
 * and looks up its parts. createView then fills the header and sets up a flexbox list whose
 * adapter reads the section's view data, so each call replaces the whole list.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerAdapter
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/**
 * The "try searching for" section: the suggested queries flow from line to line under a title,
 * and a tap searches one of them.
 */
class FlowRecyclerItemView(parent: ViewGroup) : ISearchResultItemView {

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout params,
     * and the caller adds the view.
     */
    override val view: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.w_m_search_result_vertical_recycler_item_view, parent, false)

    private val headerImage: ImageView = view.findViewById(R.id.header_image)
    private val headerTitle: TextView = view.findViewById(R.id.header_title_text)
    private val headerItemCount: TextView = view.findViewById(R.id.header_item_count_text)
    /**
     * This id comes from another module's R class, not from the app's own resources.
     */
    private val recyclerView: RecyclerView =
        view.findViewById(com.samsung.android.watchfaces.R.id.recycler_view)

    override fun createView(viewModel: SearchResultViewModel?, viewData: SearchResultViewData) {
        SearchLog.d(TAG, "createView() for viewData: $viewData")
        // This section's header shows only its title, with no icon and no item count.
        headerImage.visibility = View.GONE
        headerItemCount.visibility = View.GONE
        headerTitle.setText(R.string.search_try_searching_for)
        // The flexbox manager wraps query chips of any width onto new lines.
        recyclerView.layoutManager = FlexboxLayoutManager(view.context)
        recyclerView.adapter = SearchResultRecyclerAdapter(viewModel, viewData)
    }

    companion object {
        private const val TAG = "FlowRecyclerItemView"
    }
}
