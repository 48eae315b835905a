/*
 * Sets the grid's span count to the usable size across the columns divided by a fixed column
 * width, recomputing it only on first layout or when the view's size changes, then lays out
 * children as a GridLayoutManager.
 */
package com.samsung.android.waterplugin.quickpanel.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class AutoFitGridLayoutManager(context: Context, columnWidth: Int) : GridLayoutManager(context, 1) {
    private var columnWidth: Int
    private var lastHeight = 0
    private var lastWidth = 0
    val context: Context = context
    private var mIsColumnWidthChanged = true

    init {
        this.columnWidth = columnWidth
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Skips recomputing until the view has a real size and a positive column width, which also
        // keeps the division below from dividing by zero.
        if (columnWidth > 0 && width > 0 && height > 0) {
            if (mIsColumnWidthChanged || lastWidth != width || lastHeight != height) {
                // Orientation 1 is vertical, so the width minus horizontal padding is divided. For
                // example, 1000 wide with 20 padding per side and a column width of 240 gives 960
                // / 240 = 4 spans. Space narrower than one column still gets 1 span.
                spanCount = max(1, ((if (orientation == 1) (width - paddingRight) - paddingLeft else (height - paddingTop) - paddingBottom) / columnWidth))
                mIsColumnWidthChanged = false
            }
        }
        // The size is recorded even when the recompute was skipped, so the next layout compares
        // against it.
        lastWidth = width
        lastHeight = height
        super.onLayoutChildren(recycler, state)
    }
}
