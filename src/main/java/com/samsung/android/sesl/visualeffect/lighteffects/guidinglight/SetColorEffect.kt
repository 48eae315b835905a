package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import com.samsung.android.sesl.visualeffect.lighteffects.radialgrad.RadialGradControl
import com.samsung.android.sesl.visualeffect.lighteffects.radialgrad.RadialGradRenderEffect

/**
 * Keeps the spot light in step with the guiding light: while the guiding light runs, the spot
 * light runs too; when it stops, the spot light is drawn once more and left still.
 */
class SetColorEffect(
    val colorEffect: RadialGradRenderEffect,
    val effectControl: GuidingLightControl,
    val spotEffect: RadialGradControl
) : (Boolean) -> Unit {
    override fun invoke(running: Boolean) {
        spotEffect.refresh(running)
    }
}
