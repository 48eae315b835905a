/*
 * Smooth scroller that brings a target item to the start edge of the RecyclerView with a
 * decelerating Bézier curve. Speed is fixed per inch of screen. Short scrolls take half the base
 * time and long ones twice it. onTargetFound merges the x and y offsets into one straight-line
 * distance and uses it to pick the easing duration.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.view.animation.BezierPathInterpolator
import kotlin.math.sqrt

class CenteringSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // This is 15 ms per inch at any density; at 420 dpi it comes to about 0.036 ms per pixel.
        return 15f / displayMetrics.densityDpi
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        val baseTime = super.calculateTimeForScrolling(dx)
        // The cutoff is 200 px: a dx of 150 halves the base time, and a dx of 250 or -250 doubles
        // it.
        return if (Math.abs(dx) < 200) {
            // For short distances, reduce the time
            baseTime / 2
        } else {
            // For longer distances, increase time
            baseTime * 2
        }
    }

    override fun calculateTimeForDeceleration(dx: Int): Int {
        // Increase deceleration time
        val baseTime = super.calculateTimeForDeceleration(dx)
        // Adds half the distance in milliseconds, so a dx of 300 adds 150 ms to the base time.
        return baseTime + (Math.abs(dx) / 2)
    }

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        // The -1 asks for SNAP_TO_START alignment, the same as the snap preferences below.
        val dx = calculateDxToMakeVisible(targetView, -1)
        val dy = calculateDyToMakeVisible(targetView, -1)

        // Straight-line distance: dx 30 and dy 40 give 50.
        val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
        val time = calculateTimeForDeceleration(distance)

        if (time > 0) {
            // The offsets are negated to turn the distance the view must move into the scroll
            // direction that update expects.
            action.update(-dx, -dy, time, BezierPathInterpolator(0.0f, 0.0f, 0.2f, 1.0f))
        }
    }

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
