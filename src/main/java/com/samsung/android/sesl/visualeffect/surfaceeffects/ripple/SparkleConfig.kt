package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple

import android.animation.ValueAnimator

/**
 * A sparkle ready to play: its animator (0 to 1), the animation config made from its params, and
 * the shader that draws it.
 */
class SparkleConfig(val params: SparkleParams) {
    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    @JvmField
    val config = RippleAnimationConfig(
        duration = params.duration,
        interpolator = params.interpolator,
        maxWidth = params.endRadius * params.scale,
        maxHeight = params.endRadius * params.scale,
        frameRate = params.frameRate,
        velocityX = params.offsetX / (params.duration.coerceAtLeast(1L) / 1000f),
        velocityY = params.offsetY / (params.duration.coerceAtLeast(1L) / 1000f)
    )

    val rippleConfig: RippleAnimationConfig
        get() = config

    val rippleShader = RippleShader().apply {
        setFloatUniform("in_center", params.posX, params.posY)
        setFloatUniform("in_size", params.startRadius * params.scale, params.startRadius * params.scale)
        setFloatUniform("in_thickness", params.strokeWidth)
        setFloatUniform("in_fadeRing", params.fadeParams.fadeInEnd)
        setColor(params.color, params.opacity)
    }
}
