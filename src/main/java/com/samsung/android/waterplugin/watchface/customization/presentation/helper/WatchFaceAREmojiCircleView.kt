/*
 * Draws a circular progress ring: a full 360° track in one colour and, on top of it, an arc from
 * the top whose sweep in degrees is set by updateProgress. init builds both paints and the
 * bounding oval from dp sizes converted with the display density.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.samsung.android.heartplugin.R

class WatchFaceAREmojiCircleView : View {
    private lateinit var circleContext : Context
    private lateinit var arcPaint: Paint
    private lateinit var initialArcPaint: Paint
    val oval = RectF()
    /**
     * Sweep in degrees; at 10 the view draws a short arc until updateProgress changes it.
     */
    private var progressValue: Float = 10.0f
    private var arcStrokeWidthForDP: Float = 4.0f
    private var arcStrokeWidthForPX: Float = 0.0f
    /**
     * -90° is twelve o'clock, because canvas angles start at three o'clock and grow clockwise.
     */
    private var startAngle: Float = -90.0f

    constructor(context: Context) : this(context,null) {
        this.circleContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0) {
        this.circleContext = context
        init()
    }

    /**
     * This constructor does not call init; the paints that onDraw needs are set up only through
     * the one- and two-argument constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.circleContext = context
    }

    private fun init() {
        arcStrokeWidthForPX = convertDpToPx(circleContext,arcStrokeWidthForDP)

        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context,R.color.arEmojicolorAccent)
            style = Paint.Style.STROKE
            strokeWidth = arcStrokeWidthForPX
        }

        initialArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context,R.color.arEmojiInititalcolorAccent)
            style = Paint.Style.STROKE
            strokeWidth = arcStrokeWidthForPX
        }

        // Example at density 2: the stroke is 8 px and the oval spans (8,8) to (408,408); strokes
        // are centred on the oval edge, so half their width lies outside it.
        val padding = convertDpToPx(circleContext, 204f)
        oval.set(arcStrokeWidthForPX, arcStrokeWidthForPX, padding, padding)
    }

    fun convertDpToPx(context: Context, dp: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        return (dp * displayMetrics.density)
    }

    /*
         Draws the full background circle, then the progress arc on top
    */
    override fun onDraw(canvas: Canvas) {

        canvas.drawArc(oval, startAngle, 360f, false, initialArcPaint)

        // Drawn second, so the progress arc covers the track.
        canvas.drawArc(oval, startAngle, progressValue, false, arcPaint)

        super.onDraw(canvas)
    }

    /*
        Update Arc progress
    */
    fun updateProgress(value: Float) {
        // Takes degrees, not percent: 180 draws half the ring and 360 the full ring; invalidate
        // schedules a new onDraw.
        progressValue = value
        invalidate()
    }
}
