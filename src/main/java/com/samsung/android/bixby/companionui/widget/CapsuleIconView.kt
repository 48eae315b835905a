/*
 * An AsyncCircleImageView with a fixed background that loads through CommonUtil2.loadImage with a
 * themed border color and a 0.5dp border width, and uses the default capsule icon as both
 * placeholder and error image for single-URL loads.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.util.CommonUtil2

open class CapsuleIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AsyncCircleImageView(context, attrs, defStyleAttr) {

    private val borderColor = context.getColor(ColorResources.companionui_capsule_icon_circle_border_color)

    /**
     * 0.5dp converted to pixels, for example 1.5 px at density 3.0.
     */
    private val borderWidth: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.resources.displayMetrics
    )

    init {
        setBackgroundResource(DrawableResources.companionui_capsule_icon_background)
    }

    /**
     * Final, so subclasses keep these border settings for every load.
     */
    final override fun loadImage(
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
            borderColor = borderColor,
            borderWidth = borderWidth,
            callback = callback
        )
    }

    override fun setImageUrl(url: String?) {
        // A null or empty URL is ignored, leaving whatever image is currently shown.
        if (TextUtils.isEmpty(url)) return
        context.getDrawable(DrawableResources.companionui_capsule_icon_default_image).run {
            setImageUrl(url, this, this)
        }
    }
}
