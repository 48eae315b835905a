/*
 * Writes one value into a renderer's runtime shader, choosing by kind. Kind 0 takes a Point as the
 * border width, kind 1 takes a Color as the RGBA light color, and any other kind takes a Bitmap as
 * a light-map input plus its size. Each branch casts both target and value, so a kind paired with
 * the wrong value or renderer type throws ClassCastException when accept runs. Uniforms go to the
 * target's own shader field and are skipped when that field is null.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RuntimeShader
import android.graphics.Shader
import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.ColorRenderer
import com.samsung.android.sesl.visualeffect.lighteffects.radialgrad.RadialGradRenderEffect
import java.util.function.Consumer

/**
 * A specialized listener that maps configuration values to shader uniforms.
 * It uses a 'kind' code to determine which shader parameter to populate.
 */
class ShaderParamUpdater(
    private val target: ColorRenderer,
    private val value: Any,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(shader: Any?) {
        shader as RuntimeShader
        when (kind) {
            0 -> {
                target as GuidingLightEffect2
                val size = value as Point
                target.shader?.setFloatUniform("uBorderWidth", size.x.toFloat(), size.y.toFloat())
            }
            1 -> {
                target as GuidingLightEffect2
                val color = value as Color
                // Components come back as floats in the color's space. For an sRGB opaque red this
                // gives (1, 0, 0, 1).
                target.shader?.setFloatUniform("uLightColor", color.red(), color.green(), color.blue(), color.alpha())
            }
            else -> {
                target as RadialGradRenderEffect
                val bmp = value as Bitmap
                // With DECAL tiling, samples outside the bitmap read as transparent instead of
                // repeating or clamping.
                target.shader?.setInputBuffer("spotLightMapShader", BitmapShader(bmp, Shader.TileMode.DECAL, Shader.TileMode.DECAL))
                target.shader?.setFloatUniform("uLightMapSize", bmp.width.toFloat(), bmp.height.toFloat())
                // The flag is set after both writes, whether or not the shader was present.
                target.bitmapDrawn = true
            }
        }
    }
}
