/*
 * Stores one spot's fixed scale at index i of the effect's shared scale array, then uploads the
 * whole array as uSpotScales to the effect's own shader, ignoring the argument.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.graphics.RuntimeShader
import java.util.function.Consumer

class SpotScaleUpdater(
    private val renderEffect: RadialGradRenderEffect, private val spotIndex: Int, private val scale: Float
) : Consumer<RuntimeShader?> {
    /** Ustawia skalę spotu i aktualizuje shader. */
    override fun accept(shader: RuntimeShader?) {
        val scales = renderEffect.spotScales
        scales[spotIndex] = scale
        renderEffect.shader?.setFloatUniform("uSpotScales", scales)
    }
}
