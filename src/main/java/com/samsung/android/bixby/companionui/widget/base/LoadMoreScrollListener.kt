/*
 * Runs loadMoreAction when a downward scroll passes 60% of the content, at most once every 500 ms.
 * It also runs it when the list sits at the top and all of its content already fits in view.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.view.View

class LoadMoreScrollListener(
    val recyclerView: androidx.recyclerview.widget.RecyclerView,
    val loadMoreAction: Runnable,
) : View.OnScrollChangeListener {
    var lastTriggerTime = 0L

    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // With no scroll position at all, the only trigger is content that needs no scrolling:
        // offset 0 and extent equal to range. This case is not throttled.
        if (scrollY == 0 && oldScrollY == 0) {
            if (recyclerView.computeVerticalScrollOffset() == 0 &&
                recyclerView.computeVerticalScrollExtent() == recyclerView.computeVerticalScrollRange()
            ) {
                loadMoreAction.run()
                lastTriggerTime = System.currentTimeMillis()
            }
            return
        }
        // Only downward movement can trigger a load.
        if (scrollY <= oldScrollY) return
        if (System.currentTimeMillis() - lastTriggerTime < 500L) return
        val fullScrollRange = recyclerView.computeVerticalScrollRange().toFloat()
        val currentScrollBottom =
            recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent()
        // Example: range 1000, offset 500, extent 200 gives a bottom of 700. 700 is more than 600,
        // so the action runs.
        if (fullScrollRange * 0.6f < currentScrollBottom) {
            loadMoreAction.run()
            lastTriggerTime = System.currentTimeMillis()
        }
    }
}
