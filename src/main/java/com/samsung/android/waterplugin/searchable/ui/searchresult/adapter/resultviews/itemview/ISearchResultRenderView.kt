package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

/**
 * Implemented by views that can be emptied and refilled in place.
 */
interface ISearchResultRenderView {
    /**
     * Implementations need to be able to clear all their current items from
     * their view and return to a state where new items can be added to the view.
     */
    fun reRenderView()
}
