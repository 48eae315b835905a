/*
 * A TextureView that catches UnsupportedOperationException when a background or foreground
 * drawable is set, printing the stack trace instead of letting it reach the caller.
 */
package com.samsung.android.waterplugin.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.TextureView

open class MutedTextureView(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    override fun setBackgroundDrawable(background: Drawable?) {
        // Only this exception type is caught; any other exception still propagates.
        try {
            super.setBackgroundDrawable(background)
        } catch (exception: UnsupportedOperationException) {
            exception.printStackTrace()
        }
    }
    override fun setForeground(foreground: Drawable?) {
        try {
            super.setForeground(foreground)
        } catch (exception: UnsupportedOperationException) {
            exception.printStackTrace()
        }
    }
}
