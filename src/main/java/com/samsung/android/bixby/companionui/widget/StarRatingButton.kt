/*
 * Draws one star that can be filled from the left by any fraction. The button's own drawable, set
 * in init, is scaled through the image matrix. Beneath it, onDraw paints a cropped full-star
 * bitmap through a separate matrix that also carries the padding offset. setMode sizes both
 * matrices and the padding from a StarRating.Mode, and setScore replaces the cropped bitmap, so
 * setMode must run first for the overlay to line up.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.FloatRange
import com.samsung.android.bixby.companionui.DrawableResources

open class StarRatingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageButton(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    /**
     * This matrix is separate from the view's own image matrix. It adds the padding translation
     * because canvas.drawBitmap ignores padding, whereas ImageView offsets its drawable by the
     * padding itself.
     */
    private var imageMatrix: Matrix = Matrix()
    private var filledBitmap: Bitmap? = null

    init {
        setImageDrawable(context.getDrawable(DrawableResources.companionui_ic_user_star_off))
        scaleType = ImageView.ScaleType.MATRIX
        paint.isAntiAlias = true
        paint.strokeWidth = 0f
    }

    /**
     * The filled part is drawn first and the button's drawable on top of it.
     */
    final override fun onDraw(canvas: Canvas) {
        if (filledBitmap != null) {
            canvas.drawBitmap(filledBitmap!!, imageMatrix, paint)
        }
        super.onDraw(canvas)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        super.setColorFilter(colorFilter)
        paint.colorFilter = colorFilter
    }

    open fun setMode(mode: StarRating.Mode) {
        val context = context
        val resources = resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mode.sizeDp.toFloat(), context.resources.displayMetrics)
        val bitmapWidth = BitmapFactory.decodeResource(resources, DrawableResources.companionui_star_empty).width
        // Maps the empty-star bitmap width to the mode's size: 12 dp at density 3 is 36 px, and a
        // 72 px bitmap gives 0.5. The same factor is applied to the full-star bitmap, so both
        // images must have equal widths to overlap exactly.
        val scaleFactor = px / bitmapWidth.toFloat()

        val context1 = getContext()
        // Half the spacing goes on each side: Medium's 4 dp at density 3 gives 6 px of padding.
        val px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mode.marginEndDp.toFloat(), context1.resources.displayMetrics).toInt() / 2
        setPadding(px2, px2, px2, px2)

        val matrix = Matrix()
        matrix.postScale(scaleFactor, scaleFactor)
        setImageMatrix(matrix)

        imageMatrix = Matrix()
        imageMatrix.postScale(scaleFactor, scaleFactor)
        imageMatrix.postTranslate(px2.toFloat(), px2.toFloat())
    }

    /**
     * Zero drops the overlay. Any other value keeps the left fraction of the full-star bitmap, so
     * 0.3 of a 72 px image keeps 21 px. The cropped width must come out as at least one pixel, or
     * Bitmap.createBitmap throws.
     */
    open fun setScore(@FloatRange(from = 0.0, to = 1.0) score: Float) {
        when {
            score == 0f -> {
                filledBitmap = null
                invalidate()
            }
            else -> {
                val bitmap = BitmapFactory.decodeResource(resources, DrawableResources.companionui_star_full)
                filledBitmap = bitmap
                filledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (bitmap.width * score).toInt(), bitmap.height)
                invalidate()
            }
        }
    }
}
