/*
 * Turns touch input on this layout into drag and fling callbacks. dispatchTouchEvent first feeds
 * every event to a GestureDetector, whose onFling reports swipes to swipeListener. It then tracks
 * the raw offset from the last down event and reports one drag per gesture, vertical or
 * horizontal, to dragListener as started, dragging and ended. The two paths share the drag flags
 * and the RTL flag: a fling on one axis is suppressed while a drag on the other axis runs.
 * Horizontal directions are mirrored in RTL.
 */
package com.samsung.android.waterplugin.tipsandusermanual.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import kotlin.math.abs

class TipsSwipeableConstraintLayout : ConstraintLayout {
    private val TAG: String = "TipsSwipeableConstraintLayout"
    /**
     * Minimum fling travel along the dominant axis, in pixels, measured between the fling's down
     * and up events.
     */
    private val SWIPE_THRESHOLD: Int = 200
    /**
     * Minimum fling speed on that axis, in pixels per second, the unit GestureDetector reports
     * velocities in.
     */
    private val SWIPE_VELOCITY_THRESHOLD: Int = 100

    /**
     * Travel in pixels from the down point that commits the gesture to a horizontal drag, measured
     * after RTL mirroring.
     */
    private val HORIZONTAL_DRAG_START_THRESHOLD: Int = 50
    private val VERTICAL_DRAG_START_THRESHOLD: Int = 50


    private val gestureDetector: GestureDetector
    private val simpleGesture: GestureDetector.SimpleOnGestureListener
    var swipeListener: ITipsSwipeGestureListener? = null
    var dragListener: ITipsDraggableViewListener? = null

    /**
     * Raw screen position of the last ACTION_DOWN; move deltas are measured from here.
     */
    private var eX = 0f
    private var eY = 0f

    /**
     * At most one of these is true per gesture: each is set only while the other is false, and
     * both are cleared on down and on up, cancel or outside.
     */
    private var verticalDragStarted = false
    private var horizontalDragStarted = false

    /**
     * Re-read on every ACTION_DOWN, so a change of layout direction takes effect from the next
     * gesture.
     */
    private var isRTLEnabled = false

    val mContext: Context

    constructor(mContext: Context, attributeSet: AttributeSet) : super(mContext, attributeSet) {
        this.mContext = mContext
        // Initialize gesture detector
        simpleGesture = object : GestureDetector.SimpleOnGestureListener() {
            // The larger delta picks the axis, then both distance and speed must pass their
            // thresholds. Example: deltaX -300, deltaY 40 and velocityX -900 pass on the
            // horizontal axis and, in LTR, call onSwipeLeft. A fling past the thresholds returns
            // true even when a drag suppresses the callback. If e1 is null the !! throws, the
            // catch prints it and false is returned.
            override fun onFling(
                e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
            ): Boolean {
                try {
                    val diffY = e2.y - e1!!.y
                    val diffX = e2.x - e1.x
                    if (abs(diffX) > abs(diffY)) {
                        if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            // A fling is ignored while a vertical drag is in progress
                            if (!verticalDragStarted) {
                                if (diffX > 0) {
                                    // In RTL a rightward fling is reported as a left swipe and a
                                    // leftward one as a right swipe; vertical swipes are not
                                    // mirrored.
                                    if (isRTLEnabled)
                                        swipeListener?.onSwipeLeft(this@TipsSwipeableConstraintLayout)
                                    else
                                        swipeListener?.onSwipeRight(this@TipsSwipeableConstraintLayout)
                                } else {
                                    if (isRTLEnabled)
                                        swipeListener?.onSwipeRight(this@TipsSwipeableConstraintLayout)
                                    else
                                        swipeListener?.onSwipeLeft(this@TipsSwipeableConstraintLayout)
                                }
                            }
                            return true
                        }
                    } else {
                        if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                            // A fling is ignored while a horizontal drag is in progress
                            if (!horizontalDragStarted) {
                                if (diffY > 0) {
                                    swipeListener?.onSwipeBottom(this@TipsSwipeableConstraintLayout)
                                } else {
                                    swipeListener?.onSwipeTop(this@TipsSwipeableConstraintLayout)
                                }
                            }
                            return true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
        }
        gestureDetector = GestureDetector(mContext, simpleGesture)
    }

    /**
     * The detector sees each event before the branches below, so on ACTION_UP onFling still reads
     * the drag flags before they are cleared. Every path returns super.dispatchTouchEvent, so
     * children keep receiving the full event stream; the early returns only skip the remaining
     * checks.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Pass the event to gesture detector
        gestureDetector.onTouchEvent(ev)

        if (ev.action == MotionEvent.ACTION_DOWN) {
            eX = ev.rawX
            eY = ev.rawY

            verticalDragStarted = false
            horizontalDragStarted = false

            isRTLEnabled = SharedCommonUtils.isRTL(mContext)
            TipsLog.i(TAG, "dispatchTouchEvent() checking for drag")

        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // Raw coordinates measure the delta on screen, independent of any movement of this
            // view; listeners receive the view-local x or y instead.
            val diffX = ev.rawX - eX
            val diffY = ev.rawY - eY

            var horizontalDiff: Float = diffX
            // Mirrored so a positive value means movement toward the end side: in RTL, an 80 px
            // move to the right gives -80.
            if (isRTLEnabled)
                horizontalDiff *= -1

            // Vertical is tested first, so a move that passes both 50 px thresholds at once, such
            // as diffX 70 and diffY 60, starts a vertical drag. Once started, a drag keeps its
            // axis until the gesture ends.
            if (!horizontalDragStarted && !verticalDragStarted && abs(diffY) > VERTICAL_DRAG_START_THRESHOLD) {
                verticalDragStarted = true
                TipsLog.i(TAG, "dispatchTouchEvent() vertical drag started")
                dragListener?.onVerticalDragStarted(this, ev.y)
                return super.dispatchTouchEvent(ev)
            } else if (verticalDragStarted) {
                // diffY is the total travel since the down event, not the step since the previous
                // move.
                dragListener?.onVerticalDragging(this, ev.y, diffY)
                return super.dispatchTouchEvent(ev)
            }


            if (!verticalDragStarted && !horizontalDragStarted && abs(horizontalDiff) > HORIZONTAL_DRAG_START_THRESHOLD) {
                horizontalDragStarted = true
                TipsLog.i(TAG, "dispatchTouchEvent() horizontal drag started")

                dragListener?.onHorizontalDragStarted(this, ev.x)
                return super.dispatchTouchEvent(ev)
            } else if (horizontalDragStarted) {
                dragListener?.onHorizontalDragging(this, ev.x, horizontalDiff)
                return super.dispatchTouchEvent(ev)
            }
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_OUTSIDE) {
            // gesture finished - for any of these actions
            eX = ev.rawX
            eY = ev.rawY

            // Only the drag that actually started gets an end callback, with the view-local
            // position of the final event.
            if (verticalDragStarted) {
                TipsLog.i(TAG, "dispatchTouchEvent() vertical drag ended")
                dragListener?.onVerticalDragEnded(this, ev.y)
            } else if (horizontalDragStarted) {
                TipsLog.i(TAG, "dispatchTouchEvent() horizontal drag ended")
                dragListener?.onHorizontalDragEnded(this, ev.x)
            } else {
                TipsLog.i(TAG, "dispatchTouchEvent() no drag occurred")
            }

            verticalDragStarted = false
            horizontalDragStarted = false
        }

        return super.dispatchTouchEvent(ev)
    }
}
