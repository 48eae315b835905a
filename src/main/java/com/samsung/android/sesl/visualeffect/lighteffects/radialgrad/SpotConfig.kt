/*
 * Describes one gradient spot: whether it is on, its color, position and scale, and optional
 * wiggle animation settings.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.graphics.PointF

internal data class SpotConfig(
    val enabled: Boolean = true,
    val color: Int,
    val position: PointF,
    val scale: Float,
    val wiggle: WiggleAnimationConfig? = null
)
