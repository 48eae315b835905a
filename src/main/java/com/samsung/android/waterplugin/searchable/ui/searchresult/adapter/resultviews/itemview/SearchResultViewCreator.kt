/*
 * Picks an item view class from the result item kind of one section, builds it under the given
 * ViewGroup and calls createView at once, so callers get a filled view back. Watch faces get the
 * horizontal list, the four settings, apps and tips kinds get the vertical list, the app-store
 * entry gets a single text row, and try-searching-for gets the flow list.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.view.ViewGroup
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel

/**
 * This class creates RecyclerView Item Views for a RecyclerView instance
 */
object SearchResultViewCreator {
    /**
     * Creates the item view for the result item of the given view data
     */
    fun create(
        viewGroup: ViewGroup,
        viewModel: SearchResultViewModel?,
        viewData: SearchResultViewData
    ): ISearchResultItemView? {
        // Stays null for any kind the when does not name, so callers must handle a null result.
        var iSearchResultItemView: ISearchResultItemView? = null
        when (viewData.resultItem) {
            SearchResultItem.WATCH_FACE -> {
                iSearchResultItemView = HorizontalRecyclerItemView(viewGroup)
                iSearchResultItemView.createView(viewModel, viewData)
            }
            SearchResultItem.WATCH_SETTINGS, SearchResultItem.GALAXY_WEARABLE_SETTINGS, SearchResultItem.APPS, SearchResultItem.TIPS -> {
                iSearchResultItemView = VerticalRecyclerItemView(viewGroup)
                iSearchResultItemView.createView(viewModel, viewData)
            }
            SearchResultItem.SEARCH_IN_APP_STORE -> {
                // When all three conditions hold, the method returns null before any view is
                // built, and the store row is left out.
                if (!SharedCommonUtils.isSamsungDevice() && SharedCommonUtils.isChinaModel(viewGroup.context)
                    && "com.samsung.android.heartplugin".equals("watchunite", true))
                    return null
                iSearchResultItemView = SingleTextItemView(viewGroup)
                iSearchResultItemView.createView(viewModel, viewData)
            }
            SearchResultItem.TRY_SEARCHING_FOR -> {
                iSearchResultItemView = FlowRecyclerItemView(viewGroup)
                iSearchResultItemView.createView(viewModel, viewData)
            }
            else -> {}
        }
        return iSearchResultItemView
    }
}
