/*
 * Draws a divider under each RecyclerView item except the last and fills the divider strip with
 * the item background color. It also rounds the outer corners of the first and last items.
 * getItemOffsets reserves the divider's intrinsic height below each qualifying item and paints the
 * item's background. onDraw then paints into that reserved strip using the same shouldDrawDivider
 * test, and seslOnDispatchDraw applies the corner flags from getRoundedCornerFlags. Because onDraw
 * and seslOnDispatchDraw are final, subclasses can change behavior only through the three open
 * hooks.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.appcompat.util.SeslRoundedCorner
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.widget.base.BaseItemDecoration

open class DividerItemDecoration(
    context: Context
) : BaseItemDecoration() {

    /**
     * Scratch rect that onDraw overwrites for every child, so its content is only meaningful
     * within one draw pass.
     */
    val tempRect = Rect()
    val backgroundColor: Int
    val divider: Drawable?
    val themeColor: Int
    val backgroundDrawable: ColorDrawable
    /**
     * Both insets are passed through a_2.a with COMPLEX_UNIT_DIP on every onDraw. They narrow only
     * the divider line, while the background strip keeps the full width.
     */
    val leftInset: Int = 20
    val rightInset: Int = 20
    val roundedCorner: SeslRoundedCorner

    init {
        backgroundColor = context.getColor(ColorResources.companionui_item_bg_color)
        divider = context.getDrawable(DrawableResources.companionui_item_divider)
        backgroundDrawable = ColorDrawable(backgroundColor)
        roundedCorner = SeslRoundedCorner(context, false)

        themeColor = context.getColor(ColorResources.companionui_theme_color)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        if (shouldDrawDivider(parent, position, state.itemCount)) {
            val dividerHeight = divider?.intrinsicHeight ?: 0
            // Calls Rect.set(0, 0, 0, dividerHeight) through the indexed-set operator; with no
            // divider drawable the bottom offset is 0.
            outRect[0, 0, 0] = dividerHeight
        }
        if (shouldDrawBackground(parent)) {
            // The item view's background is set as a side effect of offset calculation, so every
            // laid-out item gets the color whenever shouldDrawBackground returns true.
            view.setBackgroundColor(backgroundColor)
        }
    }

    @Suppress("SameParameterValue")
    open fun shouldDrawDivider(parent: RecyclerView, position: Int, itemCount: Int): Boolean {
        return position < itemCount - 1
    }

    open fun shouldDrawBackground(parent: RecyclerView): Boolean {
        return true
    }

    open fun getRoundedCornerFlags(parent: RecyclerView, position: Int, itemCount: Int): Int {
        // With 1 item, position 0 gets all four corners. With 3 items, position 0 gets the top
        // corners, position 2 gets the bottom corners and position 1 gets 0, meaning no rounding.
        // The position 0 branch is checked first, so itemCount 1 never reaches the bottom-only
        // case.
        return when (position) {
            0 -> {
                if (itemCount == 1) {
                    SeslRoundedCorner.ROUNDED_CORNER_ALL
                } else {
                    SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT or SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT
                }
            }
            itemCount - 1 -> SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT or SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT
            else -> 0
        }
    }

    final override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return
        c.save()
        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.paddingRight
        val width = parent.width
        val left = paddingLeft
        val right = width - paddingRight
        val context = parent.context
        val leftInset = androidx.media3.session.legacy.a_2.a(
            context,
            TypedValue.COMPLEX_UNIT_DIP,
            this.leftInset
        ).toInt()
        val rightInset = androidx.media3.session.legacy.a_2.a(
            context,
            TypedValue.COMPLEX_UNIT_DIP,
            this.rightInset
        ).toInt()

        // the last item is left out by shouldDrawDivider, by its adapter position
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val rect = Rect()
            child.getLocalVisibleRect(rect)
            // Skips children whose bottom edge is clipped, that is, partly scrolled out of view at
            // the bottom, so no strip is drawn for them.
            if (rect.bottom < child.height) {
                continue
            }
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            // Here the adapter's count decides which item is last, while getItemOffsets uses
            // state.itemCount.
            if (shouldDrawDivider(parent, position, adapter.itemCount)) {
                parent.getDecoratedBoundsWithMargins(child, tempRect)
                // The bottom includes the child's translationY passed through c.y, and the top
                // sits one divider height above it. This matches the space getItemOffsets
                // reserved.
                val bottom = tempRect.bottom + com.sec.ims.extensions.c.y(child.translationY)
                val top: Int = bottom - (divider?.intrinsicHeight ?: 0)
                // The background fills the full content width first, and then the divider is drawn
                // over it, narrowed by the insets.
                backgroundDrawable.setBounds(left, top, right, bottom)
                backgroundDrawable.draw(c)
                divider?.setBounds(left + leftInset, top, right - rightInset, bottom)
                divider?.draw(c)
            }
        }
        c.restore()
    }

    final override fun seslOnDispatchDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.seslOnDispatchDraw(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Runs for every child. NO_POSITION is -1, so it falls to the else branch and gets
            // flag 0, except when itemCount is 0.
            val flags = getRoundedCornerFlags(parent, position, state.itemCount)
            // Flags are reset for each child because one SeslRoundedCorner instance serves all
            // children. The theme color is applied only when some corner is rounded.
            roundedCorner.setRoundedCorners(flags)
            if (flags != 0) {
                roundedCorner.setRoundedCornerColor(flags, themeColor)
            }
            roundedCorner.drawRoundedCorner(child, c)
        }
    }
}
