package com.samsung.android.sesl.visualeffect.surfaceeffects.turbulencenoise

import android.graphics.RuntimeShader

/**
 * The turbulence noise TurbulenceNoiseView paints with. The shader source is a plain stand-in: a
 * soft moving noise of one color, its grid scaled by in_gridNum and moved by in_time.
 */
class ComplicationValue : RuntimeShader(SOURCE) {
    companion object {
        private val SOURCE = """
            uniform float2 in_size;
            uniform float in_gridNum;
            uniform float in_time;
            uniform float in_opacity;
            uniform half4 in_color;
            half4 main(float2 p) {
                float2 uv = p / max(in_size, float2(1.0)) * max(in_gridNum, 1.0);
                float n = 0.5 + 0.5 * sin(uv.x * 6.2831 + in_time) * cos(uv.y * 6.2831 - in_time);
                return in_color * n * in_opacity;
            }
        """.trimIndent()
    }
}
