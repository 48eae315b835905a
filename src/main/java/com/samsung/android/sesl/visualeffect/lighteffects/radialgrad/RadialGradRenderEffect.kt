package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.util.Log
import com.samsung.android.companionservice.oobe.find.PackageInfoCompat2
import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.ColorRenderer
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.ShaderParamUpdater

/**
 * Efekt renderowania Radial Gradient Effect.
 * Zarządza shaderem, listami pozycji, kolorów, skali oraz aktualizatorami parametrów spotów.
 * Rozszerza ColorRenderer o obsługę shadera oraz parametrów spotów.
 */
class RadialGradRenderEffect : ColorRenderer() {
    @JvmField
    var shader: RuntimeShader? = null
    var spotCount: Int = 0

    lateinit var spotData: FloatArray
    lateinit var spotColors: FloatArray
    lateinit var spotPositions: FloatArray
    lateinit var spotScales: FloatArray

    var blurRadius: Int = 0
    var bitmapDrawn = false

    /**
     * The bitmap lives in RadialGradResources and is shared by all instances. Destroying one
     * effect drops the shared reference without recycling the bitmap, which the others may still
     * draw, and the next loadResources decodes it again.
     */
    override fun destroy() {
        super.destroy()
        Log.i("VibeRenderEffectBase", "destroy")

        RadialGradResources.bitmap = null
        shader = null
    }

    override fun createRenderEffect(): RenderEffect {
        var result = shader?.let { PackageInfoCompat2.createShaderEffect(it) }

        // The blur wraps the shader effect, so a positive blurRadius requires a shader. A radius
        // of 0 or less returns the unblurred effect.
        if (blurRadius > 0) {
            result = RenderEffect.createBlurEffect(
                blurRadius.toFloat(),
                blurRadius.toFloat(),
                result!!,
                Shader.TileMode.MIRROR
            )
        }

        // A shader must be set; after destroy this throws NullPointerException.
        return result!!
    }

    override fun getShader(): RuntimeShader? {
        return shader
    }

    /**
     * Wczytuje zasoby bitmapowe efektu i dodaje aktualizator lightmapy do shadera.
     */
    override fun loadResources(context: Context) {
        // The bitmap is decoded once and reused by every instance until destroy clears it.
        if (RadialGradResources.bitmap == null) RadialGradResources.bitmap =
            BitmapFactory.decodeResource(context.resources, RadialGradResources.lightmapResId)
        if (!bitmapDrawn) RadialGradResources.bitmap?.let {
            addUpdater(
                ShaderParamUpdater(
                    this, it, 2
                )
            )
        }
    }

    companion object {
        /**
         * The values in a new array of the given size (SpotShaderConsumer's copies), zero-padded or
         * cut to fit.
         */
        @JvmStatic
        fun resizeArray(values: FloatArray, size: Int): FloatArray = values.copyOf(size)
    }
}
