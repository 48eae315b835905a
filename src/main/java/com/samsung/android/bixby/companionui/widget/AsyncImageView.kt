/*
 * Loads an image from a URL string into this ImageView with Glide, with optional placeholder and
 * error drawables. The setImageUrl overloads converge on the four-argument form, which remembers
 * the view's own scale type, resets the view to it and passes a CallbackDispatcher to loadImage
 * only when a different scale type was asked for. Subclasses override loadImage to change how the
 * request is made.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.samsung.android.bixby.companionui.util.AsyncImageTarget
import com.samsung.android.bixby.companionui.util.ImageLoadListener

open class AsyncImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * The scale type set by callers; null until the first setScaleType or setImageUrl call.
     */
    private var originalScaleType: ScaleType? = null

    open fun setImageUrl(url: String?) {
        setImageUrl(url, null, null)
    }

    open fun setImageUrl(url: String?, placeHolder: Drawable?, error: Drawable?) {
        setImageUrl(url, placeHolder, error, null)
    }

    open fun setImageUrl(url: String?, placeHolder: Drawable?, error: Drawable?, scaleType: ScaleType?) {
        if (originalScaleType == null) {
            originalScaleType = super.getScaleType()
        }
        // Example: with FIT_CENTER remembered, asking for CENTER_CROP builds a dispatcher, while
        // null or FIT_CENTER loads with no callback.
        val callback = if (scaleType == null || scaleType == originalScaleType) {
            null
        } else {
            CallbackDispatcher(this, scaleType, 0)
        }
        // Restoring it first undoes a scale type applied after an earlier load, so the placeholder
        // shows in the remembered type.
        super.setScaleType(originalScaleType)
        loadImage(url, placeHolder, error, callback)
    }

    open fun loadImage(url: String?, placeHolder: Drawable?, error: Drawable?, callback: CallbackDispatcher?) {
        Glide.with(context).load(url?.let { Uri.parse(it) }).apply {
            skipMemoryCache(false)
            placeHolder?.apply {
                placeholder(this)
            }
            error?.let {
                this.error(it)
            }
            callback?.apply {
                listener(ImageLoadListener(this))
            }

            // Only a gif extension, in any case, picks AsyncImageTarget: "a.GIF" gives index 1 and
            // suffix "GIF", so true; a null URL, one without a dot, or "a.gif?x=1" with suffix
            // "gif?x=1" loads straight into the view.
            val loadGif = url?.let {
                val indexOf = it.lastIndexOf(".")
                if (indexOf < 0 || it.isEmpty()) {
                    false
                } else "gif".equals(
                    url.substring(indexOf + 1),
                    true
                )
            } ?: false
            if (loadGif) {
                into(AsyncImageTarget(this@AsyncImageView))
            } else {
                into(this@AsyncImageView)
            }
        }
    }

    override fun setScaleType(scaleType: ScaleType) {
        originalScaleType = scaleType
        super.setScaleType(scaleType)
    }

    /** Shows the loaded image in the requested scale type; the remembered one stays for the next load. */
    private fun applyLoadedScaleType(scaleType: ScaleType) {
        super.setScaleType(scaleType)
    }

    companion object {
        /** The image load that asked for scaleType has finished (CallbackDispatcher kind 0). */
        @JvmStatic
        fun restoreScaleType(view: AsyncImageView, scaleType: ScaleType) {
            view.applyLoadedScaleType(scaleType)
        }
    }
}
