/*
 * Draws a divider drawable below each attached child view of a RecyclerView except the last,
 * painted over the children after they are drawn. Each divider spans the parent's width inset by
 * the child's start and end padding, starts just under the child's bottom margin and is as tall as
 * the drawable's intrinsic height.
 */
package com.samsung.android.waterplugin.nowbar.uicomponents

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.utils.UIUtils

class ItemDecorator(val context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable = context.resources.getDrawable(R.drawable.notifications_item_divider, null)
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no children this is -1 and with one it is 0, so the loop draws nothing in either
        // case.
        val totalDivider = parent.childCount - 1
        for (i in 0 until totalDivider) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = UIUtils.convertDpToPx(parent.context, 0) + child.paddingStart
            val right = parent.width - UIUtils.convertDpToPx(parent.context, 0) - child.paddingEnd
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
