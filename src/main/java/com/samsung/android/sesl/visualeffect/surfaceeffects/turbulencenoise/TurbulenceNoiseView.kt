/*
 * A view that fills its whole canvas with a paint whose shader is the view's own noise shader
 * object, and keeps a test-visible slot for the animator that drives it.
 */
package com.samsung.android.sesl.visualeffect.surfaceeffects.turbulencenoise

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.VisibleForTesting

class TurbulenceNoiseView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private var turbulenceNoiseShader = ComplicationValue()
  private val paint = Paint().apply { shader = turbulenceNoiseShader }
  @VisibleForTesting var currentAnimator: ValueAnimator? = null

  @VisibleForTesting var noiseConfig: ActivityTaskRunnable?
    get() = null
    set(value) {}

  override fun onDraw(canvas: Canvas) {
    // Software-rendered canvases get nothing drawn, so the view stays blank there.
    if (!canvas.isHardwareAccelerated) {
      return
    }
    canvas.drawPaint(paint)
  }
}
