/*
 * Drives a guiding-light effect from a runtime shader. Its uniforms and light-map inputs are
 * written by consumer objects passed to enqueue, not set directly. The init block passes the
 * startup set: the shape flag, two center points, the default scale, many numeric parameters, the
 * color, the dither, a random value and an empty tint. Later, updateSpread and setSpread pass
 * single value updates. loadResources decodes the shared light-map bitmap and passes it to two
 * bitmap updaters, and destroy clears the shader and that bitmap, so createRenderEffect then
 * returns null.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.util.Log
import android.view.View
import com.samsung.android.companionservice.oobe.find.PackageInfoCompat2
import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.ColorRenderer
import kotlin.random.Random

/**
 * Guiding light render effect; its runtime shader uniforms are set through queued updates.
 */
class GuidingLightEffect2(
    roundRectShape: Boolean
) : ColorRenderer() {

    val roundRect = roundRectShape

    var lastValue: Float? = null

    @JvmField
    var shader: RuntimeShader? = PackageInfoCompat2.createRuntimeShader()

    override fun getShader(): RuntimeShader? = shader

    init {
        // Random.nextFloat is in [0, 1), so this lies in [0, 10000); for example, 0.12345 gives
        // 1234.5.
        val nextFloat = (Random.nextFloat() * 10000)
        // Values below 1 are raised to 1, so the result is never 0. For example, 0.5 becomes 1 and
        // 1234.5 stays 1234.5, which toLong then truncates to 1234.
        val randomDuration = if (nextFloat < 1) 1f else nextFloat
        val randomDur = randomDuration.toLong()
        enqueue(UniformUpdater(this, 1))
        enqueue(AppsMainPresenter(this, PointF(0.5f, 0.5f), 0))
        val defaultValue = GuidingLightDefaults.defaultScale
        // Uses the same lastValue check as updateSpread, so the default scale goes through the
        // same kind-0 update that spread changes later use.
        if (null == lastValue || lastValue?.compareTo(defaultValue) != 0) {
            enqueue(SwitchChangeListener(this, defaultValue, 0))
        }
        enqueue(SwitchChangeListener(this, 1.15f, 13))
        setSpread(1.0f)
        enqueue(SwitchChangeListener(this, 0.9f, 2))
        enqueue(AppsMainPresenter(this, GuidingLightDefaults.center, 1))
        enqueue(SwitchChangeListener(this, 1.92f, 11))
        enqueue(ShaderParamUpdater(this, Color.valueOf(GuidingLightDefaults.defaultColor), 1))
        enqueue(SwitchChangeListener(this, 0.28f, 8))
        enqueue(SwitchChangeListener(this, 0.28f, 9))
        enqueue(SwitchChangeListener(this, 1.25f, 10))
        enqueue(SwitchChangeListener(this, 36f, 1))
        enqueue(SwitchChangeListener(this, 0.48f, 16))
        enqueue(SwitchChangeListener(this, 1.82f, 7))
        enqueue(SwitchChangeListener(this, 0.0f, 3))
        // The whole-number random value is passed as a float under kind 6.
        enqueue(SwitchChangeListener(this, randomDur.toFloat(), 6))
        enqueue(UniformUpdater(this, 0))
        enqueue(SwitchChangeListener(this, 48f, 15))
        enqueue(TintShaderUpdater(this, null, null))
    }

    override fun updateSpread(view: View, f: Float) {
        // An update is passed on unless lastValue equals f under Float.compareTo. That comparison
        // treats NaN as equal to NaN and treats 0.0 as different from -0.0.
        if (null == lastValue || lastValue?.compareTo(f) != 0) {
            enqueue(SwitchChangeListener(this, f, 0))
        }
    }

    fun setSpread(f: Float) {
        enqueue(SwitchChangeListener(this, f, 4))
    }


    override fun createRenderEffect(): RenderEffect? {
        return shader?.let { PackageInfoCompat2.createRenderEffect(it) }
    }

    override fun destroy() {
        super.destroy()
        Log.i("VibeRenderEffectBase", "destroy")
        val bitmapResId = GuidingLightDefaults.lightmapResId
        // The light map is shared through GuidingLightDefaults, so another effect may still draw
        // it and it is not recycled here. Clearing it lets the next loadResources decode it again.
        GuidingLightDefaults.bitmap = null
        // Cleared after super.destroy. Updaters that run later find a null shader and skip their
        // writes through the safe calls.
        shader = null
    }

    override fun loadResources(context: Context) {
        // The bitmap is decoded only while the shared field is empty, so several effects can reuse
        // one decode.
        if (GuidingLightDefaults.bitmap == null) {
            GuidingLightDefaults.bitmap = BitmapFactory.decodeResource(context.resources, GuidingLightDefaults.lightmapResId)
        }
        val bitmap = GuidingLightDefaults.bitmap
        // decodeResource can return null, and in that case no bitmap updater is passed on.
        if (bitmap != null) {
            enqueue(BitmapUpdater(this, bitmap, 0))
            enqueue(BitmapUpdater(this, bitmap, 1))
        }
    }
}
