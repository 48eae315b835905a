/*
 * Inflates processing_effect_view and pairs its sparkle MultiRippleView with a
 * MultiRippleController and a Lottie view. startSparkleAnimation launches a coroutine in the
 * caller's scope that starts one sparkle every sparkleInterval. Each sparkle is built by
 * createSparkleConfig from the view's current properties, so changes made mid-run affect only
 * later sparkles. The caller holds the returned Job and must cancel it to end the unbounded mode.
 * maskPath and the count listener are passed straight through to the sparkle view.
 */
package com.samsung.android.sesl.visualeffect

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.PathInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.FadeParams
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.MultiRippleController
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.MultiRippleView
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.SparkleConfig
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.SparkleParams
import java.util.Random
import java.util.function.Consumer
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProcessingEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EffectView(
    context,
    attrs,
) {
    internal val sparkleView: MultiRippleView
    internal val sparkleController: MultiRippleController
    lateinit var processingLottieView: LottieAnimationView

    /**
     * Inflating with this as the root attaches the layout's children, so the findViewById lookups
     * only work after this call.
     */
    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.processing_effect_view,
                this,
            )

        sparkleView = findViewById(R.id.sparkle_view)
        sparkleController = MultiRippleController(sparkleView)
        processingLottieView = findViewById(R.id.lottie_view)
    }

    /**
     * Sparkle animation interval(milliseconds)
     * minimum supported interval is 100 milliseconds
     */
    var sparkleInterval: Long = 470
        set(value) {
            // An error is logged for any value up to and including 100. The stored value is
            // clamped, so 50 is stored as 100.
            if (value <= 100) {
                Log.e("EffectView", "interval is too low. minimum supported interval is 100")
            }

            field = max(100, value)
        }

    var sparkleSizeScale: Float = 1.0f

    /**
     * Sparkle animation duration in milliseconds
     */
    var sparkleDuration: Long = 3100

    var sparkleFadeParams: FadeParams = FadeParams(0f, 0.5f, 0.15f, 1f)

    /**
     * Sparkle color value
     */
    var sparkleColor: Int = Color.parseColor("#FF0000")

    /**
     * Sparkle transparency strength
     */
    var sparkleStrength: Float = 0.45f

    /**
     * @see [MultiRippleView.setAnimationCountChangeListener]
     */
    var onSparkleCountUpdatedListener: Consumer<Int>? = null
        set(value) {
            // Forwarded to the sparkle view before being stored, so the getter returns the
            // listener that was last forwarded.
            sparkleView.setAnimationCountChangeListener(value)
            field = value
        }

    /**
     * Has no storage of its own; it reads and writes sparkleView.maskPath.
     */
    var maskPath: Path?
        get() = sparkleView.maskPath
        set(value) {
            sparkleView.maskPath = value
        }

    /**
     * When duration is positive, the count is duration divided by the interval, truncated and at
     * least 1. For example, 2000 / 470 gives 4 sparkles spread over about 1880 ms. A zero or
     * negative duration loops until the Job is cancelled, and delay is where that cancellation
     * takes effect.
     */
    internal fun startSparkleAnimation(scope: CoroutineScope): Job = scope.launch {
        if (duration > 0) {
            val sparkleCount =
                max(1, (duration / sparkleInterval).toInt())
            repeat(sparkleCount) {
                sparkleController.startRipple(createSparkleConfig(this@ProcessingEffectView))
                delay(sparkleInterval)
            }
        } else {
            while (true) {
                sparkleController.startRipple(createSparkleConfig(this@ProcessingEffectView))
                delay(sparkleInterval)
            }
        }
    }

    companion object {
        /**
         * Before layout, a zero width or height logs a warning and places the sparkle at 0,0.
         * Otherwise the position is a random pixel in [0, width) by [0, height). The size is a
         * random integer in 250dp to 500dp converted to pixels, which is 500..1000 at density 2.
         * hypot(s, s) equals s·√2, so 500 becomes about 707.1, and that is used as both the start
         * and end radius. The frame rate is null under the HIGH policy.
         */
        internal fun createSparkleConfig(view: ProcessingEffectView): SparkleConfig {
            var posX = 0f
            var posY = 0f
            if (view.sparkleView.width > 0 && view.sparkleView.height > 0) {
                posX = Random().nextInt(view.sparkleView.width).toFloat()
                posY = Random().nextInt(view.sparkleView.height).toFloat()
            } else {
                Log.w(
                    "EffectView",
                    "wrong sparkle view size is detected. (w=${view.sparkleView.width}, h=${view.sparkleView.height})",
                )
            }

            val w = (250f * view.context.resources.displayMetrics.density).roundToInt()
            val h = (500f * view.context.resources.displayMetrics.density).roundToInt()
            val finalSize = (w..h).random().toFloat()
            val finalSizeInPixels = Math.hypot(finalSize.toDouble(), finalSize.toDouble()).toFloat()

            return SparkleConfig(
                params = SparkleParams(
                    frameRate = view.requestedEffectFrameRate,

                    duration = view.sparkleDuration, // animation total duration
                    posX = posX,
                    posY = posY,
                    offsetX = Random().nextInt(400) - 200f, // range -200f to 199f
                    offsetY = Random().nextInt(400) - 200f, // range -200f to 199f
                    scale = view.sparkleSizeScale,
                    startRadius = finalSizeInPixels,
                    endRadius = finalSizeInPixels,

                    strokeWidth = view.context.resources.displayMetrics.density * 1.3f,
                    color = view.sparkleColor,
                    opacity = view.sparkleStrength,
                    fadeParams = view.sparkleFadeParams,
                    interpolator = PathInterpolator(0.22f, 0.5f, 0.2f, 1f),
                ),
            )
        }
    }
}
