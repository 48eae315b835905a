/*
 * Finds two points on opposite sides of the unit square's center along the configured rotation,
 * then blends between them by the eased animation value.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.processinglight

import android.graphics.PointF
import com.samsung.android.sesl.visualeffect.lighteffects.common.control.EffectControlState
import kotlin.math.cos
import kotlin.math.sin

/**
 * Interpolates the light position along the rotated axis, from one side of the unit square to the other.
 */
internal class LightPositionUpdater(private val config: ProcessingLightConfig) : (EffectControlState, Float, Float) -> Unit{
    override fun invoke(state: EffectControlState, current: Float, progress: Float) {
        val angle = config.rotation % 90f
        // Folds the angle into 0 to 45 degrees, in radians, so 0.5 divided by its cosine is half
        // the square's width along that direction.
        val adjustedAngle = (if (angle <= 45f) angle else 90f - angle) * 3.1415927f / 180f
        val cosA = cos(adjustedAngle)
        val halfWidth = 0.5f / cosA
        // Adds the light's half-scale, stretched the same way, so both ends clear the square;
        // rotation 84 folds to 6 degrees and scale 2.05 gives about 1.53.
        val rectHalfWidth = (config.scale * 0.5f) / cos(adjustedAngle) + halfWidth
        val offset = PointF(rectHalfWidth, 0f)
        val theta = Math.toRadians(config.rotation.toDouble()).toFloat()
        val cosT = cos(theta)
        val sinT = sin(theta)
        val rotatedOffset = PointF(offset.x * cosT - offset.y * sinT, offset.y * cosT + offset.x * sinT)
        val startPos = PointF(0.5f - rotatedOffset.x, 0.5f - rotatedOffset.y)
        val endPos = PointF(0.5f + rotatedOffset.x, 0.5f + rotatedOffset.y)
        var eased = ProcessingLightConfig.interpolator.getInterpolation(current)
        PointF(startPos.x * (1 - eased) + endPos.x * eased, startPos.y * (1 - eased) + endPos.y * eased)
    }
}
