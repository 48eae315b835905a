/*
 * Draws a stroked outline inside the view, either as a rounded-rectangle path (outlineShape 0) or
 * as an oval (outlineShape 1), with one anti-aliased stroke paint built from the constructor's
 * width and color. onSizeChanged resizes a single shared rect, insetting it by half the stroke
 * width, and drops the cached path so the next onDraw rebuilds it from the new rect. The corner
 * radii and the radius array are computed lazily on first use from corner and outlineRadius.
 * Because every outline value is a constructor val, the radii stay fixed for the view's life. Only
 * the rect changes with size.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import kotlin.LazyThreadSafetyMode

class RoundOutlineView : View {

    private val outlineWidth: Float
    private val outlineColor: Int
    private val outlineRadius: Float
    private val outlineShape: Int
    private val corner: Int

    /**
     * Java callers get overloads that leave out defStyleAttr, or both attrs and defStyleAttr; the
     * five outline values must always be passed.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, outlineWidth: Float,
                outlineColor: Int, outlineRadius: Float, outlineShape: Int, corner: Int)
            : super(context, attrs, defStyleAttr) {
        this.outlineWidth = outlineWidth
        this.outlineColor = outlineColor
        this.outlineRadius = outlineRadius
        this.outlineShape = outlineShape
        this.corner = corner
    }

    /**
     * Built on the first draw; outlineColor and outlineWidth are vals, so the paint never needs
     * rebuilding.
     */
    private val paint by lazy(LazyThreadSafetyMode.NONE) { resolvePaint(this) }

    // corner 0 rounds only the top corners, corner 1 rounds all four
    private val leftTopRadius by lazy(LazyThreadSafetyMode.NONE) { resolveLeftTopRadius(this) }
    private val rightTopRadius by lazy(LazyThreadSafetyMode.NONE) { resolveRightTopRadius(this) }
    private val leftBottomRadius by lazy(LazyThreadSafetyMode.NONE) { resolveLeftBottomRadius(this) }
    private val rightBottomRadius by lazy(LazyThreadSafetyMode.NONE) { resolveRightBottomRadius(this) }
    /**
     * For corner 0 and outlineRadius 8, this is [8,8,8,8,0,0,0,0]: rounded top, square bottom.
     */
    private val radiusArr by lazy(LazyThreadSafetyMode.NONE) { resolveRadiusArr(this) }
    /**
     * Cache behind path; null means the next read rebuilds it, which onSizeChanged forces after
     * each resize.
     */
    private var _path: Path? = null
    private val path: Path
        get() {
            if (_path == null) {
                // Captures rect's coordinates at build time, so a stale path would keep the old
                // size if it were not cleared.
                _path = Path().also { it.addRoundRect(rect, radiusArr, Path.Direction.CW) }
            }
            return _path!!
        }
    /**
     * Starts empty and is only filled by onSizeChanged, so a draw before the first layout has
     * nothing to draw; set() updates it in place, so path and oval share this one instance.
     */
    private val rect by lazy(LazyThreadSafetyMode.NONE) { createRect() }

    private var sizeChangeAction: ((Int, Int, Int, Int) -> Unit)? = null

    private fun createPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = outlineColor
        strokeWidth = outlineWidth
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Any outlineShape other than 0 or 1 draws no outline.
        when (outlineShape) {
            0 -> {
                canvas.drawPath(path, paint)
            }
            1 -> {
                canvas.drawOval(rect, paint)
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The stroke is centred on the edge, so insetting by half its width keeps it inside the
        // view; for example, width 4 on a 100x50 view gives rect (2, 2, 98, 48).
        val inset = outlineWidth / 2
        rect.set(
            0f + inset,
            0f + inset,
            (w - inset),
            (h - inset)
        )
        // Must come after rect.set so the rebuilt path uses the new bounds.
        _path = null
        sizeChangeAction?.invoke(w, h, oldw, oldh)
    }


    companion object {
        // The lazy first-use values under the names the supplier classes call. Corner 0 rounds
        // only the top corners, corner 1 rounds all four; any other value leaves all radii at 0.

        @JvmStatic
        fun resolvePaint(view: RoundOutlineView): Paint = view.createPaint()

        /**
         * Called once, by the lazy rect delegate; the rect it returns stays empty until the first
         * size change.
         */
        @JvmStatic
        fun createRect(): RectF = RectF()

        @JvmStatic
        fun resolveLeftTopRadius(owner: RoundOutlineView): Float = if (owner.corner == 0 || owner.corner == 1) owner.outlineRadius else 0f

        @JvmStatic
        fun resolveRightTopRadius(owner: RoundOutlineView): Float = if (owner.corner == 0 || owner.corner == 1) owner.outlineRadius else 0f

        @JvmStatic
        fun resolveLeftBottomRadius(owner: RoundOutlineView): Float = if (owner.corner == 1) owner.outlineRadius else 0f

        @JvmStatic
        fun resolveRightBottomRadius(owner: RoundOutlineView): Float = if (owner.corner == 1) owner.outlineRadius else 0f

        /** x/y pairs clockwise from the top-left, as Path.addRoundRect reads them. */
        @JvmStatic
        fun resolveRadiusArr(owner: RoundOutlineView): FloatArray = floatArrayOf(
            owner.leftTopRadius, owner.leftTopRadius,
            owner.rightTopRadius, owner.rightTopRadius,
            owner.leftBottomRadius, owner.leftBottomRadius,
            owner.rightBottomRadius, owner.rightBottomRadius
        )
    }
}
