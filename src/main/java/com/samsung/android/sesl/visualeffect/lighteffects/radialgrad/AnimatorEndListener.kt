/*
 * Runs the callback when an animator finishes normally; Android also reports an end after a
 * cancel, so a flag set on cancel and never cleared blocks the callback for good.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.animation.Animator
import android.animation.ValueAnimator

internal class AnimatorEndListener(
    private val endListener: (ValueAnimator) -> Unit
) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        /* no-op */
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) endListener(animation as ValueAnimator)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
        /* no-op*/
    }
}
