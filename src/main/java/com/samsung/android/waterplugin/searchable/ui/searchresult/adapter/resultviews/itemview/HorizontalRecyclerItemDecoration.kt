/*
 * Adds a density-scaled gap on the trailing edge of each row item. This is the right edge, or the
 * left in right-to-left layouts. Nothing is added to the final item.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the watch faces found along the row: a gap after each one but the last. */
class HorizontalRecyclerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // For example, at density 2.75 the gap is 22 px. In a row of three items, positions 0 and
        // 1 get it and position 2 does not. A detached view's position of -1 gets none.
        val gap = (ITEM_GAP_DP * view.resources.displayMetrics.density).toInt()
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = if (position in 0 until last) gap else 0
        } else {
            outRect.right = if (position in 0 until last) gap else 0
        }
    }

    companion object {
        private const val ITEM_GAP_DP = 8
    }
}
