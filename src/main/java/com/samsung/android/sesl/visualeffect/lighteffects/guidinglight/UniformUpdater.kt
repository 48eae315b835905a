/*
 * Sets one of two uniforms. Mode 0 writes a fixed dither variation of 0.07, and any other mode
 * writes roundRect as an int, 1 for true and 0 for false.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.graphics.RuntimeShader
import java.util.function.Consumer

class UniformUpdater(
    private val effect: GuidingLightEffect2,
    private val mode: Int
) : Consumer<Any?> {
    override fun accept(shader: Any?) {
        // Throws if the argument is not a RuntimeShader, yet the writes go to effect.shader.
        shader as RuntimeShader
        when (mode) {
            0 -> effect.shader?.setFloatUniform("uDitherVariation", 0.07f)
            else -> effect.shader?.setIntUniform("uRoundRectShape", if (effect.roundRect) 1 else 0)
        }
    }
}
