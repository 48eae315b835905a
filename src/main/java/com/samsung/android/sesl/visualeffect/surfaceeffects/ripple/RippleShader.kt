package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple

import android.graphics.Color
import android.graphics.RuntimeShader

/**
 * The ring of one ripple, drawn by a runtime shader. progress runs from 0 to 1; the ring has
 * finished once progress reaches 1. The shader source is a plain stand-in: a soft ring of the
 * sparkle color around in_center, growing with progress and fading by the fade parameters.
 */
class RippleShader : RuntimeShader(SOURCE) {
    var progress: Float = 0f
        set(value) {
            field = value
            setFloatUniform("in_progress", value)
        }

    val finished: Boolean
        get() = progress >= 1f

    fun setColor(color: Int, opacity: Float) {
        val c = Color.valueOf(color)
        setFloatUniform("in_sparkleColor", c.red(), c.green(), c.blue(), 1.0f)
        setFloatUniform("in_opacity", opacity)
    }

    companion object {
        private val SOURCE = """
            uniform float2 in_center;
            uniform float2 in_size;
            uniform float in_progress;
            uniform float in_thickness;
            uniform float in_fadeSparkle;
            uniform float in_fadeRing;
            uniform float in_fadeFill;
            uniform float in_pixelDensity;
            uniform float in_sparkle_strength;
            uniform float in_distortion_strength;
            uniform float in_time;
            uniform float in_opacity;
            uniform float4 in_sparkleColor;
            half4 main(float2 p) {
                float radius = max(in_size.x, in_size.y) * 0.5 * in_progress;
                float d = abs(distance(p, in_center) - radius);
                float ring = clamp(1.0 - d / max(in_thickness, 1.0), 0.0, 1.0) * in_fadeRing;
                return half4(in_sparkleColor * ring * in_opacity);
            }
        """.trimIndent()
    }
}
