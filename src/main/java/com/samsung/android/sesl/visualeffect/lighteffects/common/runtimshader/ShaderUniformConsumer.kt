/*
 * Consumer used with a renderer's shader that sets one uniform, chosen by which constructor built
 * it. Kind 0 writes uSize as (value, index); kind 1 writes a color into one spot of uSpotColors.
 * Both branches use the target's own shader, not the accepted argument, and skip the upload when
 * that shader is null.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader

import android.graphics.Color
import android.graphics.RuntimeShader
import com.samsung.android.sesl.visualeffect.lighteffects.radialgrad.RadialGradRenderEffect
import java.util.function.Consumer

class ShaderUniformConsumer private constructor(val kind: Int, val value: Int, val index: Int, val target: ColorRenderer) : Consumer<RuntimeShader> {

    constructor(value: Int, target: RadialGradRenderEffect, index: Int) : this(1, value, index, target)
    constructor(target: ColorRenderer, value: Int, index: Int) : this(0, value, index, target)

    override fun accept(shader: RuntimeShader) {
        when (this.kind) {
            0 -> {
                (this.target as ColorRenderer).getShader()?.setFloatUniform("uSize", this.value.toFloat(), this.index.toFloat())
            }
            else -> {
                val renderEffect = this.target as RadialGradRenderEffect
                val color = Color.valueOf(this.value)
                val spotColors = renderEffect.spotColors
                // Each spot takes four floats in RGBA order, so index 2 fills slots 8 to 11 before
                // the whole array is uploaded.
                val start = this.index * 4
                spotColors[start] = color.red()
                renderEffect.spotColors[start + 1] = color.green()
                renderEffect.spotColors[start + 2] = color.blue()
                renderEffect.spotColors[start + 3] = color.alpha()
                renderEffect.shader?.setFloatUniform("uSpotColors", renderEffect.spotColors)
            }
        }
    }
}
