package com.samsung.android.companionservice.oobe.ui

import android.graphics.Matrix
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import androidx.annotation.RequiresApi

/**
 * The two AGSL shaders of the paragraph transition: a lens-like distortion of the view's content
 * around a center point, and a color transition that fades a text chunk from its base color into
 * a horizontal start-to-end gradient as alpha goes from 0 to 1. Their uniforms are set through the
 * RuntimeShader extensions below.
 */
@RequiresApi(33)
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

@RequiresApi(33)
fun RuntimeShader.setResolution(width: Float, height: Float) = setFloatUniform("uResolution", width, height)

@RequiresApi(33)
fun RuntimeShader.setCenter(x: Float, y: Float) = setFloatUniform("uCenter", x, y)

@RequiresApi(33)
fun RuntimeShader.setRadius(radius: Float) = setFloatUniform("uRadius", radius)

@RequiresApi(33)
fun RuntimeShader.setStrength(strength: Float) = setFloatUniform("uStrength", strength)

@RequiresApi(33)
fun RuntimeShader.setAlpha(alpha: Float) = setFloatUniform("uAlpha", alpha)

@RequiresApi(33)
fun RuntimeShader.setBaseColor(color: Int) = setColorUniform("uBaseColor", color)

@RequiresApi(33)
fun RuntimeShader.setStartColor(color: Int) = setColorUniform("uStartColor", color)

@RequiresApi(33)
fun RuntimeShader.setEndColor(color: Int) = setColorUniform("uEndColor", color)

/** Places the shader's origin, as the caller's translation matrix says. */
@RequiresApi(33)
fun RuntimeShader.setMatrix(matrix: Matrix) = setLocalMatrix(matrix)

/** The distortion applied to the view's own drawing, which the shader reads as uContent. */
@RequiresApi(33)
fun RuntimeShader.toRenderEffect(): RenderEffect = RenderEffect.createRuntimeShaderEffect(this, "uContent")
