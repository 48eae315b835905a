/*
 * Applies an optional tint shader to the effect's shader. With no tint shader it zeroes
 * uTintShaderSize and leaves the tintShader input as it was. Otherwise it binds the shader and
 * sets its size.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.graphics.PointF
import android.graphics.RuntimeShader
import android.graphics.Shader
import java.util.function.Consumer

class TintShaderUpdater(
    private val effect: GuidingLightEffect2,
    private val tintShader: Shader?,
    private val tintShaderSize: PointF?
) : Consumer<Any?> {
    override fun accept(shader: Any?) {
        shader as RuntimeShader
        effect.shader?.let { targetShader ->
            if (tintShader == null) {
                targetShader.setFloatUniform("uTintShaderSize", 0f, 0f)
            } else {
                targetShader.setInputShader("tintShader", tintShader)
                // A missing size becomes (0, 0) even when a shader is bound.
                targetShader.setFloatUniform("uTintShaderSize", tintShaderSize?.x ?: 0f, tintShaderSize?.y ?: 0f)
            }
        }
    }
}
