/*
 * Spaces items laid out by a StaggeredGridLayoutManager. Each item gets half of a dimension
 * resource as a horizontal gap toward its neighboring column. Every item gets a top gap of spacing
 * except those in the first row. Other layout managers are treated as a single column with no
 * horizontal gap.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.bixby.companionui.DimenResources
import com.samsung.android.bixby.companionui.widget.base.BaseItemDecoration

class StaggeredSpacingItemDecoration(
    val spacing: Int
) : BaseItemDecoration() {

    /**
     * Sets spacing to 12dp converted to pixels with the display density and truncated to Int, for
     * example 36 at density 3.
     */
    constructor(context: Context) : this(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            context.resources.displayMetrics
        ).toInt()
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val layoutManager = parent.layoutManager

        val spanCount: Int
        val spanIndex: Int
        if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            spanIndex = lp.spanIndex

            val margin = (
                view.resources.getDimensionPixelSize(
                    DimenResources.companionui_capsule_info_span_margin
                ) / 2
                )
            // add margin directly between views
            if (spanIndex == 0) {
                // Column 0 gets a right margin and every other column gets a left one, so with 2
                // columns the two half margins meet to form one full gap.
                outRect.right = margin
            } else {
                outRect.left = margin
            }
        } else {
            spanCount = 1
            spanIndex = 0
        }
        // Top spacing is left out only for a first-row item, one whose position is below spanCount
        // and equals its span index modulo spanCount. With 2 spans, position 1 in span 1 gets
        // none, but position 1 placed in span 0 gets the spacing.
        if (position >= spanCount || position % spanCount != spanIndex) {
            // adjust top spacing
            outRect.top = spacing
        }
    }
}
