/*
 * A TextView whose underline can be switched on and off at runtime.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

class UnderlineTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private var isUnderlineEnabled = false

    fun setUnderlineEnabled(enabled: Boolean) {
        // Only the underline bit changes, and the other paint flags stay as they were.
        // invalidate() redraws with the new flags; a repeated call with the same value does
        // nothing.
        if (isUnderlineEnabled != enabled) {
            isUnderlineEnabled = enabled
            val flags = if (isUnderlineEnabled) {
                paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            paintFlags = flags
            invalidate()
        }
    }
}
