package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import com.samsung.android.sesl.visualeffect.DrawableIds
import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.State
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.AnimationFactory.Companion.AnimationType
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightEffect.HideAnimationType
import com.samsung.android.sesl.visualeffect.lighteffects.radialgrad.PresetEffectColor
import com.samsung.android.sesl.visualeffect.lighteffects.radialgrad.RadialGradConfig
import com.samsung.android.sesl.visualeffect.lighteffects.radialgrad.RadialGradControl
import com.samsung.android.sesl.visualeffect.lighteffects.radialgrad.RadialGradManager

/**
 *  A controller for the guiding light effect and its surrounding spot light.
 *  @property effectControl The [GuidingLightControl] that drives the guiding light.
 *  @property initialState The initial state of the spot light colors.
 *  @property config The configuration of the effect.
 *  @property hiding Flag that [hide] requires to be set; it is cleared once the effect is hidden.
 *  @property fadeAnimator A [ValueAnimator] for the hide animation.
 *  @property animators An ArrayList of [ValueAnimator] for various animations.
 */
class GuidingLightEffectController(
    context: Context?,
    view: FrameLayout?,
    config: DataSourceKey
) {
    companion object {
        private val CENTER = PointF(0.5f, 0.5f)
    }

    private val TAG: String = "GuidingLightEffect"
    var container: FrameLayout? = view
    var context: Context? = context
    val config: DataSourceKey = config
    var hiding: Boolean = false
    val animators: ArrayList<ValueAnimator?> = arrayListOf(null, null, null)
    val initialState: PresetEffectColor.State = PresetEffectColor.State.Common
    var fadeAnimator: ValueAnimator? = null
    val effectControl: GuidingLightControl
    val spotManager: RadialGradManager
    val spotEffect: RadialGradControl

    init {
        // Both checks run before anything that depends on them is built. A null view or context
        // therefore fails with IllegalArgumentException rather than a later NullPointerException.
        if (container == null) {
            throw IllegalArgumentException("View is null")
        }

        if (this.context == null) {
            throw IllegalArgumentException("Context is null")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            container!!.requestedFrameRate = View.REQUESTED_FRAME_RATE_CATEGORY_HIGH
        }

        // This overwrites the shape on the caller's config object, so the caller sees RoundRect
        // afterwards.
        config.shape = GuidingLightConfig.Shape.RoundRect

        Log.i(
            TAG,
            "initialize version: 2.0.36 view size:${container!!.width}x${container!!.height} config:${config}"
        )

        effectControl = GuidingLightControl(this.context!!, this.config)

        // register the view with every render effect and start the ones not yet running
        val targetView = container!!
        effectControl.views.add(targetView)
        for (effect in effectControl.effects) {
            val viewContext = targetView.context
            // Each effect is initialized only once, with the application context rather than the
            // view's own context.
            if (!effect.initialized) {
                effect.initialize(viewContext.applicationContext)
                effect.initialized = true
            }
            // The layout listener is attached only when this view is newly added and the effect
            // has no observer yet. A dead observer is reset to null so that a later registration
            // can try again.
            if (effect.views.add(targetView) && effect.observer == null) {
                val viewTreeObserver = targetView.viewTreeObserver
                effect.observer = viewTreeObserver
                if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                    effect.observer?.addOnGlobalLayoutListener(effect.globalLayoutListener)
                    val observerHash = effect.observer?.hashCode()
                    val viewHash = targetView.hashCode()
                    Log.i(
                        "VibeRenderEffectBase",
                        "addOnGlobalLayoutListener observer: $observerHash view: $viewHash"
                    )
                } else {
                    effect.observer = null
                }
            }
            // Effects that are already running are left alone rather than restarted.
            if (effect.state != State.RUNNING) {
                effect.start()
            }
        }

        // around spot light
        spotManager = RadialGradManager()
        spotManager.listeners = ArrayList()
        val spotContext = this.context!!
        val spotScale = this.config.spotScale
        // The lightmap is stored on RadialGradManager rather than on this instance, so it is
        // decoded once and shared by every controller.
        if (RadialGradManager.lightmap == null) {
            RadialGradManager.lightmap =
                BitmapFactory.decodeResource(spotContext.resources, DrawableIds.lightmap)
        }
        // The alpha byte 0x4D is 77 of 255, which makes the base color about 30 percent opaque
        // white.
        val spotConfig = RadialGradConfig(
            Color.parseColor("#4DFFFFFF"),
            RadialGradManager.lightmap,
            RadialGradManager.bufferSize,
            spotConfigs = initialState.buildSpotConfigs(spotScale)
        )
        val spotControl = RadialGradControl(spotContext, spotConfig)
        // A null buffer size falls back to 0x0.
        spotControl.bufferSize = spotConfig.drawingBufferSize ?: Size(0, 0)
        spotManager.control = spotControl
        spotControl.listeners?.addAll(spotManager.listeners)
        spotEffect = spotManager.control!!

        // Throws if the spot control has no current effect.
        val colorEffect = spotEffect.currentEffect()!!
        effectControl.primaryEffect?.let { effect ->
            val bufferSize = spotEffect.bufferSize
            // The tint updater receives the spot buffer size packed into a point as (width,
            // height).
            effect.postUpdate(
                TintShaderUpdater(
                    effect,
                    colorEffect.shader,
                    PointF(bufferSize.width.toFloat(), bufferSize.height.toFloat())
                )
            )
        }
        effectControl.primaryEffect?.listeners?.add(
            SetColorEffect(
                colorEffect,
                effectControl,
                spotEffect
            )
        )

        // Construction ends with the guiding light stopped and the spot light refreshed, the same
        // state that updateEffect leaves.
        updateEffect()
    }

    /**
     * Cancels all active animations associated with this instance.
     *
     * This function iterates through a list of animators and cancels any that are currently running.
     * It also cancels the `fadeAnimator`.
     */
    fun cancelAnimations() {
        // Null slots are skipped.
        for (animator in animators) {
            animator?.cancel()
        }
        fadeAnimator?.cancel()
    }

    /**
     * Hides the visual effect based on the provided animation type.
     *
     * @param animationType The type of hiding animation to perform. Can be one of the following:
     *   - `HideAnimationType.None`: Hides the effect immediately without any animation.
     *   - `HideAnimationType.Luminance`: Hides the effect with a luminance animation.
     *   - `HideAnimationType.LuminanceLong`: Hides the effect with a long luminance animation.
     */
    fun hide(animationType: HideAnimationType) {
        Log.i(TAG, "Hide Guiding Light Effect: $animationType")

        // Does nothing unless hiding is set. The flag is cleared at the end, so repeated calls do
        // nothing until it is set again.
        if (hiding) {
            // Cancelling first keeps an earlier fade or position animator from writing spread or
            // offset alongside the new one.
            cancelAnimations()
            when (animationType) {
                HideAnimationType.NONE -> {
                    updateEffect()
                }

                HideAnimationType.LUMINANCE -> {
                    startAnimation(AnimationType.HIDE_LUMINANCE)
                }

                HideAnimationType.LUMINANCE_LONG -> {
                    startAnimation(AnimationType.HIDE_LUMINANCE_LONG)
                }

                else -> {}
            }

            hiding = false
        }
    }

    /**
     * Starts an animation based on the provided animation type.
     *
     * This function builds and runs a [ValueAnimator] for the specified [animationType]
     * that scales the spread of the effect and finishes with the configured spread.
     *
     * @param animationType The type of animation to start, such as
     *   `AnimationType.HIDE_LUMINANCE` or `AnimationType.HIDE_LUMINANCE_LONG`.
     */
    fun startAnimation(animationType: AnimationType) {
        // Spread serves both as the per-frame scale and as the value LuminanceRunnable applies.
        // For example, a spread of 0.6 at an animated value of 0.5 gives 0.3.
        val alphaConfig = config.spread
        // The previous fadeAnimator is replaced here, and cancelling it is left to the caller, as
        // hide does.
        fadeAnimator = AnimationFactory.createAnimator(
            animationType,
            AlphaUpdateListener(this, alphaConfig, 3),
            LuminanceRunnable(this, alphaConfig, 2),
            null
        ).also { it.start() }
    }

    /**
     * Stops the guiding light effect and refreshes the spot light.
     */
    fun updateEffect() {
        effectControl.stop()
        spotEffect.refresh(false)
    }

    /**
     * Updates the position of the touch point of the primary effect.
     *
     * @param x The x-coordinate of the touch point.
     * @param y The y-coordinate of the touch point.
     */
    fun applyOffset(x: Float, y: Float) {
        // x and y are posted as two separate updates, with 11 and 7 as the last argument. Both
        // updates are skipped while there is no primary effect.
        effectControl.primaryEffect?.let { effect ->
            effect.postUpdate(
                SwitchChangeListener(
                    effect,
                    x,
                    11
                )
            )
        }
        effectControl.primaryEffect?.let { effect ->
            effect.postUpdate(
                SwitchChangeListener(
                    effect,
                    y,
                    7
                )
            )
        }
    }

    /**
     * Applies the given coordinates scaled by the current animated value.
     *
     * @param x The x-coordinate to scale.
     * @param y The y-coordinate to scale.
     * @param anim The ValueAnimator that drives the animation.
     */
    fun applyAnimatedOffset(x: Float, y: Float, anim: ValueAnimator) {
        // Both coordinates are scaled by the same animated value, so x 100 at 0.25 gives 25. The
        // animator must produce Float values.
        applyOffset(x * (anim.animatedValue as Float), y * (anim.animatedValue as Float))
    }
}
