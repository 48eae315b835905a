/*
 * A ProgressBar whose indeterminate spinner is tinted with a color resource through a
 * ColorMatrixColorFilter. The two- and three-argument constructors call init, which turns the
 * resource color into a hex string and passes it to setColor. The one-argument constructor skips
 * init, so a spinner built that way keeps its default look.
 */
package com.samsung.android.waterplugin.utils

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import com.samsung.android.heartplugin.R

class ProgressCircle : ProgressBar {
    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // toHexString drops leading zeros, so a color with zero alpha such as 0x003366CC becomes
        // "#3366cc", which parseColor reads as opaque.
        val spinnerCustomColor: String = "#" + Integer.toHexString(context.resources.getColor(R.color.new_spinner_selected_color))

        setColor(spinnerCustomColor)
    }

    fun setColor(color: String?) {
        setColorFilter(color, getIndeterminateDrawable())
    }

    companion object {
        fun setColorFilter(color: String?, drawable: Drawable?) {
            // A null drawable is ignored, and a string that parseColor cannot read throws
            // IllegalArgumentException.
            if (drawable != null) {
                val colorCode = Color.parseColor(color)
                val redMask = 0xFF0000
                val greenMask = 0x00FF00
                val blueMask = 0x0000FF

                val red = (colorCode and redMask)
                val green = (colorCode and greenMask)
                val blue = (colorCode and blueMask)

                val rscale = (red / 0xFFFF).toFloat()
                val gscale = (green / 0xFF).toFloat()
                val bscale = blue.toFloat()

                // In every row the four source-channel weights are zero, so red, green and blue
                // become constant offsets, while the fourth row copies the source alpha.
                val matrix: FloatArray = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    rscale,
                    0f,
                    0f,
                    0f,
                    0f,
                    gscale,
                    0f,
                    0f,
                    0f,
                    0f,
                    bscale,
                    0f,
                    0f,
                    0f,
                    1f,
                    0f
                )

                drawable.colorFilter = ColorMatrixColorFilter(matrix)
            }
        }
    }
}
