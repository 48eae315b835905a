/*
 * Scroll listener that invalidates the grid's item decorations once scrolling goes idle, so their
 * offsets are worked out again for the settled items.
 */
package com.samsung.android.bixby.companionui.widget.base

import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(
    private val recyclerView: GridRecyclerView,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Acts on the GridRecyclerView from the constructor, not on the list passed to the
            // callback.
            this.recyclerView.invalidateItemDecorations()
        }
    }
}
