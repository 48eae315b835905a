package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import com.samsung.android.sesl.visualeffect.lighteffects.common.config.EffectConfig

/**
 * Konfiguracja Radial Gradient Effect.
 * Zawiera parametry radialMap, drawingBufferSize, blurRadius, ditherVariation, backgroundColor oraz listę SpotConfig.
 */
internal data class RadialGradConfig(
    val backgroundColor: Int,
    val radialMap: android.graphics.Bitmap?,
    val drawingBufferSize: android.util.Size?,
    val blurRadius: Int = 0,
    val ditherVariation: Float = 0.07f,
    val spotConfigs: ArrayList<SpotConfig>
) : EffectConfig(0)
