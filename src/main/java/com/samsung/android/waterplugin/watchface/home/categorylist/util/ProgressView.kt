/*
 * Draws a circular progress ring: a translucent full circle with a rounded arc on top whose sweep
 * is the last value given. Construction reads the stroke width and bounds from styled attributes,
 * builds both paints and fixes the oval, and updateProgress stores a new sweep and invalidates so
 * onDraw repaints both arcs.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs

class ProgressView : View {
    private lateinit var arcPaint: Paint
    /**
     * Spans from (strokeWidth, strokeWidth) to (ovalHeight, ovalHeight), so ovalHeight is the far
     * corner rather than a size.
     */
    val oval = RectF()
    private lateinit var backgroundpaint: Paint
    private var circleContext: Context? = null
    private var progressValue = 0f
    /**
     * In Canvas angles, -90 degrees is twelve o'clock, and the arc sweeps clockwise from there.
     */
    private var startAngle = -90f

    constructor(context: Context) : this(context, null) {
        circleContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        circleContext = context
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {

        // Index 0 is stroke width and index 1 is the oval corner; at density 2 the defaults become
        // 14 px and 80 px.
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.ProgressView)
        val strokeWidth =
            attributes.getDimension(0, convertDpToPx(context, ARC_STROKE_DEFAULT_WIDTH).toFloat())
        val ovalHeight =
            attributes.getDimension(1, convertDpToPx(context, OVAL_DEFAULT_HEIGHT).toFloat())
        val progressColor = ContextCompat.getColor(context, R.color.watchface_download_progress_color)
        val progressBackgroundColor = ContextCompat.getColor(context, R.color.watchface_download_progress_background_color)
        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        backgroundpaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressBackgroundColor
            // Alpha 102 of 255 (about 40%) replaces the colour's own alpha.
            alpha = 102
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }
        oval.set(strokeWidth, strokeWidth, ovalHeight, ovalHeight)
        // The attributes must be recycled after all reads.
        attributes.recycle()
    }

    fun convertDpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }


    override fun onDraw(canvas: Canvas) {
        // The background is drawn first so the progress arc paints over it.
        canvas.drawArc(oval, startAngle, 360f, false, backgroundpaint)
        canvas.drawArc(oval, startAngle, progressValue, false, arcPaint)
        super.onDraw(canvas)
    }

    /**
     * The value is a sweep in degrees and is not clamped, so 360 draws a full ring.
     */
    fun updateProgress(value: Float) {
        progressValue = value
        invalidate()
    }
}
