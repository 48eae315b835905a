/*
 * Drives view animations for drag-to-reorder tiles inside a QuickPanelGridViewPager: it enlarges
 * the dragged tile, shrinks a tapped tile, and slides the other tiles to open a gap at the drop
 * slot. Slot indices become rectangles through QuickPanelUIUtils.getRectByPosition, and each tile
 * is translated relative to its current layout. Because fillAfter is set, tiles stay at their
 * animated places until refreshAnimation or clearAnimations clears them. The handler reads and
 * resets the pager's mLastDragged, mLastTarget and mIsChanged fields. It also keeps mNewPositions
 * so that repeated add gaps start from where the previous call left each tile.
 */
package com.samsung.android.waterplugin.quickpanel.view

import android.graphics.Rect
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIUtils

class QuickPanelAnimationHandler {
    private val TAG = "QuickPanelAnimationHandler"
    /**
     * Indexed by child index and holds the slot a tile was last animated to, or -1 while the tile
     * still sits at its own index.
     */
    private val mNewPositions = ArrayList<Int>()

    /**
     * Must run with at least childCount - 1 entries before animateGapForAdd, which reads one entry
     * per child except the last.
     */
    fun initNewPositions(size: Int) {
        mNewPositions.clear()
        for (i in 0 until size) {
            mNewPositions.add(-1)
        }
    }

    fun animateDragged(viewPager: QuickPanelGridViewPager?, hideChild: Boolean) {
        QPLog.I(
            TAG,
            "animateDragged()",
            "hideChild: " + hideChild
        )
        // A negative mLastDragged means no drag is in progress.
        if (viewPager != null && viewPager.mLastDragged >= 0) {
            val child = viewPager.getChildAt(viewPager.mLastDragged)
            if (!hideChild) {
                viewPager.setRemoveIconVisibility(child, View.GONE)
                performAnimationDrag(child)
            } else {
                viewPager.setChildVisibility(child, View.INVISIBLE)
            }
        }
    }

    private fun performAnimationDrag(child: View) {
        val finalRect = Rect(child.left, child.top, child.right, child.bottom)
        // Negative insets grow the rectangle by a tenth of its size on each side. A 100x100 tile
        // at (0,0) becomes (-10,-10,110,110), which is 120x120.
        finalRect.inset(-finalRect.width() / 10, -finalRect.height() / 10)
        child.measure(
            View.MeasureSpec.makeMeasureSpec(
                finalRect.width(),
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(
                finalRect.height(),
                View.MeasureSpec.EXACTLY
            )
        )
        child.layout(finalRect.left, finalRect.top, finalRect.right, finalRect.bottom)
        // From and to are both 1.1, so the extra scale applies at once. It pivots at the
        // horizontal centre and 60% down the tile.
        val scaleUpAnimation: Animation = ScaleAnimation(
            1.1f,
            1.1f,
            1.1f,
            1.1f,
            child.width / 2.0f,
            (child.height * 6) / 10.0f
        )
        scaleUpAnimation.duration = 150
        val fadeAnimation: Animation = AlphaAnimation(1.0f, 1.0f)
        fadeAnimation.duration = 150
        // Shifts the tile 26 raw pixels right and 26 up. These are absolute values, not
        // density-scaled.
        val translateAnimation: Animation = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
            26.0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -26.0f
        )
        translateAnimation.duration = 0
        val animSet = AnimationSet(true)
        animSet.addAnimation(scaleUpAnimation)
        animSet.addAnimation(fadeAnimation)
        animSet.addAnimation(translateAnimation)
        animSet.isFillEnabled = true
        // Keeps the enlarged, offset state after the animations end, until clearAnimation is
        // called.
        animSet.fillAfter = true
        child.clearAnimation()
        child.startAnimation(animSet)
    }

