package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridLayoutManagerWithSmoothScroller(
    context: Context,
    spanCount: Int,
    private var recyclerView: RecyclerView,
) : GridLayoutManager(context, spanCount) {

    var scrollToPosition: Int? = null // The position to smooth scroll to

    /**
     * Scrolls only after a layout pass, so the target position is already laid out.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Perform smooth scroll after layout completes if scrollToPosition is set
        scrollToPosition?.let { position ->
            recyclerView.post {
                // Posted so the scroll starts after the current layout call returns.
                recyclerView.smoothScrollToPosition(position)
                // Cleared so that later layouts do not scroll again.
                scrollToPosition = null
            }
        }
    }
}
