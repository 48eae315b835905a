/*
 * Holds a spot's wiggle timing, easing and frame rate, plus optional position, scale and color
 * changes; a null delta means that property is not forwarded.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.view.animation.Interpolator

internal data class WiggleAnimationConfig(
    val interval: Long,
    val interpolation: Interpolator,
    val deltaPosition: Float?,
    val deltaScale: Float?,
    val changeColor: Int? = null,
    val fps: Float
) {
    companion object {
        /**
         * The keyframes go from start at fraction 0 to delta at fraction 1, so delta is the end
         * value, not an offset.
         */
        fun createKeyframeHolder(config: WiggleAnimationConfig, key: String, start: Float, delta: Float): PropertyValuesHolder {
            return PropertyValuesHolder.ofKeyframe(key, Keyframe.ofFloat(0f, start), Keyframe.ofFloat(1f, delta))
        }
    }
}
