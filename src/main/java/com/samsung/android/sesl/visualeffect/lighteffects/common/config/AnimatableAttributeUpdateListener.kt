/*
 * Forwards each frame of a value animation to the attribute's onUpdate block, together with the
 * effect target and the animator's current fraction. An integer frame of an attribute that has a
 * color is wrapped into a Color; any other value passes through unchanged.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.config

import android.animation.ValueAnimator
import android.graphics.Color
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightEffect

class AnimatableAttributeUpdateListener(
    val animator: ValueAnimator,
    val attribute: AnimatableAttribute,
    val target: GuidingLightEffect?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animator = this.animator
        val attribute = this.attribute
        val animatedValue = animator.animatedValue
        val value = animatedValue as? Int
        val target = this.target
        val block = attribute.onUpdate
        // Integer values of a color attribute are handed on as Color objects
        if (value != null && attribute.color != null) {
            if (block != null) {
                val fraction = animator.animatedFraction
                val valueOf = Color.valueOf(value)
                block.invoke(target, fraction, valueOf)
                return
            }
            // A color attribute without an update block ignores the frame here, rather than
            // falling through to the raw-value path.
            return
        }
        if (block != null) {
            val fraction2 = animator.animatedFraction
            block.invoke(target, fraction2, animatedValue)
        }
    }
}
