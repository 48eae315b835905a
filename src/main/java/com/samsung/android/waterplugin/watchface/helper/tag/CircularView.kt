/*
 * Draws a solid anti-aliased circle centered in the view, white until a color string replaces it
 * and triggers a redraw.
 */
package com.samsung.android.waterplugin.watchface.helper.tag

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircularView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bgColor = Color.WHITE

    constructor(context: Context, attrs: AttributeSet?):
            this(context, attrs, 0)

    constructor(context: Context): this(context, null)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = bgColor
        paint.style = Paint.Style.FILL
        // The radius depends on width alone. A width of 100 with left padding 10 gives a radius of
        // 40.
        canvas.drawCircle(
            width / 2.0.toFloat(),
            height / 2.0.toFloat(),
            width / 2.0.toFloat() - paddingLeft,
            paint
        )
    }

    fun setBackgroundColor(colorCode: String) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so the old
        // color stays.
        bgColor = Color.parseColor(colorCode)
        invalidate()
    }
}
