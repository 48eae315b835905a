package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import com.samsung.android.sesl.visualeffect.lighteffects.common.config.EffectConfig

/**
 * Configuration of a guiding light: its outline, the scale of the spot lights around it and the
 * spread the light settles at.
 */
class DataSourceKey(
    var shape: GuidingLightConfig.Shape = GuidingLightConfig.Shape.Rect,
    val spotScale: Float = 1.0f,
    val spread: Float = 1.0f
) : EffectConfig(1) {
    override fun toString(): String = "DataSourceKey(shape=$shape, spotScale=$spotScale, spread=$spread)"
}
