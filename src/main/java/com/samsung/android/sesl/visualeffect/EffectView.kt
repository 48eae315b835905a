/*
 * Abstract LinearLayout base that gives each effect view an animation duration, a frame-rate
 * policy and an animation state. Setting frameRatePolicy turns the category into
 * requestedEffectFrameRate. Setting animationState then switches the view's requested frame rate
 * between that value and the rate captured at construction. The switch only happens on API 35 and
 * later, with frame-rate control enabled and a non-null target.
 */
package com.samsung.android.sesl.visualeffect

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import com.samsung.android.sesl.visualeffect.utils.isFrameRateControlEnabled

abstract class EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
) {

    enum class FrameRateCategory {
        /**
         * (Target) 30Hz
         */
        LOW,

        /**
         * (Target) 60Hz
         */
        NORMAL,

        /**
         * (Target) Display refresh rate
         */
        HIGH,
    }

    /**
     * Animation duration in milliseconds
     */
    var duration: Long = 0

    /**
     * The setter maps LOW to 30f and NORMAL to 60f. HIGH maps to null, which makes the
     * animationState setter leave the view's frame rate alone.
     */
    var frameRatePolicy: FrameRateCategory = FrameRateCategory.NORMAL
        set(value) {
            field = value
            requestedEffectFrameRate = when (value) {
                FrameRateCategory.LOW -> {
                    30f
                }

                FrameRateCategory.NORMAL -> {
                    60f
                }

                FrameRateCategory.HIGH -> {
                    null
                }
            }
        }

    /**
     * Starts at 60f to match the NORMAL default, because a property initializer does not run
     * frameRatePolicy's setter.
     */
    internal var requestedEffectFrameRate: Float? = 60f
    var animationState: AnimationState = AnimationState.READY
        /**
         * READY restores defaultFrameRate and RUNNING applies the policy rate. The early return on
         * null makes the !! below non-null.
         */
        private set(value) {
            field = value

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                if (requestedEffectFrameRate == null || !isFrameRateControlEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    return
                }
                val effectViewFrameRate = when (value) {
                    AnimationState.READY -> defaultFrameRate
                    AnimationState.RUNNING -> requestedEffectFrameRate!!
                }
                setRequestedFrameRate(effectViewFrameRate)
            }
        }

    /**
     * Captured once from the view's own requestedFrameRate while the view is being constructed, or
     * 60f below API 35. READY puts this value back.
     */
    private val defaultFrameRate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        requestedFrameRate
    } else {
        60f
    }

    enum class AnimationState {
        READY,
        RUNNING,
    }
}
