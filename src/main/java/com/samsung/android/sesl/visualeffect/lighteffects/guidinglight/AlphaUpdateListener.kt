/*
 * On each animation frame, multiplies the animator's current Float value by scale and sets the
 * result as the spread of the owner's primary effect. The mode does not change this. The
 * controller's startAnimation passes config.spread as the scale. For example, an animated value of
 * 0.5 with a scale of 0.8 gives a spread of 0.4.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.animation.ValueAnimator

class AlphaUpdateListener(
    val owner: GuidingLightEffectController,
    val scale: Float,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires the animator to produce Float values, otherwise a ClassCastException
        // is thrown. Without a primary effect, the frame is skipped.
        when (mode) {
            0 -> {
                owner.effectControl.primaryEffect?.let { effect ->
                    effect.setSpread((animation.animatedValue as Float) * scale)
                }
            }

            1 -> {
                owner.effectControl.primaryEffect?.let { effect ->
                    effect.setSpread((animation.animatedValue as Float) * scale)
                }
            }

            2 -> {
                owner.effectControl.primaryEffect?.let { effect ->
                    effect.setSpread((animation.animatedValue as Float) * scale)
                }
            }

            else -> {
                owner.effectControl.primaryEffect?.let { effect ->
                    effect.setSpread((animation.animatedValue as Float) * scale)
                }
            }
        }
    }
}
