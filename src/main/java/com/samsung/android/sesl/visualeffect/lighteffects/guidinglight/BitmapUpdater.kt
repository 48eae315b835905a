package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.RuntimeShader
import android.graphics.Shader
import java.util.function.Consumer

/**
 * Binds the light map to the guiding light shader: kind 0 sets the map as an input shader, any
 * other kind writes its size.
 */
class BitmapUpdater(
    private val effect: GuidingLightEffect2,
    private val bitmap: Bitmap,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(shader: Any?) {
        shader as RuntimeShader
        when (kind) {
            0 -> effect.shader?.setInputBuffer(
                "lightMap",
                BitmapShader(bitmap, Shader.TileMode.DECAL, Shader.TileMode.DECAL)
            )
            else -> effect.shader?.setFloatUniform("uLightMapSize", bitmap.width.toFloat(), bitmap.height.toFloat())
        }
    }
}
