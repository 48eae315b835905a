package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.graphics.PointF
import android.graphics.RuntimeShader
import java.util.function.Consumer

/**
 * Writes a point parameter of the guiding light shader: kind 0 is the light's position, 1 its
 * center.
 */
class AppsMainPresenter(
    private val effect: GuidingLightEffect2,
    private val point: PointF,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(shader: Any?) {
        shader as RuntimeShader
        val name = if (kind == 0) "uPosition" else "uCenter"
        effect.shader?.setFloatUniform(name, point.x, point.y)
    }
}
