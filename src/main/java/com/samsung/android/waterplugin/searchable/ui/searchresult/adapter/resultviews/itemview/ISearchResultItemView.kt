package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.view.View
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel

/**
 * An interface for a base-class for the various views that we display.
 * A single view can contain multiple items/elements [SearchResultItem] (e.g.
 * sub-views, items within a recycler view, etc.), however only one view will be
 * created per viewType [SearchResultItem] and rendered
 */
interface ISearchResultItemView {
    /**
     * Fills the already inflated view from viewData. viewModel may be null, and then model-backed
     * behaviour such as saving clicks or scroll control is skipped.
     */
    fun createView(viewModel: SearchResultViewModel?, viewData: SearchResultViewData)
    /**
     * Exists from construction, before createView runs.
     */
    val view: View
}
