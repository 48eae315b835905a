/*
 * Draws a horizontal rating bar as a rounded grey track with a rounded fill proportional to a
 * score from 0 to 1. The width given to setWidth is applied to the layout params during drawing,
 * and setScoreNum triggers a redraw. Each shape is a left half-circle, a rectangle and a right
 * half-circle of one radius.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.FloatRange
import com.samsung.android.bixby.companionui.ColorResources

class Bar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    private var scoreNum: Float = 0f

    private var width: Int = 0

    val paint = Paint()

    val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        paint.color = context.getColor(ColorResources.companionui_basic_text_color_10)
        val layoutParams = this.layoutParams
        // Reassigning layout params requests a new layout so the view takes the stored width; the
        // check avoids that request on every draw.
        if (layoutParams.width != width) {
            layoutParams.width = width
            this.layoutParams = layoutParams
        }

        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.25f, context.resources.displayMetrics)

        rect.set(0f, 0f, radius * 2, radius * 2)
        canvas.drawArc(rect, 90f, 180f, true, paint)

        val rectLeft = radius
        val rectTop = 0f
        val rectRight = rectLeft + width - radius * 2
        val rectBottom = rectTop + radius * 2
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint)

        // A radius of 3.25dp at density 2 is 6.5px, so for width 200 the track is a left cap over
        // 0–13, a body over 6.5–193.5 and a right cap over 187–200.
        rect.set(width - radius * 2, rectTop, width - radius * 2 + radius * 2, rectTop + radius * 2)
        canvas.drawArc(rect, 270f, 180f, true, paint)

        // The fill is measured over the width less both caps: score 0.5 at width 200 and radius
        // 6.5 gives (200 − 13) × 0.5 = 93.5, so the fill's right cap spans 93.5–106.5.
        val score = (width - radius * 2) * scoreNum

        // A zero score leaves only the grey track, with no fill caps.
        if (scoreNum > 0) {
            paint.color = context.getColor(ColorResources.companionui_basic_text_color_tertiary)

            rect.set(0f, 0f, radius * 2, radius * 2)
            canvas.drawArc(rect, 90f, 180f, true, paint)

            canvas.drawRect(rectLeft, rectTop, rectLeft + score, rectBottom, paint)

            rect.set(score, rectTop, score + radius * 2, rectTop + radius * 2)
            canvas.drawArc(rect, 270f, 180f, true, paint)
        }
    }

    fun setScoreNum(@FloatRange(from = 0.0, to = 1.0) percent: Float) {
        scoreNum = percent

        invalidate()
    }

    fun setWidth(width: Int) {
        this.width = width
    }
}
