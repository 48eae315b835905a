/*
 * An AsyncImageView that starts in FIT_CENTER with a default capsule icon and hands each load to
 * CommonUtil2.loadImage instead of the base Glide request, passing a transparent border color and
 * a border width of -1f.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.util.CommonUtil2

open class AsyncCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AsyncImageView(context, attrs, defStyleAttr) {
    init {
        // Assigned through the overridden setScaleType, so FIT_CENTER also becomes the remembered
        // scale type for later loads.
        scaleType = ScaleType.FIT_CENTER
        setImageResource(DrawableResources.companionui_capsule_icon_default_image)
    }

    override fun loadImage(
        imageUrl: String?,
        placeHolder: Drawable?,
        error: Drawable?,
        callback: CallbackDispatcher?
    ) {
        CommonUtil2.loadImage(
            recipient = this,
            imageUrl = imageUrl,
            placeHolder = placeHolder,
            error = error,
            borderColor = Color.TRANSPARENT,
            borderWidth = -1f,
            callback = callback
        )
    }
}
