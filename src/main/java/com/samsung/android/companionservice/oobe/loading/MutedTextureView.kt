/*
 * A TextureView that catches the UnsupportedOperationException the platform TextureView throws
 * when it is given a background or foreground drawable. The stack trace is printed and the
 * drawable is dropped, so a layout or style that sets one does not crash inflation.
 */
package com.samsung.android.companionservice.oobe.loading

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.TextureView

open class MutedTextureView : TextureView {
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        super(context, attrs, defStyle)

    override fun setBackgroundDrawable(background: Drawable?) {
        try {
            super.setBackgroundDrawable(background)
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        }
    }

    override fun setForeground(foreground: Drawable?) {
        try {
            super.setForeground(foreground)
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        }
    }
}
