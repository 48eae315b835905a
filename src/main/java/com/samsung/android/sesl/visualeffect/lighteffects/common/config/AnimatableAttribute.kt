package com.samsung.android.sesl.visualeffect.lighteffects.common.config

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Color
import com.samsung.android.sesl.visualeffect.lighteffects.common.control.EffectControlState
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightEffect

/**
 * An attribute of an effect animated from start to end over duration milliseconds. Each tick
 * hands (target, fraction, value) to onUpdate; color attributes animate in ARGB and hand on Color
 * values.
 */
class AnimatableAttribute(
    val duration: Long,
    start: Color,
    val end: Color,
    val interpolator: TimeInterpolator?,
    onUpdate: ((EffectControlState?, Float, Color) -> Unit)?
) {
    val color: Color? = start

    @Suppress("UNCHECKED_CAST")
    val onUpdate: ((EffectControlState?, Float, Any?) -> Unit)? =
        onUpdate as ((EffectControlState?, Float, Any?) -> Unit)?

    fun createAnimator(target: GuidingLightEffect?): ValueAnimator {
        val start = color ?: end
        val animator = ValueAnimator.ofArgb(start.toArgb(), end.toArgb())
        animator.duration = duration
        interpolator?.let { animator.interpolator = it }
        animator.addUpdateListener(AnimatableAttributeUpdateListener(animator, this, target))
        return animator
    }
}
