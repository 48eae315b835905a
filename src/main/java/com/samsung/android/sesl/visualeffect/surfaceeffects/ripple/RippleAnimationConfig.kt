package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple

import android.animation.TimeInterpolator

/**
 * How a ripple animates: its duration and curve, the largest width and height it reaches, the
 * speed its center drifts at (pixels per second) and the frame rate (null: every frame).
 */
class RippleAnimationConfig(
    @JvmField val duration: Long,
    @JvmField val interpolator: TimeInterpolator,
    @JvmField val maxWidth: Float,
    @JvmField val maxHeight: Float,
    @JvmField val frameRate: Float?,
    val velocityX: Float = 0f,
    val velocityY: Float = 0f
)
