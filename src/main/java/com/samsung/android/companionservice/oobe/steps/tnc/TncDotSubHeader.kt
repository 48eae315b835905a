/*
 * A view that draws a dotted line of small dots along its bottom edge and is hidden from
 * accessibility services. The dot size is fixed in pixels, and the spacing comes from a dimension
 * resource. Drawing fits as many whole dots as the padded width allows and centres them in the
 * leftover space.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.samsung.android.companionservice.R

class TncDotSubHeader(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val mPaint = Paint()
    private val mRectF: RectF
    /**
     * Dot diameter in raw pixels; it does not scale with screen density.
     */
    private val mPointSize = 6
    private val mPointSpacing: Int



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = canvas.width - paddingLeft - paddingRight
        val part = mPointSize + mPointSpacing
        // For example, a width of 105 and a spacing of 4 make each step 10, which fits 10 dots
        // with 5 pixels left over, so the dots start 2 pixels in.
        val size = width / part
        val padding = (width - part * size) / 2
        // Shifting down by the dot size puts the dots flush with the bottom.
        canvas.translate((paddingLeft + padding).toFloat(), (canvas.height - mPointSize).toFloat())
        for (i in 0 until size) {
            canvas.drawOval(mRectF, mPaint)
            canvas.translate(part.toFloat(), 0f)
        }
    }

    init {
        mPointSpacing =
            resources.getDimensionPixelSize(R.dimen.grouping_sub_header_point_spacing)
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        // Throws if the view is built with a null context.
        mPaint.color = context!!.resources.getColor(R.color.list_item_divider_color)
        val rect = Rect(0, 0, mPointSize, mPointSize)
        mRectF = RectF(rect)
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
    }
}