    fun performTapAnimation(itemToTap: Int, viewPager: QuickPanelGridViewPager?) {
        if (viewPager != null) {
            val child = viewPager.getChildAt(itemToTap)
            if (child != null) {
                val animSet = AnimationSet(true)
                // Shrinks the tile to 90% around the same pivot as the drag lift, and fillAfter
                // holds it there.
                val scaleDownAnimation: Animation = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                    child.width / 2.0f, (child.height * 6) / 10.0f)
                scaleDownAnimation.duration = 150
                animSet.addAnimation(scaleDownAnimation)
                animSet.isFillEnabled = true
                animSet.fillAfter = true
                child.clearAnimation()
                child.startAnimation(animSet)
            }
        }
    }

    fun refreshAnimation(viewPager: QuickPanelGridViewPager?) {
        if (viewPager != null) {
            val childCount: Int = viewPager.childCount
            // Every child's animation is cleared, remove icons are re-shown or hidden, and the
            // drag indices are reset to -1, which animateDragged treats as no drag.
            viewPager.mIsChanged = true
            for (i in 0 until childCount) {
                viewPager.getChildAt(i).clearAnimation()
                if (viewPager.childCount <= 3) { // hide remove command when count reaches min items
                    val child = viewPager.getChildAt(i)
                    viewPager.setRemoveIconVisibility(child, View.GONE)
                } else {
                    val child = viewPager.getChildAt(i)
                    viewPager.setRemoveIconVisibility(child, View.VISIBLE)
                }
            }
            viewPager.mLastDragged = -1
            viewPager.mLastTarget = -1
            // A relayout and redraw put tiles back at their laid-out slots now that the filled
            // animations are gone.
            viewPager.requestLayout()
            viewPager.invalidate()
        }
    }

    fun clearAnimations(viewPager: QuickPanelGridViewPager?) {
        if (viewPager != null) {
            val itemCount = viewPager.childCount
            for (i in 0 until itemCount) {
                val child = viewPager.getChildAt(i)
                child.clearAnimation()
            }
        }
    }

    fun animateGap(target: Int, viewPager: QuickPanelGridViewPager?) {
        if (viewPager != null) {
            val itemCount = viewPager.childCount
            QPLog.D(
                TAG, "animateGap()",
                "animateGap target: $target, mLastDragged: ${viewPager.mLastDragged}, itemCount: $itemCount"
            )
            // When a placeholder exists and the target is the last child index, the method returns
            // before the placeholder is moved or any tile slides.
            if (viewPager.mPlaceHolder != null && target == viewPager.childCount - 1) {
                QPLog.D(TAG, "animateGap()", "animateGap target: skip")
                return
            }
            viewPager.movePlaceHolder(target, false)

            // Builds the slot order after the move, treating the last child as the placeholder.
            // For 5 children, mLastDragged 1 and target 2, it yields [0,2,4,3]: tile 2 moves to
            // slot 1, tile 3 stays at slot 3, and the placeholder fills slot 2.
            val listOfItems = ArrayList<Int>()
            val lastIndex = viewPager.childCount - 1
            var addedCount = 0
            var actualItem = 0
            while (addedCount < lastIndex) {
                if (addedCount == target) {
                    listOfItems.add(viewPager.childCount - 1) // the placeholder takes the target slot
                    addedCount++
                    continue
                }
                if (actualItem != viewPager.mLastDragged) {
                    listOfItems.add(actualItem)
                    addedCount++
                }
                actualItem++ // the dragged item is skipped
            }
            QPLog.D(TAG, "animateGap()", "listOfItems: $listOfItems")

            val itemCount2 = viewPager.childCount
            for (i in 0 until itemCount2) {
                val view = viewPager.getChildAt(i)
                // The dragged tile and the last child are not slid. Every other tile animates from
                // its own index to its position in listOfItems.
                if (i != viewPager.mLastDragged && i != viewPager.childCount - 1) {
                    val newListIndex = listOfItems.indexOf(i)
                    QPLog.D(TAG, "animateGap()", "animateGap from: $i - to: $newListIndex")
                    val startRect = QuickPanelUIUtils.getRectByPosition(i,
                        viewPager.uiSettings
                    )
                    val endRect = QuickPanelUIUtils.getRectByPosition(newListIndex,
                        viewPager.uiSettings
                    )
                    performAnimateGap(
                        view,
                        startRect,
                        endRect
                    )
                }
            }
        }
    }

    fun animateGapForAdd(target: Int, viewPager: QuickPanelGridViewPager?) {
        if (viewPager != null) {
            // No need to fill the last empty slot
            for (i in 0 until (viewPager.childCount - 1)) {
                val view = viewPager.getChildAt(i)

                // Tiles at or after the target move one slot forward. With 5 children and target
                // 2, tiles 2 and 3 end in slots 3 and 4, while tiles 0 and 1 stay put. A target at
                // or past childCount shifts none.
                var endPosition = i
                if (target < viewPager.childCount) {
                    if (i >= target && i < viewPager.childCount) {
                        endPosition += 1
                    }
                }
                // Starting from the previously recorded slot lets a tile move straight from where
                // an earlier call left it. If tile 2 had been pushed to 3 and the target is now 3,
                // it slides back from 3 to 2.
                val startPosition = if (mNewPositions[i] != -1) mNewPositions[i] else i

                if (startPosition != endPosition) {
                    QPLog.D(
                        TAG, "animateGapForAdd()",
                        "animateGap from: $startPosition - to: $endPosition"
                    )
                    val startRect = QuickPanelUIUtils.getRectByPosition(startPosition,
                        viewPager.uiSettings
                    )
                    val endRect = QuickPanelUIUtils.getRectByPosition(endPosition,
                        viewPager.uiSettings
                    )
                    performAnimateGap(
                        view,
                        startRect,
                        endRect
                    )
                    mNewPositions[i] = endPosition
                }
            }
            // The placeholder moves only after the tiles have started sliding toward their new
            // slots.
            viewPager.movePlaceHolder(target, true)
        }
    }

    private fun performAnimateGap(child: View, startRect: Rect, endRect: Rect) {
        // TranslateAnimation deltas are relative to the view's laid-out position, so both
        // rectangles are shifted into the child's coordinates. A child at left 300 going from slot
        // left 300 to 600 slides from 0 to 300.
        startRect.offset(-child.left, -child.top)
        endRect.offset(-child.left, -child.top)
        val translateAnimation: Animation = TranslateAnimation(
            startRect.left.toFloat(), endRect.left.toFloat(),
            startRect.top.toFloat(), endRect.top.toFloat())
        translateAnimation.duration = 150
        translateAnimation.isFillEnabled = true
        translateAnimation.fillAfter = true
        child.clearAnimation()
        child.startAnimation(translateAnimation)
    }

}
