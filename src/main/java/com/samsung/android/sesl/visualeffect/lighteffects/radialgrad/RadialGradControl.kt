/*
 * Builds a radial gradient render effect from a RadialGradConfig and drives it. createEffects
 * creates the effect with empty spot arrays and queues shader updaters for the light map, buffer
 * size, background colour, spot count and each spot's enabled flag, colour, scale and position. It
 * then asks buildSpotAnimators for each spot's wiggle animators. These read the spot's current
 * values from the effect's arrays and push new ones through listeners keyed "position", "scale"
 * and "color".
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.util.Size
import com.samsung.android.companionservice.oobe.find.PackageInfoCompat2
import com.samsung.android.sesl.visualeffect.lighteffects.common.config.AnimatableAttribute
import com.samsung.android.sesl.visualeffect.lighteffects.common.config.EffectConfig
import com.samsung.android.sesl.visualeffect.lighteffects.common.control.EffectControl
import com.samsung.android.sesl.visualeffect.lighteffects.common.control.LightEffectController
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.ShaderParamUpdater
import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.ShaderUniformConsumer
import kotlin.random.Random

/**
 * Kontroler efektu Radial Gradient Effect.
 * Zarządza konfiguracją SpotConfig i ustawia parametry shadera.
 */
class RadialGradControl(context: Context, config: EffectConfig) :
    LightEffectController(context, config), EffectControl {
    var bufferSize: Size = Size(0, 0)
    var listeners: ArrayList<Any>? = ArrayList()

    /** The spot light's render effect; null once the control is released. */
    fun currentEffect(): RadialGradRenderEffect? = getPrimaryEffect() as RadialGradRenderEffect?

    /**
     * Runs the spot light again, or stops it and draws it once as it stands.
     */
    fun refresh(running: Boolean) {
        if (running) {
            start()
        } else {
            stop()
            for (effect in shaderEffects) {
                effect.updateFrame(true)
            }
        }
    }

    override fun createEffects(appContext: Context, config: EffectConfig): Pair<RadialGradRenderEffect, ArrayList<ValueAnimator>> {
        // Any other EffectConfig subtype fails here with ClassCastException.
        val c = (config as RadialGradConfig)

        // The spot arrays start empty, but SpotPositionUpdater and SpotScaleUpdater write into
        // them by spot index, so those arrays must be sized to the spot count before the updaters
        // run.
        val effect = RadialGradRenderEffect().apply {
            shader = PackageInfoCompat2.createShader()
            spotData = floatArrayOf()
            spotColors = floatArrayOf()
            spotPositions = floatArrayOf()
            spotScales = floatArrayOf()
            blurRadius = c.blurRadius
            enabled = true
        }

        c.radialMap?.let { effect.addUpdater(ShaderParamUpdater(effect, it, 2)) }
        c.drawingBufferSize?.let {
            effect.addUpdater(ShaderUniformConsumer(effect, it.width, it.height))
        }

        effect.addUpdater(SpotShaderConsumer(c.backgroundColor, effect))

        val spots = c.spotConfigs
        val spotCount = spots.size
        // A new effect has spotCount 0, so this holds for any non-empty list, and the count
        // updater is queued ahead of the per-spot ones; with no spots it is never queued.
        if (effect.spotCount != spotCount) {
            effect.spotCount = spotCount
            effect.addUpdater(SpotShaderConsumer(effect, spotCount))
        }
        // Colours take four floats per spot and positions two, so spot 2 owns colour slots 8 to 11
        // and position slots 4 and 5.
        spots.withIndex().forEach { (idx, spot) ->
            effect.addUpdater(SpotEnabledConsumer(effect, idx, spot.enabled))
            effect.addUpdater(ShaderUniformConsumer(spot.color, effect, idx))
            effect.addUpdater(SpotScaleUpdater(effect, idx, spot.scale))
            effect.addUpdater(SpotPositionUpdater(effect, idx, spot.position))
        }

        val anims = arrayListOf<ValueAnimator>()
        spots.withIndex().forEach { (idx, spot) ->
            anims += buildSpotAnimators(spot, effect, idx)
        }

        return Pair(effect, anims)
    }

    /**
     * Tworzy zestaw ValueAnimatorów dla konkretnego SpotConfig.
     * Obsługuje wariacje pozycji, skali oraz koloru w zależności od parametrów WiggleAnimationConfig.
     */
    internal fun buildSpotAnimators(
        spot: SpotConfig,
        effect: RadialGradRenderEffect,
        idx: Int,
        withoutColor: Boolean = false
    ): ArrayList<ValueAnimator> {
        // Stays empty when the spot has no wiggle config, so such a spot gets no animation.
        val list = arrayListOf<ValueAnimator>()
        spot.wiggle?.let { wiggle ->
            Color.argb(
                effect.spotColors[idx * 4 + 3],
                effect.spotColors[idx * 4],
                effect.spotColors[idx * 4 + 1],
                effect.spotColors[idx * 4 + 2],
            )
            // Start values come from the effect's arrays, not the config, so each wiggle begins
            // from the value the effect currently holds.
            val currentPosition = PointF(effect.spotPositions[idx * 2], effect.spotPositions[idx * 2 + 1])
            val currentScale = effect.spotScales[idx]

            // With withoutColor the map gets no "color" entry, and the colour animator below is
            // then skipped.
            val colorListener =
                if (withoutColor) null else ColorListenerAdapter(ShaderUniformListener(effect, idx))
            // Receives this control, the spot, the effect and the index (the same inputs as this
            // method) and becomes the end listener of the movement animator.
            val onEnd = WiggleRestartListener(this, spot, effect, idx)


            val wiggleUpdatePosition = SpotPositionListener(effect, idx)
            val wiggleUpdateScale = SpotScaleListener(effect, idx)

            val wiggleUpdateMap = hashMapOf<String, (Any?) -> Unit>(
                "position" to PositionListenerAdapter(wiggleUpdatePosition),
                "scale" to ScaleListenerAdapter(wiggleUpdateScale)
            )


            colorListener?.let { wiggleUpdateMap["color"] = it }
            val startPos = spot.position

            // Each target is the configured value plus delta times a factor in [-1, 1). With
            // deltaPosition 0.2 and nextFloat 0.25, multip is -0.5 and the x target is startPos.x
            // - 0.1. The x and y targets draw independent factors, and a null delta leaves the
            // holder null.
            val px = wiggle.deltaPosition?.let {
                val random = Random.nextFloat()
                val multip = (random - 0.5f) * 2 //range -1 to 1
                WiggleAnimationConfig.createKeyframeHolder(wiggle, "x", currentPosition.x, startPos.x + it * multip)
            }
            val py = wiggle.deltaPosition?.let {
                val random = Random.nextFloat()
                val multip = (random - 0.5f) * 2
                WiggleAnimationConfig.createKeyframeHolder(wiggle, "y", currentPosition.y, startPos.y + it * multip)
            }


            val ps = wiggle.deltaScale?.let {
                val random = Random.nextFloat()
                val multip = (random - 0.5f) * 2
                WiggleAnimationConfig.createKeyframeHolder(wiggle, "scale", currentScale, spot.scale + it * multip)
            }


            // Plays once (repeatCount 0), over wiggle.interval milliseconds with the wiggle
            // interpolator.
            val anim = ValueAnimator.ofPropertyValuesHolder(px, py, ps).apply {
                repeatCount = 0
                repeatMode = ValueAnimator.RESTART
                interpolator = wiggle.interpolation
                duration = wiggle.interval

                // This is the frame interval in nanoseconds: at 60 fps it is 1,000,000,000 / 60,
                // about 16,666,666 ns.
                val interval = (1000_000_000 / wiggle.fps).toInt()
                var anims = Array<Long>(2) { 0L }
                var index = 0
                // Both timestamps are seeded one interval in the past and handed to
                // WiggleUpdateListener with the interval and the listener map.
                anims[index++] = System.nanoTime() - interval
                anims[index++] = System.nanoTime() - interval

                addUpdateListener(
                    WiggleUpdateListener(
                        wiggle,
                        anims,
                        interval,
                        wiggleUpdateMap,
                        this
                    )
                )
                addListener(AnimatorEndListener(onEnd))
            }

            // Built only when the wiggle has a target colour and a colour listener exists. It runs
            // from spot.color to that colour with the same interval and interpolator as the
            // movement.
            val colorAnim = wiggle.changeColor?.let {
                if (wiggleUpdateMap["color"] == null) return@let null
                val startColor = android.graphics.Color.valueOf(spot.color)
                val endColor = android.graphics.Color.valueOf(it)
                val onAnimation = ColorUpdateListener(wiggleUpdateMap)

                val animator = AnimatableAttribute(
                    wiggle.interval,
                    startColor,
                    endColor,
                    wiggle.interpolation,
                    onAnimation
                )
                animator.createAnimator(null)
            }
            list += anim
            colorAnim?.let { list += it }
        }
        return list
    }
}
