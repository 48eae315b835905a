/*
 * Turns raw touches into paired horizontal and vertical drag callbacks on the attached listener. A
 * down event records the screen-coordinate origin and the RTL setting, a move reports the
 * view-local position plus the gap from that origin, and an up, cancel or outside event reports
 * the end position, horizontal always before vertical.
 */
package com.samsung.android.waterplugin.tipsandusermanual.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class TipsDraggableView(
    private val ctx: Context,
    attributeSet: AttributeSet
) : View(ctx, attributeSet) {

    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Read once per gesture at touch-down, so a layout-direction change mid-drag does not flip the
     * sign of later gaps.
     */
    private var isRTLEnabled = false

    var dragListener: ITipsDraggableViewListener? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action ==  MotionEvent.ACTION_DOWN) {
            downRawX = event.rawX
            downRawY = event.rawY
            isRTLEnabled = SharedCommonUtils.isRTL(ctx)
            dragListener?.onHorizontalDragStarted(this, downRawX)
            dragListener?.onVerticalDragStarted(this, downRawY)
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            // In RTL the gap is negated so a drag toward the reading direction reads positive:
            // down at raw x 100 and a move to 60 gives 40 in RTL and -40 otherwise.
            val directionUpdatedXGap = if(isRTLEnabled) {
                (event.rawX - downRawX) * -1f
            } else {
                event.rawX - downRawX
            }
            val apparentYGap = event.rawY - downRawY
            dragListener?.onHorizontalDragging(this, event.x, directionUpdatedXGap)
            dragListener?.onVerticalDragging(this, event.y, apparentYGap)
        } else if (event?.action == MotionEvent.ACTION_UP ||
                    event?.action ==  MotionEvent.ACTION_CANCEL ||
                    event?.action ==  MotionEvent.ACTION_OUTSIDE) {
            dragListener?.onHorizontalDragEnded(this, event.x)
            dragListener?.onVerticalDragEnded(this, event.y)
        }
        // Returning true for every event, a null one included, keeps this view receiving the rest
        // of the gesture.
        return true
    }
}
