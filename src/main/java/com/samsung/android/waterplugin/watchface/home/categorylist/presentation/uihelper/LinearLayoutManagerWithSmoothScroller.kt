/*
 * Makes smooth scrolls end with the target item aligned to the list's start, moving at a fixed
 * physical speed. Each smoothScrollToPosition call builds a fresh scroller, which asks the
 * enclosing manager for the scroll direction.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class LinearLayoutManagerWithSmoothScroller : LinearLayoutManager {
    constructor(context: Context?) : super(context, VERTICAL, false)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothTopScroller = TopSnappedSmoothScroller(recyclerView.context)
        smoothTopScroller.targetPosition = position
        startSmoothScroll(smoothTopScroller)
    }

    inner class TopSnappedSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@LinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // At 50 ms per inch, a 400 dpi screen gives 0.125 ms per pixel, so screen density does
            // not change the physical speed.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 50f
    }
}
