/*
 * Inflates scanning_effect_view and keeps its ripple and sparkle MultiRippleViews for internal
 * use. It holds the scanning settings: start point, interpolator, sparkle strength, scale, color
 * and fade, three ripple colors, and a list of RippleConfig entries. maskPath keeps both views
 * clipped to the same path.
 */
package com.samsung.android.sesl.visualeffect

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.FadeParams
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.MultiRippleView

class ScanningEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EffectView(
    context,
    attrs,
) {

    internal val multiRippleView: MultiRippleView
    internal val sparkleView: MultiRippleView

    init {

        LayoutInflater.from(context)
            .inflate(
                R.layout.scanning_effect_view,
                this,
            )

        multiRippleView = findViewById(R.id.ripple_view)
        sparkleView = findViewById(R.id.sparkle_view)

        // Sets 2000 ms after inflation, replacing EffectView's default of 0.
        duration = 2000
    }

    var startPoint: PointF = PointF(0.0f, 0.0f)
    var interpolator: Interpolator = PathInterpolator(0.22f, 0.5f, 0.0f, 1.0f)
    var sparkleStrength: Float = 0.25f
    var sparkleScale: Float = 1.45f
    var sparkleColor: Int = DEFAULT_SPARKLE_COLOR
    var sparkleFadeParams: FadeParams = DEFAULT_SPARKLE_FADE_PARAMS
    var rippleInnerColor = DEFAULT_RIPPLE_INNER_COLOR
    var rippleCenterColor = DEFAULT_RIPPLE_CENTER_COLOR
    var rippleOuterColor = DEFAULT_RIPPLE_OUTER_COLOR

    /**
     * A mutable and reassignable list that starts with four entries; their order is kept as
     * listed.
     */
    var rippleConfigs = arrayListOf(
        RippleConfig(0),
        RippleConfig(60),
        RippleConfig(0),
        RippleConfig(80),
    )

    /**
     * The getter reads only sparkleView, while the setter writes both views. A mask set directly
     * on multiRippleView is therefore not reflected here.
     */
    var maskPath: Path?
        get() = sparkleView.maskPath
        set(value) {
            sparkleView.maskPath = value
            multiRippleView.maskPath = value
        }

    /**
     * Defaults copied into each instance's properties. The inner and outer ripple colors share one
     * value, and the center color differs.
     */
    companion object {
        private val DEFAULT_SPARKLE_COLOR = Color.parseColor("#FFFFFF")


        private val DEFAULT_RIPPLE_INNER_COLOR = Color.parseColor("#2275FF")
        private val DEFAULT_RIPPLE_CENTER_COLOR = Color.parseColor("#23C492")
        private val DEFAULT_RIPPLE_OUTER_COLOR = Color.parseColor("#2275FF")

        /**
         * The second fade value is 0.65 here, against 0.5 in ProcessingEffectView's default.
         */
        private val DEFAULT_SPARKLE_FADE_PARAMS = FadeParams(0f, 0.65f, 0.15f, 1f)
    }
}
