package com.samsung.android.waterplugin.watchface.helper.tag

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * This class is used to limit recyclerview scroll speed.
 * @param context Context to get ydpi/xdpi
 * @param orientation VERTICAL or HORIZONTAL
 * @param reverseLayout when adapter data added in top, true.
 * @param scrollDuration max duration for recyclerview scroll
 * @param scrollPixel max pixel for recyclerview scroll
 */
open class LinearLayoutManagerWithScrollDurationAndPixel : LinearLayoutManager {

    /**
     * Default of 25 is kept by the two constructors that take no scroll limits.
     */
    private var MILLISECONDS_PER_INCH = 25f

    constructor(context: Context?) : super(context, VERTICAL, false)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean, scrollDuration: Float, scrollPixel: Int) : super(context, orientation, reverseLayout) {
        // Example: 300 ms over 600 px gives 0.5; with ydpi 320 the stored value becomes 160.
        val scaleDuration: Float = scrollDuration / scrollPixel
        // Falls back to a dpi of 1 when no display metrics are available
        MILLISECONDS_PER_INCH = (context?.resources?.displayMetrics?.let {
            // Uses the dpi of the axis the list scrolls along.
            if (orientation == VERTICAL) it.ydpi else it.xdpi
        } ?: 1f) * scaleDuration
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?,
                                        state: RecyclerView.State?, position: Int) {
        // Throws NullPointerException if recyclerView is null.
        val smoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(recyclerView!!.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Continuing the example at densityDpi 320: 160 / 320 = 0.5 ms per pixel, so
                    // speed tracks scrollDuration / scrollPixel.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                }

                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return super.computeScrollVectorForPosition(targetPosition)
                }
            }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
