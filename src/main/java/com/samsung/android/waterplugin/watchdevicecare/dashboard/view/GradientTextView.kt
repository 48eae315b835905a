package com.samsung.android.waterplugin.watchdevicecare.dashboard.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The device care card's status text, drawn with a left-to-right gradient from the text colour
 * to its half-transparent form.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val color = currentTextColor
        val faded = (color and 0x00FFFFFF) or (((color ushr 24) / 2) shl 24)
        paint.shader = if (w > 0) LinearGradient(0f, 0f, w.toFloat(), 0f, color, faded, Shader.TileMode.CLAMP) else null
    }
}
