/*
 * A horizontal RecyclerView that, once scrolling stops, smooth-scrolls the item nearest its center
 * into the middle and reports that item's adapter position to a listener. A scroll listener
 * records whether a drag or a settle happened; on idle, notifyScrollToClosestChild centers the
 * closest child and calls onSelected. updateViewCenterState turns snapping off or on.
 * scrollToTargetPosition scrolls to an adapter position using the layout manager's reported offset
 * plus a side margin.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

private const val MAX_CHILD_COUNT = 9999
private const val TAG = "SnappingRecyclerView"

class SnappingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * customScrolling is set while a settle runs, and customUserScrolling is set by a drag that
     * starts when no settle is flagged. Both are cleared on idle.
     */
    private var customScrolling: Boolean = false
    private var customUserScrolling: Boolean = false
    private var customScrollState: Int = 0
    private var customListener: OnViewSelectedListener? = null

    /**
     * When false, scroll-state changes are ignored, and scrollToTargetPosition aligns items to
     * collapsedFixedSideMargin instead of the center.
     */
    private var viewCenteredEnable: Boolean = true
    private var collapsedFixedSideMargin: Int = context.resources?.getDimensionPixelOffset(R.dimen.wf_favourite_list_collapse_start_margin) ?: 0

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        initViewSnapping()
    }

    private fun getCenterLocation(): Int {
        return measuredWidth / 2
    }

    private fun getCenterView(): View? {
        return getChildClosestToLocation(getCenterLocation())
    }

    /**
     * Linear scan over the attached children by the distance from each child's center to location.
     * Because the comparison is strict, ties keep the earlier child. The start value means
     * children 9999 px or more away are never chosen. Example: location 200 and centers 150 and
     * 260 give -50 and 60, so the first child wins.
     */
    private fun getChildClosestToLocation(location: Int): View? {
        var result: View? = null
        var closestDistance = MAX_CHILD_COUNT
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childCenterLocation: Int =
                    (child.x + child.width.toFloat() / 2.0f).toInt()
                val distance = childCenterLocation - location
                if (abs(distance) < abs(closestDistance)) {
                    closestDistance = distance
                    result = child
                }
            }
        }

        return result
    }

    /**
     * Distance from the child's center to the view center, divided by the center plus the child
     * width, so it is 0 only when the child is exactly centered. Example: center 200, width 100,
     * child center 230 gives 30/300 = 0.1.
     */
    private fun getPercentageFromCenter(child: View): Float {
        WFLog.d(TAG, "getPercentageFromCenter()")
        val center = getCenterLocation().toFloat()
        val childCenterLocation = child.x + child.width.toFloat() / 2.0f
        val top = max(center, childCenterLocation) - min(center, childCenterLocation)
        val bottom = center + child.width.toFloat()
        return top / bottom
    }

    /**
     * A positive result means the child sits right of center, and smoothScrollBy with it shifts
     * the content left. Example: x 250, width 100 gives 300 - 200 = 100.
     */
    private fun getScrollDistanceToCenter(child: View): Int {
        val scrolledX = child.x
        val childWidth = child.width
        val childCenterLocation: Float = child.x + child.width.toFloat() / 2.0f
        WFLog.d(TAG, "getScrollDistanceToCenter() :: child.x: $scrolledX, child.width: $childWidth, childCenterLocation: $childCenterLocation, Center: ${getCenterLocation()}")
        return childCenterLocation.toInt() - getCenterLocation()
    }

    /**
     * Assumes all items share the first child's width. The item should start sideMargin from the
     * edge. Example: width 100, measuredWidth 400 gives a sideMargin of 150. For position 5,
     * targetX is 500. With an offset of 320, scrolledX is 470 and the distance is 30. RTL negates
     * the distance.
     */
    private fun getScrollDistanceToPosition(position: Int): Int {
        if (childCount == 0) {
            return 0
        }
        WFLog.d(TAG, "getScrollDistanceToPosition() :: position: $position")
        val childWidth = getChildAt(0).width
        val targetX = position * childWidth
        val sideMargin = if (viewCenteredEnable) getCenterLocation() - (childWidth.toFloat() / 2.0f).toInt() else collapsedFixedSideMargin
        var scrolledX = (layoutManager as LinearLayoutManagerAccurateOffset).computeHorizontalScrollOffset(
            State()) + sideMargin
        var scrollDistance = targetX - scrolledX
        if (ViewUtil.isRTLMode(rootView.context)) {
            scrollDistance *= -1
        }
        WFLog.d(TAG, "getScrollDistanceToPosition() :: viewCenteredEnable: $viewCenteredEnable, childWidth: $childWidth sideMargin: $sideMargin, targetX: $targetX, scrolledX: $scrolledX, distance: $scrollDistance")
        return scrollDistance
    }

    private fun initViewSnapping() {
        WFLog.d(TAG, "initViewSnapping()")
        // Detaches itself on the first global layout callback, so it runs once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                WFLog.d(TAG, "onGlobalLayout()")
                viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                WFLog.d(TAG, "onScrollStateChanged()")
                super.onScrollStateChanged(recyclerView, newState)
                if (!viewCenteredEnable) {
                    return
                }
                when (newState) {
                    SCROLL_STATE_IDLE -> {
                        WFLog.d(TAG, "SCROLL_STATE_IDLE")
                        notifyScrollToClosestChild()
                    }
                    SCROLL_STATE_DRAGGING -> {
                        WFLog.d(TAG, "SCROLL_STATE_TOUCH_SCROLL")
                        // A drag that begins while a settle is still flagged does not count as a
                        // user scroll.
                        if (!customScrolling) {
                            customUserScrolling = true
                        }
                        customListener?.onTouchScrollStarted()
                    }
                    SCROLL_STATE_SETTLING -> {
                        WFLog.d(TAG, "SCROLL_STATE_FLING")
                        customScrolling = true
                    }
                }
                customScrollState = newState
            }
        })
    }

    private fun notifyListener() {
        val centerView = getCenterView()
        if (centerView != null) {
            val centeredItemIndex = getChildAdapterPosition(centerView)
            if (centeredItemIndex >= 0) {
                customListener?.onSelected(centeredItemIndex)
                LogUtils.watchfaceDebugInt(centeredItemIndex, "Selected centeredItemIndex: ", TAG)
            }
        }
    }

    /**
     * A user drag snaps first, then the center view is checked again and snapped if off-center,
     * and then the listener is notified. The smooth scroll that starts ends in another idle state
     * and re-runs this method, until the center child's distance is zero.
     */
    private fun notifyScrollToClosestChild() {
        if (customUserScrolling) {
            scrollToView(getCenterView())
        }

        // reset
        customUserScrolling = false
        customScrolling = false

        val centerView = getCenterView()
        if (centerView != null) {
            val percentage = getPercentageFromCenter(centerView)
            WFLog.d(TAG, "notifyScrollToClosestChild() :: percentage: $percentage")
            // The percentage is never negative, so any off-center child is scrolled.
            if (percentage > 0.0f) {
                scrollToView(centerView)
            }
        }
        notifyListener()
    }

    private fun scrollToView(child: View?) {
        if (child != null) {
            // Stops any running fling so the distance is measured from positions that no longer
            // move.
            stopScroll()
            val smoothScrolledDistance = getScrollDistanceToCenter(child)
            LogUtils.watchfaceDebugInt(smoothScrolledDistance, "scrollToView() :: scrollDistance: ", TAG)
            if (smoothScrolledDistance != 0) {
                smoothScrollBy(smoothScrolledDistance, 0)
            }
        }
    }

    /**
     * Returns -1 when no child is attached.
     */
    fun getChildIndexClosestToCenterLocation(): Int {
        WFLog.d(TAG, "getChildClosestToCenterLocation()")
        val centerView = getCenterView()
        return if (centerView != null) getChildAdapterPosition(centerView) else -1
    }

    fun scrollToTargetPosition(position: Int) {
        LogUtils.watchfaceDebugInt(position, "scrollToTargetPosition() :: position: ", TAG)
        // Ignores -1, the value getChildIndexClosestToCenterLocation returns when there are no
        // children.
        if (position == -1) {
            return
        }
        stopScroll()
        val smoothScrolledDistance = getScrollDistanceToPosition(position)
        LogUtils.watchfaceDebugInt(smoothScrolledDistance, "scrollToTargetPosition() :: scrollDistance: ", TAG)
        if (smoothScrolledDistance != 0) {
            smoothScrollBy(smoothScrolledDistance, 0)
        }
        // Reports the target at once, before the smooth scroll finishes, even when no scroll was
        // needed.
        customListener?.onSelected(position)
    }

    fun setOnViewSelectedListener(listener: OnViewSelectedListener?) {
        customListener = listener
    }

    /**
     * Enabling snaps and notifies right away. Disabling leaves items where they are.
     */
    fun updateViewCenterState(isEnable: Boolean) {
        viewCenteredEnable = isEnable
        if (viewCenteredEnable) {
            notifyScrollToClosestChild()
        }
    }

    /**
     * onSelected receives an adapter position. onTouchScrollStarted fires on every drag start
     * while centering is enabled.
     */
    interface OnViewSelectedListener {
        fun onSelected(position: Int)
        fun onTouchScrollStarted()
    }
}
