/*
 * Draws a divider drawable along the bottom edge of each attached RecyclerView child except the
 * last, inset from the left and right by the paddings. The paddings come either from dimension
 * resources or from pixel values passed in. Drawing happens in onDrawOver, so dividers paint above
 * the items. getItemOffsets is not overridden, so no space is reserved and the divider overlaps
 * the bottom of each item.
 */
package com.samsung.android.companionservice.oobe.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.R

class ItemDividerDecoration: RecyclerView.ItemDecoration {

    private var mDrawable: Drawable
    private var mLeftPadding: Int
    private var mRightPadding: Int

    constructor(context: Context) {
        mLeftPadding = context.resources.getDimensionPixelSize(R.dimen.setupwizard_app_install_item_divider_start_padding)
        mRightPadding = context.resources.getDimensionPixelSize(R.dimen.setupwizard_app_install_item_divider_end_padding)
        mDrawable = context.resources.getDrawable(R.drawable.appinstall_item_divider_drawable, null)
    }

    /**
     * Paddings here are used directly as pixel offsets, with no resource lookup or conversion.
     */
    constructor(context: Context, leftPadding: Int, rightPadding: Int) {
        mLeftPadding = leftPadding
        mRightPadding = rightPadding
        mDrawable = context.resources.getDrawable(R.drawable.appinstall_item_divider_drawable, null)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var viewLeft: Int
        var viewRight: Int
        var viewTop: Int
        var viewBottom: Int

        c.save()
        val left = mLeftPadding
        // Worked example: a parent 1080 px wide with a right padding of 40 gives a right edge of
        // 1040.
        val right = parent.width - mRightPadding

        val childCount = parent.childCount
        // The range stops before the last child, so a list with zero or one child draws no
        // divider.
        for (i in 0 until (childCount - 1)) {
            val child = parent.getChildAt(i)

            val lp = Rect()
            // These bounds include the child's margins and decoration insets, so the divider sits
            // at the outer bottom edge.
            parent.getDecoratedBoundsWithMargins(child, lp)
            val bottom = lp.bottom
            // The divider ends at the child's bottom shifted by translationY, so it follows
            // animating items. Worked example: bottom 300, translationY 0 and intrinsic height 2
            // give top 298 and bottom 300.
            val top = bottom + Math.round(child!!.translationY) - mDrawable.intrinsicHeight

            viewLeft = left
            viewRight = right
            viewTop = top
            viewBottom = bottom + Math.round(child.translationY)

            mDrawable.setBounds(viewLeft, viewTop, viewRight, viewBottom)
            mDrawable.draw(c)
        }
        c.restore()
    }
}
