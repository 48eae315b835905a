/*
 * Reports the horizontal scroll offset in pixels, treating every item as having the width of the
 * first child measured after the last layout. onLayoutCompleted records that width, and
 * computeHorizontalScrollOffset combines it with the adapter position and on-screen x of the first
 * attached child. Until a layout has completed with children, the width stays 0 and the offset is
 * only the first child's shift.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.view

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "LinearLayoutManagerAccurateOffset"

open class LinearLayoutManagerAccurateOffset (context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    private var childWidth: Int = 0

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        val firstChild = getChildAt(0) ?: return 0
        val firstChildPosition = getPosition(firstChild)
        val scrolledX = if (ViewUtil.isRTLMode(firstChild.rootView.context)) {
            (firstChild.x.toInt() + childWidth) - width
        } else {
            -firstChild.x.toInt()
        }
        WFLog.d(TAG, "computeHorizontalScrollOffset() :: firstChildPosition: $firstChildPosition, childWidth: $childWidth, screenWidth: $width, scrolledX: $scrolledX")
        // Offset is the full widths of the items before the first child plus how far that child is
        // pushed off-screen. Example: position 3, width 100, x -40 gives 3*100 + 40 = 340.
        return (firstChildPosition * childWidth + scrolledX).also {
            LogUtils.watchfaceDebugInt(it, "computeHorizontalScrollOffset() :: scrolledX: ", TAG)
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (childCount == 0) {
            return
        }

        childWidth = getChildAt(0)?.width ?: 0
        LogUtils.watchfaceDebugInt(childWidth, "onLayoutCompleted() :: childWidth: ", TAG)
    }
}
