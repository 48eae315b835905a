package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import java.util.function.Consumer

/**
 * Draws the ripples that MultiRippleController plays, each with its own shader, clipped to
 * maskPath when one is set. Finished ripples are dropped; the count listener hears every change
 * of the number still playing.
 */
class MultiRippleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val ripples = ArrayList<SparkleConfig>()
    var maskPath: Path? = null
        set(value) {
            field = value
            invalidate()
        }
    private var countListener: Consumer<Int>? = null
    private var lastCount = 0
    private val paint = Paint()

    fun setAnimationCountChangeListener(listener: Consumer<Int>?) {
        countListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // Software canvases cannot run runtime shaders.
        if (!canvas.isHardwareAccelerated) {
            return
        }
        ripples.removeAll { it.rippleShader.finished }
        if (ripples.size != lastCount) {
            lastCount = ripples.size
            countListener?.accept(lastCount)
        }
        maskPath?.let { canvas.clipPath(it) }
        for (ripple in ripples) {
            paint.shader = ripple.rippleShader
            canvas.drawPaint(paint)
        }
    }
}
