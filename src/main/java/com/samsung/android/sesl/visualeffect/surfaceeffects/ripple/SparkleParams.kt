package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple

import android.animation.TimeInterpolator

/**
 * One sparkle: where it starts (posX, posY) and drifts to (offsetX, offsetY further), how big it
 * grows (startRadius to endRadius, times scale), its ring width, color and opacity, and how it
 * fades, over duration milliseconds at frameRate (null: every frame).
 */
data class SparkleParams(
    val frameRate: Float?,
    val duration: Long,
    val posX: Float,
    val posY: Float,
    val offsetX: Float,
    val offsetY: Float,
    val scale: Float,
    val startRadius: Float,
    val endRadius: Float,
    val strokeWidth: Float,
    val color: Int,
    val opacity: Float,
    val fadeParams: FadeParams,
    val interpolator: TimeInterpolator
)
