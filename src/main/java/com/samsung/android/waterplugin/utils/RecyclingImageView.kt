package com.samsung.android.waterplugin.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Custom subclass of [android.widget.ImageView] that tells a [RecyclingBitmapDrawable]
 * whether it is being displayed. [setImageDrawable] flags the new drawable as displayed
 * and the previous one as no longer displayed, and [onDetachedFromWindow] clears the
 * drawable so that it is flagged as no longer displayed as well.
 *
 * @see RecyclingBitmapDrawable
 */
class RecyclingImageView
/**
 * @see android.widget.ImageView.ImageView
 */ : AppCompatImageView {
    /**
     * @see  ImageView.ImageView
     */
    constructor(context: Context) : super(context) {
    }

    /**
     * @see  ImageView.ImageView
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    /**
     * @see ImageView.onDetachedFromWindow
     */
    override fun onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null)
        // The drawable is cleared first, so the old drawable is flagged as not displayed before
        // the detach finishes.
        super.onDetachedFromWindow()
    }

    /**
     * @see ImageView.setImageDrawable
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // Keep hold of previous Drawable
        val previousDrawable = getDrawable()

        // Call super to set new Drawable
        super.setImageDrawable(drawable)

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true)

        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false)
    }

    companion object {
        /**
         * Notifies the drawable that it's displayed state has changed.
         *
         * @param drawable
         * @param isDisplayed
         */
        private fun notifyDrawable(drawable: Drawable?, isDisplayed: Boolean) {
            // Drawables of any other type, and null, get no notification.
            if (drawable is RecyclingBitmapDrawable) {
                // The drawable is a RecyclingBitmapDrawable, so notify it
                (drawable as RecyclingBitmapDrawable).setIsDisplayed(isDisplayed)
            } else if (drawable is LayerDrawable) {
                // The drawable is a LayerDrawable, so recurse on each layer
                val layerDrawable = drawable
                val layerCount = layerDrawable.numberOfLayers
                // Layers that are LayerDrawables themselves recurse, so nested layers are reached
                // at any depth.
                for (i in 0 until layerCount) {
                    notifyDrawable(layerDrawable.getDrawable(i), isDisplayed)
                }
            }
        }
    }
}
