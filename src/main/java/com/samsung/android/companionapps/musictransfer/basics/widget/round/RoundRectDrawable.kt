/*
 * Fills a rounded rectangle with a background color picked from a ColorStateList for the
 * drawable's state, optionally tinted through a PorterDuff color filter. Bounds changes shrink a
 * float and an int copy of the bounds by offset on every side and clear the cached path, which
 * draw rebuilds on demand. State changes repick the background color and rebuild the tint filter.
 * isStateful reports whether either color list depends on state. getOutline exposes the same
 * radius as an outline, reaching below the bounds when only the top corners are rounded.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget.round

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import kotlin.LazyThreadSafetyMode

/**
 * A null backgroundColor becomes a transparent list, so with no tint the drawable draws nothing
 * visible.
 */
class RoundRectDrawable(backgroundColor: ColorStateList? = null, private val radius: Float, private val corner: Int) : Drawable() {

    /**
     * Holds the current background color, and holds the tint filter only for the length of a draw
     * call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    // corner 0 rounds only the top corners, corner 1 rounds all four
    private val leftTopRadius by lazy(LazyThreadSafetyMode.NONE) { resolveLeftTopRadius(this) }
    private val rightTopRadius by lazy(LazyThreadSafetyMode.NONE) { resolveRightTopRadius(this) }
    private val leftBottomRadius by lazy(LazyThreadSafetyMode.NONE) { resolveLeftBottomRadius(this) }
    private val rightBottomRadius by lazy(LazyThreadSafetyMode.NONE) { resolveRightBottomRadius(this) }
    /**
     * For corner 1 and radius 12, this gives eight 12s; with corner 0, the last four entries are
     * 0.
     */
    private val radiusArr by lazy(LazyThreadSafetyMode.NONE) { resolveRadiusArr(this) }
    /**
     * Built from boundsF on the first draw after each bounds change; before any bounds change,
     * boundsF is empty.
     */
    private val path: Path
        get() {
            if (_path == null) {
                _path = Path().also { it.addRoundRect(boundsF, radiusArr, Path.Direction.CW) }
            }
            return _path!!
        }
    private var _path: Path? = null
    private var background: ColorStateList? = null
    /**
     * Read only in updateBounds, so changing it takes effect at the next bounds change, not at the
     * next draw.
     */
    var offset: Int = 0
    private var tint: ColorStateList? = null
    private var tintFilter: PorterDuffColorFilter? = null
    /**
     * No filter exists until a tint list is set, even though a mode is set by default.
     */
    private var tintMode: PorterDuff.Mode? = PorterDuff.Mode.SRC_IN

    /**
     * Must stay below the paint and background declarations: property initializers and init run in
     * source order, so paint would still be null here if it were declared after this block.
     */
    init {
        setBackground(backgroundColor)
    }

    private fun createTintFilter(tint: ColorStateList?, tintMode: PorterDuff.Mode?): PorterDuffColorFilter? {
        if (tint == null || tintMode == null) {
            return null
        }

        // Resolves the tint for the drawable's current state, falling back to transparent when no
        // state matches.
        return PorterDuffColorFilter(tint.getColorForState(state, Color.TRANSPARENT), tintMode)
    }

    private fun setBackground(newColor: ColorStateList?) {
        // Replacing null with a transparent list keeps every later background!! from failing.
        background = newColor ?: ColorStateList.valueOf(Color.TRANSPARENT)
        paint.color = background!!.getColorForState(state, background!!.defaultColor)
    }

    /**
     * Fills the outline from the current bounds. When only the top corners are rounded,
     * the outline reaches below the bounds so its bottom corners stay square.
     *
     * @param outline The outline to be filled in by this method
     */
    override fun getOutline(outline: Outline) {
        // With corner 0, a 200x100 bounds and radius 16, the outline becomes (0, 0, 200, 116), so
        // its rounded bottom corners fall 16px below the visible area.
        if (corner == 0) {
            outline.setRoundRect(0,0,boundsI.width(),(boundsI.height() + radius).toInt(),radius)
        } else {
            outline.setRoundRect(boundsI, radius)
        }
    }

    override fun isStateful(): Boolean {
        return (tint?.isStateful() == true || background?.isStateful() == true || super.isStateful())
    }

    public override fun onStateChange(stateSet: IntArray): Boolean {
        // Drawable.setState updates the stored state before calling this, so createTintFilter
        // below also sees stateSet.
        val newBackgroundColor = background!!.getColorForState(stateSet, background!!.defaultColor)
        var invalidateSelf = false
        if (newBackgroundColor != paint.color) {
            invalidateSelf = true
            paint.color = newBackgroundColor
        }
        // Reports a change whenever a tint is active, even when the tinted color is the same as
        // before.
        if (tint != null && tintMode != null) {
            tintFilter = createTintFilter(tint, tintMode)
            return true
        }
        return invalidateSelf
    }

    /**
     * A null tint leaves tintFilter null, which turns tinting off at the next draw.
     */
    override fun setTintList(tint: ColorStateList?) {
        this.tint = tint
        tintFilter = createTintFilter(tint, tintMode)
        invalidateSelf()
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        this.tintMode = tintMode
        tintFilter = createTintFilter(tint, tintMode)
        invalidateSelf()
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    private val boundsF = RectF()
    private val boundsI = Rect()

    private fun updateBounds(newBounds: Rect?) {
        // The copy keeps the offset from altering the Drawable's own bounds; a null argument falls
        // back to the current bounds.
        val bounds = Rect(newBounds ?: bounds)
        // With offset 4 and bounds (0, 0, 100, 60), the drawn area becomes (4, 4, 96, 56).
        bounds.left += offset
        bounds.top += offset
        bounds.right -= offset
        bounds.bottom -= offset
        boundsF.set(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat())
        boundsI.set(bounds)
        // Dropping the path here makes the next draw rebuild it from the new boundsF.
        _path = null
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun draw(canvas: Canvas) {
        var useFilter = false

        // A filter set through setColorFilter takes precedence, and the tint is applied only when
        // the paint has none.
        if (tintFilter != null && paint.colorFilter == null) {
            paint.colorFilter = tintFilter
            useFilter = true
        }

        canvas.drawPath(path, paint)

        // Removes the tint again so it does not stay on the paint as if it were a caller-set
        // filter.
        if (useFilter) {
            paint.colorFilter = null
        }
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    companion object {
        // The lazy first-use values under the names the supplier classes call. Corner 0 rounds
        // only the top corners, corner 1 rounds all four; any other value leaves all radii at 0.

        @JvmStatic
        fun resolveLeftTopRadius(owner: RoundRectDrawable): Float = if (owner.corner == 0 || owner.corner == 1) owner.radius else 0f

        @JvmStatic
        fun resolveRightTopRadius(owner: RoundRectDrawable): Float = if (owner.corner == 0 || owner.corner == 1) owner.radius else 0f

        @JvmStatic
        fun resolveLeftBottomRadius(owner: RoundRectDrawable): Float = if (owner.corner == 1) owner.radius else 0f

        @JvmStatic
        fun resolveRightBottomRadius(owner: RoundRectDrawable): Float = if (owner.corner == 1) owner.radius else 0f

        /** x/y pairs clockwise from the top-left, as Path.addRoundRect reads them. */
        @JvmStatic
        fun resolveRadiusArr(owner: RoundRectDrawable): FloatArray = floatArrayOf(
            owner.leftTopRadius, owner.leftTopRadius,
            owner.rightTopRadius, owner.rightTopRadius,
            owner.leftBottomRadius, owner.leftBottomRadius,
            owner.rightBottomRadius, owner.rightBottomRadius
        )
    }
}
