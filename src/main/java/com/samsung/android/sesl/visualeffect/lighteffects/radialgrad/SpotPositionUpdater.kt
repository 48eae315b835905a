/*
 * Writes one spot's fixed x and y into the effect's shared position array at slots 2i and 2i+1 and
 * uploads the whole array as uSpotPositions.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.graphics.PointF
import android.graphics.RuntimeShader
import java.util.function.Consumer

class SpotPositionUpdater(
    private val renderEffect: RadialGradRenderEffect,
    private val spotIndex: Int,
    private val position: PointF
) : Consumer<RuntimeShader?> {
    /** Ustawia pozycję spotu i aktualizuje shader. */
    override fun accept(shader: RuntimeShader?) {
        val positions = renderEffect.spotPositions
        positions[spotIndex * 2] = position.x
        positions[spotIndex * 2 + 1] = position.y
        // The effect's own shader is used, not the argument, and the upload is skipped when it is
        // null.
        renderEffect.shader?.setFloatUniform("uSpotPositions", positions)
    }
}
