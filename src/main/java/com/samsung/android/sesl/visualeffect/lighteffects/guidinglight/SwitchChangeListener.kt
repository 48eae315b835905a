package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.graphics.RuntimeShader
import java.util.function.Consumer

/**
 * Writes one float parameter of the guiding light shader; kind is the parameter's index (0 is the
 * scale, 4 the spread, 11 and 7 the touch offset). The shader argument is only type-checked: the
 * value goes to the effect's own shader, as the other guiding light updaters do.
 */
class SwitchChangeListener(
    private val effect: GuidingLightEffect2,
    private val value: Float,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(shader: Any?) {
        shader as RuntimeShader
        if (kind == 0) {
            effect.lastValue = value
        }
        effect.shader?.setFloatUniform("uParam$kind", value)
    }
}
