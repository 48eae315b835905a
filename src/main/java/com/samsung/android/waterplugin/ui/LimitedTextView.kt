/*
 * Caps how far the system font scale can enlarge text at maxFontScale: the single-argument
 * setTextSize, which init reuses for the inflated size, scales the pixel size down when the system
 * scale is larger. For example, a scale of 1.5 and 30px text give 30 × (1.2 / 1.5) = 24px.
 */
package com.samsung.android.waterplugin.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

class LimitedTextView : TextView {
    val maxFontScale = 1.2f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(
            context: Context,
            attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * maxFontScale is declared above this block, so it is already set when setTextSize reads it
     * here.
     */
    init {
        setTextSize(textSize)
    }

    /**
     * Unlike TextView's own single-argument form, size is taken as pixels; the two-argument form
     * is not capped.
     */
    override fun setTextSize(size: Float) {
        val configFontScale = resources.configuration.fontScale
        val fontScale = if (configFontScale > maxFontScale) {
            size * (maxFontScale / configFontScale)
        } else {
            size
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale)
    }
}
