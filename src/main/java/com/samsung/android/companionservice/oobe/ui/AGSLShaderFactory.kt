package com.samsung.android.companionservice.oobe.ui

import android.graphics.Matrix
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The two AGSL shaders of the paragraph transition: a lens-like distortion of the view's content
 * around a center point, and a color transition that fades a text chunk from its base color into
 * a horizontal start-to-end gradient as alpha goes from 0 to 1. Their uniforms are set through the
 * RuntimeShader extensions below.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object AGSLShaderFactory {
    private const val DISTORTION_SHADER = """
        uniform shader uContent;
        uniform float2 uResolution;
        uniform float2 uCenter;
        uniform float uRadius;
        uniform float uStrength;

        half4 main(float2 coord) {
            float2 offset = coord - uCenter;
            float dist = length(offset);
            // Pixels inside the radius are pulled toward the center, most strongly at the center.
            float falloff = dist < uRadius ? 1.0 - dist / uRadius : 0.0;
            float2 source = clamp(coord - offset * falloff * uStrength, float2(0.0), uResolution);
            return uContent.eval(source);
        }
    """

    private const val COLOR_SHADER = """
        uniform float2 uResolution;
        uniform float uAlpha;
        layout(color) uniform half4 uBaseColor;
        layout(color) uniform half4 uStartColor;
        layout(color) uniform half4 uEndColor;

        half4 main(float2 coord) {
            float t = clamp(coord.x / max(uResolution.x, 1.0), 0.0, 1.0);
            half4 gradient = mix(uStartColor, uEndColor, t);
            return mix(uBaseColor, gradient, uAlpha);
        }
    """

    fun createDistortionShader(): RuntimeShader = RuntimeShader(DISTORTION_SHADER)

    fun createColorShader(): RuntimeShader = RuntimeShader(COLOR_SHADER)
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setResolution(width: Float, height: Float) = setFloatUniform("uResolution", width, height)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setCenter(x: Float, y: Float) = setFloatUniform("uCenter", x, y)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setRadius(radius: Float) = setFloatUniform("uRadius", radius)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setStrength(strength: Float) = setFloatUniform("uStrength", strength)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setAlpha(alpha: Float) = setFloatUniform("uAlpha", alpha)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setBaseColor(color: Int) = setColorUniform("uBaseColor", color)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setStartColor(color: Int) = setColorUniform("uStartColor", color)

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setEndColor(color: Int) = setColorUniform("uEndColor", color)

/** Places the shader's origin, as the caller's translation matrix says. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.setMatrix(matrix: Matrix) = setLocalMatrix(matrix)

/** The distortion applied to the view's own drawing, which the shader reads as uContent. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun RuntimeShader.toRenderEffect(): RenderEffect = RenderEffect.createRuntimeShaderEffect(this, "uContent")
