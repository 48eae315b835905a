/*
 * Draws solid corner pieces in one color, one per requested corner, and leaves the rest of its
 * area transparent, so the uncovered middle appears to have rounded corners. The init block reads
 * the Corner bit flags. For each corner that is set, it builds a radius-by-radius bitmap filled
 * with the color, clears a quarter circle out of it, and adds the result as a layer. Layer
 * positions are computed in draw from the canvas clip size and refreshed only when that size
 * changes. recycle frees the corner bitmaps, after which the drawable can no longer be drawn.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.widget

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * It adds rounded corner to the background drawable.
 */
class RoundedCorner(
    resources: Resources,
    @ColorInt color: Int,
    @Px radius: Int,
    corner: Corner,
) : LayerDrawable(arrayOf<Drawable>()) {
    /**
     * Each corner layer stays null unless its bit was set in the constructor's Corner; update
     * skips the null ones.
     */
    private var topLeftCorner: Drawable? = null
    private var bottomLeftCorner: Drawable? = null
    private var topRightCorner: Drawable? = null
    private var bottomRightCorner: Drawable? = null
    /**
     * Last canvas clip size seen by draw; 0 until the first draw.
     */
    private var width = 0
    private var height = 0

    /**
     * Single corners are distinct bits so they can be combined; Top and Bottom are the two-bit
     * combinations 3 and 12.
     */
    enum class Corner(val flag: Int) {
        None(0),
        TopLeft(1 shl 0),
        TopRight(1 shl 1),
        BottomLeft(1 shl 2),
        BottomRight(1 shl 3),
        Top(TopLeft.flag or TopRight.flag),
        Bottom(BottomLeft.flag or BottomRight.flag),
        ;

        companion object {
            fun getCorner(flag: Int): Corner {
                // Only exact matches count: 12 gives Bottom, but a combination with no entry, such
                // as TopLeft | BottomLeft = 5, falls back to None.
                Corner.values().forEach {
                    if (flag == it.flag) {
                        return it
                    }
                }
                return None
            }
        }
    }

    init {
        // Each single-corner bit is tested separately, so Bottom (12) adds two layers, BottomLeft
        // then BottomRight, and None adds none.
        if (contains(corner.flag, Corner.TopLeft.flag)) {
            topLeftCorner = createCorners(resources, Corner.TopLeft.flag, radius, color)
            addLayer(topLeftCorner)
        }
        if (contains(corner.flag, Corner.TopRight.flag)) {
            topRightCorner = createCorners(resources, Corner.TopRight.flag, radius, color)
            addLayer(topRightCorner)
        }
        if (contains(corner.flag, Corner.BottomLeft.flag)) {
            bottomLeftCorner = createCorners(resources, Corner.BottomLeft.flag, radius, color)
            addLayer(bottomLeftCorner)
        }
        if (contains(corner.flag, Corner.BottomRight.flag)) {
            bottomRightCorner = createCorners(resources, Corner.BottomRight.flag, radius, color)
            addLayer(bottomRightCorner)
        }
    }

    /**
     * Check if the given flags are a subset of merged flags.
     *
     * @param merged The merged flags
     * @param flag   The flags
     * @return true if flags are a subset of merged flags
     */
    private fun contains(
        merged: Int,
        flag: Int,
    ): Boolean {
        // For example contains(12, 4) is true and contains(12, 1) is false; a flag of 0 is always
        // contained.
        return (merged and flag) == flag
    }

    private fun createCorners(resources: Resources, flags: Int, radius: Int, color: Int): Drawable {
        val paint =
            Paint().also {
                it.isAntiAlias = true
                it.color = Color.TRANSPARENT
                // With SRC_IN and a transparent source color, drawing clears whatever it covers
                // instead of painting, which cuts the round shape out of the filled square.
                it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }

        // Bitmap.createBitmap throws IllegalArgumentException when radius is not positive.
        val output =
            Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888).also { bitmap ->
                Canvas(bitmap).also {
                    it.drawARGB(0, 0, 0, 0)

                    ColorDrawable(color).also { colorDrawable ->
                        colorDrawable.bounds = it.clipBounds
                        colorDrawable.draw(it)
                    }

                    // The round rect is a circle 2r across, but the bitmap is only r by r, so
                    // these translations move the circle until the bitmap holds the matching
                    // quadrant. For BottomLeft the circle's center lands at (r, 0), which clears
                    // the top right of the bitmap and leaves color in its bottom-left corner.
                    if (contains(flags, Corner.BottomLeft.flag) || contains(
                            flags,
                            Corner.BottomRight.flag,
                        )
                    ) {
                        it.translate(0f, -radius.toFloat())
                    }
                    if (contains(flags, Corner.TopRight.flag) || contains(
                            flags,
                            Corner.BottomRight.flag,
                        )
                    ) {
                        it.translate(-radius.toFloat(), 0f)
                    }
                    // With no translation (TopLeft) the circle's center sits at (r, r), the
                    // bitmap's far corner, leaving color only outside the arc at the top left.
                    it.drawRoundRect(
                        0f,
                        0f,
                        radius.toFloat() * 2,
                        radius.toFloat() * 2,
                        radius.toFloat(),
                        radius.toFloat(),
                        paint,
                    )
                }
            }

        return BitmapDrawable(resources, output)
    }

    private fun update() {
        if (topLeftCorner != null) {
            // Each piece is a square of its intrinsic width pinned to its own corner; with a 300
            // by 100 area and 24 px pieces, bottom-right gets (276, 76, 300, 100).
            val optWidth = topLeftCorner!!.intrinsicWidth
            topLeftCorner!!.setBounds(0, 0, optWidth, optWidth)
        }
        if (bottomLeftCorner != null) {
            val optWidth = bottomLeftCorner!!.intrinsicWidth
            bottomLeftCorner!!.setBounds(
                0,
                height - optWidth,
                optWidth,
                height,
            )
        }
        if (topRightCorner != null) {
            val optWidth = topRightCorner!!.intrinsicWidth
            topRightCorner!!.setBounds(
                width - optWidth,
                0,
                width,
                optWidth,
            )
        }
        if (bottomRightCorner != null) {
            val optWidth = bottomRightCorner!!.intrinsicWidth
            bottomRightCorner!!.setBounds(
                width - optWidth,
                height - optWidth,
                width,
                height,
            )
        }
    }

    override fun draw(canvas: Canvas) {
        // Size is taken from the canvas clip rather than from setBounds; a new zero size is
        // recorded but keeps the old layer bounds.
        if (width != canvas.clipBounds.width() || height != canvas.clipBounds.height()) {
            width = canvas.clipBounds.width()
            height = canvas.clipBounds.height()
            // we have a size, update the bounds
            if (width > 0 && height > 0) {
                update()
            }
        }
        super.draw(canvas)
    }

    fun recycle() {
        // Every layer comes from createCorners, so each is a BitmapDrawable whose bitmap is freed
        // here; drawing afterwards fails on the recycled bitmaps.
        for (i in 0 until numberOfLayers) {
            val drawable = getDrawable(i)
            if (drawable is BitmapDrawable) {
                drawable.bitmap.recycle()
            }
        }
    }
}
