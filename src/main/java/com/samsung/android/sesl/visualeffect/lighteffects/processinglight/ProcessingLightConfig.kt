/*
 * Holds the processing light's blend mode, rotation in degrees, scale and light position, each
 * with a default, plus one path interpolator that all instances share.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.processinglight

import android.graphics.PointF
import android.view.animation.PathInterpolator
import com.samsung.android.sesl.visualeffect.lighteffects.common.config.EffectConfig

internal data class ProcessingLightConfig(val blendMode: BlendMode = BlendMode.ADD,
    val rotation: Float = 84f,
    val scale: Float = 2.05f,
    val lightPos: PointF = ProcessingLightDefaults.defaultCenter
) : EffectConfig(0) {
    companion object {
        val interpolator = PathInterpolator(0.33f, 0.22f, 0.42f, 1f)
    }
    enum class BlendMode {PREMULT, ADD}
}
