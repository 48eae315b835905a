/*
 * Draws a divider drawable over a RecyclerView below each attached item except the last, inset by
 * start and end paddings from dimension resources.
 */
package com.samsung.android.waterplugin.maininfo.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R

class SettingsDividerItemDecoration : RecyclerView.ItemDecoration {
    private var mDrawable: Drawable
    private val mLeftPadding: Int
    private val mRightPadding: Int

    constructor(context: Context) {
        mLeftPadding = context.resources.getDimensionPixelSize(R.dimen.settings_item_divider_start_margin)
        mRightPadding = context.resources.getDimensionPixelSize(R.dimen.settings_item_divider_end_margin)
        mDrawable = context.resources.getDrawable(R.drawable.settings_item_divider_drawable, null)
    }

    /**
     * startMarginDimen and endMarginDimen are dimension resource ids, not pixel values.
     */
    constructor(context: Context, startMarginDimen: Int, endMarginDimen: Int) {
        mLeftPadding = context.resources.getDimensionPixelSize(startMarginDimen)
        mRightPadding = context.resources.getDimensionPixelSize(endMarginDimen)
        mDrawable = context.resources.getDrawable(R.drawable.settings_item_divider_drawable, null)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left = mLeftPadding
        val right: Int = parent.width - mRightPadding
        // Subtracting one leaves the last attached child without a divider, and with one child or
        // none, nothing is drawn.
        val childCount: Int = parent.childCount - 1

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params = Rect()
            parent.getDecoratedBoundsWithMargins(child, params)
            // Adding translationY keeps the divider with an item while it animates. The divider
            // fills the bottom edge of the decorated bounds: with a bottom of 300 and a 2 px
            // drawable, it spans 298 to 300.
            val bottom: Int = params.bottom + Math.round(child.translationY)
            val top: Int = bottom - mDrawable.intrinsicHeight
            mDrawable.setBounds(left, top, right, bottom)
            mDrawable.draw(canvas)
        }
        canvas.restore()
    }
}
