/*
 * Inflates reveal_effect_view and exposes its main and sub image views together with their
 * containers. It also holds the reveal shape and interpolator, and sets a default duration of 2000
 * ms.
 */
package com.samsung.android.sesl.visualeffect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.samsung.android.sesl.visualeffect.surfaceeffects.circularreveal.CircularRevealEffect
import com.samsung.android.sesl.visualeffect.surfaceeffects.roundedrectreveal.RoundRectRevealEffect

class RevealImageEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EffectView(
    context,
    attrs,
) {
    enum class Shape {
        Circular,
        RoundRect,
    }

    lateinit var mainImageContainer: FrameLayout
    lateinit var subImageContainer: FrameLayout

    lateinit var mainImage: ImageView
    lateinit var subImage: ImageView

    init {
        CircularRevealEffect()
        RoundRectRevealEffect()
        // Replaces the base default of 0 before the layout is inflated.
        duration = 2000

        LayoutInflater.from(context)
            .inflate(
                R.layout.reveal_effect_view,
                this,
            )

        mainImageContainer = findViewById(R.id.main_image_view_container)
        mainImage = findViewById(R.id.main_image_view)
        subImageContainer = findViewById(R.id.sub_image_view_container)
        subImage = findViewById(R.id.sub_image_view)
    }

    /**
     * These initializers run after the init block, because Kotlin runs initializers in declaration
     * order.
     */
    var shape: Shape = Shape.Circular
    var interpolator: Interpolator = PathInterpolator(0.22f, 0.5f, 0.2f, 1f)
}
