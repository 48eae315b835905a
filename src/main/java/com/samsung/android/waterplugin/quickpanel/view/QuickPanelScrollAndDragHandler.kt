/*
 * Drives horizontal paging for a QuickPanelGridViewPager. Finger drags move the pager's scroll
 * position directly, with overscroll clamped at the ends. Page changes made from code either jump
 * straight to the page or animate there through one shared Scroller, which exists only after
 * initializeScroller runs; until then, animation calls do nothing. While the pager is in scroll
 * state 2, computeScroll steps that Scroller on each frame and reports progress through
 * pageScrolled, until completeScroll runs the pager's end-scroll runnable. In RTL mode page n sits
 * at -n times realWidth.
 */
package com.samsung.android.waterplugin.quickpanel.view

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.core.view.ViewCompat
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIUtils

class QuickPanelScrollAndDragHandler {
    private val TAG = "QuickPanelScrollAndDragHandler"

    // Quintic ease-out curve
    private val sInterpolator = QuickPanelScrollInterpolator()
    /**
     * Cleared before each onPageScrolled call and read right after it. If anything sets it to true
     * during that call, the log line is skipped.
     */
    var mCalledSuper = false
    var mScroller: Scroller? = null

    /**
     * Splits a pixel offset into a page index and a fraction of a page. For example, with
     * realWidth 400 and xpos 1000 you get position 2, 200 offset pixels and a fraction of 0.5. In
     * RTL, truncating division gives -1000 → -2, -200 and -0.5. With no pages it reports page 0
     * and returns false, and computeScroll treats that as a signal to stop.
     */
    private fun pageScrolled(xpos: Int, viewPager: QuickPanelGridViewPager?): Boolean {
        if (viewPager != null) {
            if (viewPager.mPageCount <= 0) {
                mCalledSuper = false
                viewPager.onPageScrolled(0, 0.0f, 0)
                if (!mCalledSuper) {
                    QPLog.I(TAG, "pageScrolled()", "onPageScrolled did not call superclass implementation")
                }
                return false
            }
            val realWidth = viewPager.realWidth
            val position = xpos / realWidth
            val positionOffsetPixels = xpos - (position * realWidth)
            mCalledSuper = false
            viewPager.onPageScrolled(position, positionOffsetPixels.toFloat() / realWidth.toFloat(), positionOffsetPixels)
            if (!mCalledSuper) {
                QPLog.I(TAG, "pageScrolled()", "onPageScrolled did not call superclass implementation")
            }
            return true
        }
        return false
    }

    /**
     * Picks the animation duration and caps it at 600 ms. With no velocity it uses
     * (|deltaX|/realWidth + 1) × 100: a one-page move at realWidth 400 takes 200 ms. With velocity
     * it uses 4 × round(|distance/velocity| × 1000), where distance is half a page plus half a
     * page scaled by the snap influence.
     */
    private fun smoothScrollTo(targetX: Int, targetY: Int, velocityValue: Int, viewPager: QuickPanelGridViewPager?) {
        if (viewPager != null) {
            if (viewPager.childCount == 0) {
                return
            }
            val scrollX = viewPager.scrollX
            val scrollY = viewPager.scrollY
            val deltaX = targetX - scrollX
            val deltaY = targetY - scrollY
            // If the pager is already at the target, the scroll is finished at once and the state
            // returns to idle (0).
            if (deltaX == 0 && deltaY == 0) {
                completeScroll(false, viewPager)
                viewPager.setScrollState(0)
                return
            }
            // State 2 must be set before the Scroller starts, because completeScroll acts only in
            // that state.
            viewPager.setScrollState(2)
            val realWidth = viewPager.realWidth
            val halfWidth = realWidth / 2
            val min = Math.min(1f, (Math.abs(deltaX) * 1.0f) / realWidth.toFloat())
            val f = halfWidth.toFloat()
            val distance = (QuickPanelUIUtils.distanceInfluenceForSnapDuration(min) * f) + f
            val abs = Math.abs(velocityValue)
            val duration = Math.min(
                if (abs > 0) 4 * Math.round(Math.abs(distance / abs) * 1000) else ((Math.abs(deltaX) / realWidth.toFloat() + 1.0f) * 100.0f).toInt(),
                600
            )
            var scroller = mScroller
            if (scroller != null) {
                scroller.startScroll(scrollX, scrollY, deltaX, deltaY, duration)
            }
            // The redraw this schedules leads the pager into computeScroll, which keeps the
            // animation moving.
            ViewCompat.postInvalidateOnAnimation(viewPager)
        }
    }

    fun abortAnimation() {
        var scroller = mScroller
        if (scroller != null) {
            scroller.abortAnimation()
        }
    }

    /**
     * Does nothing unless the pager is in state 2. Aborting the Scroller moves its current
     * position to its final one, so the pager snaps to the target. The end-scroll runnable then
     * runs on the next animation frame when postEvents is true, or right away otherwise.
     */
    fun completeScroll(postEvents: Boolean, viewPager: QuickPanelGridViewPager?) {
        if (viewPager != null && viewPager.mScrollState == 2) {
            var scroller = mScroller
            if (scroller != null) {
                scroller.abortAnimation()
                val scrollX = viewPager.scrollX
                val scrollY = viewPager.scrollY
                val currX = scroller.currX
                val currY = scroller.currY
                if (scrollX != currX || scrollY != currY) {
                    viewPager.scrollTo(currX, currY)
                }
                if (postEvents) {
                    ViewCompat.postOnAnimation(viewPager, viewPager.mEndScrollRunnable)
                } else {
                    val endScrollRunnable = viewPager.mEndScrollRunnable
                    if (endScrollRunnable != null) {
                        endScrollRunnable.run()
                    }
                }
            }
        }
    }

