/*
 * Throttles a wiggle animator's updates with a shared timestamp array, where slot 0 tracks
 * position and slot 1 tracks scale, each checked against the frame interval in nanoseconds. It
 * reads the values from the animator given at construction, under the property names x, y and
 * scale.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.animation.ValueAnimator
import android.graphics.PointF

/**
 * Forwards animated position and scale to the listeners, at most once per frame interval each.
 */
internal class WiggleUpdateListener(
    private val wiggle: WiggleAnimationConfig,
    private val lastUpdateTimes: Array<Long>,
    private val frameIntervalNanos: Int,
    private val listeners: HashMap<String, (Any?) -> Unit>,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(a: ValueAnimator) {
        wiggle.deltaPosition?.let {
            val now = System.nanoTime()
            // With an interval of 16,666,666 ns, an update that comes 10 ms after the last send is
            // skipped and the stored time stays the same, so the next update is measured from that
            // earlier send.
            if (now - lastUpdateTimes[0] >= frameIntervalNanos) {
                listeners["position"]?.invoke(
                    PointF(
                        animator.getAnimatedValue("x") as Float,
                        animator.getAnimatedValue("y") as Float
                    )
                )
                lastUpdateTimes[0] = now
            }
        }

        wiggle.deltaScale?.let {
            val now = System.nanoTime()
            if (now - lastUpdateTimes[1] >= frameIntervalNanos) {
                listeners["scale"]?.invoke(
                    animator.getAnimatedValue("scale") as Float
                )
                lastUpdateTimes[1] = now
            }
        }
    }
}
