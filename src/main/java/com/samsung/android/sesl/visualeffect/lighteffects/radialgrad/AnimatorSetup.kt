/*
 * Gives each ValueAnimator passed in the same fixed duration and path interpolator, so several
 * animators can share one setup.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.animation.ValueAnimator
import android.view.animation.PathInterpolator

internal class AnimatorSetup(
    val duration: Long, val interpolator: PathInterpolator
) : (ValueAnimator) -> Unit {
    override fun invoke(anim: ValueAnimator) {
        anim.duration = duration
        anim.interpolator = interpolator
    }
}
