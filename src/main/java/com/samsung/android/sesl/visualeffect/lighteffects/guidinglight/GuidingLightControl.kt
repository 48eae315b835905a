package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.animation.ValueAnimator
import android.content.Context
import com.samsung.android.sesl.visualeffect.lighteffects.common.config.EffectConfig
import com.samsung.android.sesl.visualeffect.lighteffects.common.control.EffectControl
import com.samsung.android.sesl.visualeffect.lighteffects.common.control.LightEffectController
import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.ColorRenderer

/**
 * Drives one guiding light render effect; the config must be a guiding light DataSourceKey.
 */
class GuidingLightControl(context: Context, config: DataSourceKey) :
    LightEffectController(context, config), EffectControl {

    val effects: List<ColorRenderer>
        get() = shaderEffects

    val primaryEffect: GuidingLightEffect2?
        @JvmName("getGuidingLightEffect")
        get() = getPrimaryEffect() as GuidingLightEffect2?

    override fun createEffects(appContext: Context, configuration: EffectConfig): Pair<ColorRenderer, List<ValueAnimator>?> {
        val config = configuration as DataSourceKey
        return Pair(GuidingLightEffect2(config.shape == GuidingLightConfig.Shape.RoundRect), null)
    }
}