    fun computeScroll(viewPager: QuickPanelGridViewPager?) {
        if (viewPager != null) {
            var scroller = mScroller
            if (scroller != null) {
                if (!scroller.isFinished && scroller.computeScrollOffset()) {
                    val scrollX = viewPager.scrollX
                    val scrollY = viewPager.scrollY
                    val currX = scroller.currX
                    val currY = scroller.currY
                    if (!(scrollX == currX && scrollY == currY)) {
                        viewPager.scrollTo(currX, currY)
                        // If there are no pages, the animation is stopped and the pager returns to
                        // x 0.
                        if (!pageScrolled(currX, viewPager)) {
                            scroller.abortAnimation()
                            viewPager.scrollTo(0, currY)
                        }
                    }
                    ViewCompat.postInvalidateOnAnimation(viewPager)
                    return
                }
                // Reached once the Scroller has finished. The end-scroll runnable is posted rather
                // than run inside the draw pass.
                completeScroll(true, viewPager)
            }
        }
    }

    /**
     * Moves the Scroller forward without scrolling the pager.
     */
    fun computeScrollOffset() {
        var scroller = mScroller
        if (scroller != null) {
            scroller.computeScrollOffset()
        }
    }

    fun endDrag(viewPager: QuickPanelGridViewPager?) {
        QPLog.I(TAG, "endDrag()", "start...")
        viewPager?.mIsBeingDragged = false
        viewPager?.mIsUnableToDrag = false
        // The tracker is set to null after it is recycled, so it is never used again.
        viewPager?.mVelocityTracker?.recycle()
        viewPager?.mVelocityTracker = null
    }

    /**
     * Distance left in the current animation, or 0 when there is no Scroller.
     */
    fun getScrollAmount(): Int {
        var scroller = mScroller
        val finalX = scroller?.finalX ?: 0
        var scroller2 = mScroller
        return finalX - (scroller2?.currX ?: 0)
    }

    fun initializeScroller(context: Context) {
        mScroller = Scroller(context, sInterpolator)
    }

    fun performDrag(x: Float, viewPager: QuickPanelGridViewPager?): Boolean {
        var needsInvalidate = false
        if (viewPager != null) {
            // A finger moving left gives a positive delta, which scrolls toward later pages.
            val deltaX = viewPager.mLastMotionX - x
            viewPager.mLastMotionX = x
            var scrollX = viewPager.scrollX.toFloat() + deltaX
            val realWidth = viewPager.realWidth
            // The LTR range is [0, realWidth × (pageCount − 1)], and RTL mirrors it to [−that, 0].
            var rightBound = (realWidth * (viewPager.mPageCount - 1)).toFloat()
            var leftBound = 0f
            if (viewPager.mUISettings.rtlEnabled) {
                leftBound = -rightBound
                rightBound = 0f
            }
            if (scrollX < leftBound) {
                scrollX = leftBound - Math
                    .min(leftBound - scrollX, viewPager.mMaxOverScrollSize.toFloat())
            } else if (scrollX > rightBound) {
                // Overscroll is limited to mMaxOverScrollSize: with rightBound 800, scrollX 900
                // and a limit of 50, the result is 850.
                scrollX = Math
                    .min(scrollX - rightBound, viewPager.mMaxOverScrollSize.toFloat()) + rightBound
            }
            // The fraction dropped by toInt is added back to the last touch position so it carries
            // into the next delta. For example, 850.6 scrolls to 850 and adds 0.6.
            viewPager.mLastMotionX += scrollX - scrollX.toInt()
            viewPager.scrollTo(scrollX.toInt(), viewPager.scrollY)
            pageScrolled(scrollX.toInt(), viewPager)
        }
        // No path sets this, so the method always returns false.
        return needsInvalidate
    }

    fun scrollToItem(
        item: Int,
        smoothScroll: Boolean,
        velocity: Int,
        dispatchSelected: Boolean,
        viewPager: QuickPanelGridViewPager?
    ) {
        if (viewPager != null) {
            var destX = viewPager.realWidth * item
            if (viewPager.mUISettings.rtlEnabled) {
                destX = -1 * viewPager.realWidth * item
            }
            if (smoothScroll) {
                smoothScrollTo(destX, 0, velocity, viewPager)
                if (dispatchSelected) {
                    // The page index wraps by page count, while onPageSelected receives the
                    // unwrapped item.
                    viewPager.mCurrentPage = item % viewPager.mPageCount
                    viewPager.onPageSelected(item)
                }
            } else {
                if (dispatchSelected) {
                    viewPager.mCurrentPage = item % viewPager.mPageCount
                    viewPager.onPageSelected(item)
                }
                // Stops any running animation before the jump, so the Scroller cannot pull the
                // pager back.
                completeScroll(false, viewPager)
                viewPager.scrollTo(destX, 0)
                pageScrolled(destX, viewPager)
            }
            viewPager.requestLayout()
            QPLog.I(TAG, "scrollToItem()",
                "item: " + item + ", smoothScroll: " + smoothScroll + ", velocity: " + velocity + ", dispatchSelected: " + dispatchSelected)
        }
    }

    companion object {
        /**
         * Quintic ease-out: at f = 0.5, t = -0.5, so the result is -0.03125 + 1 = 0.96875, and most
         * of the travel happens early.
         */
        @JvmStatic
        fun easeOutQuint(f: Float): Float {
            // Maps 0 to 0 and 1 to 1.
            val t = f - 1.0f
            return t * t * t * t * t + 1.0f
        }
    }
}
