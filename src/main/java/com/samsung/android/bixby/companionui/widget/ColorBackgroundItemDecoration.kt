/*
 * Paints a full-width color band behind each row of a RecyclerView. getItemOffsets records the
 * span count each time an item is measured: the span count of a StaggeredGridLayoutManager, or 1
 * for other layouts. onDraw then walks the children one row at a time and fills each row's
 * decorated height with backgroundDrawable, which the owner must assign before the first draw.
 */
package com.samsung.android.bixby.companionui.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.bixby.companionui.widget.base.BaseItemDecoration

class ColorBackgroundItemDecoration : BaseItemDecoration() {

    /**
     * Stays 0 until getItemOffsets has run at least once, and onDraw draws nothing while it is 0.
     */
    var spanCount = 0
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so it must be set before onDraw reaches a child with a
     * valid position.
     */
    lateinit var backgroundDrawable: ColorDrawable

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        spanCount = 1
        val layoutManager = parent.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (spanCount == 0) return
        parent.adapter ?: return
        canvas.save()
        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.paddingRight
        val width = parent.width
        val left = paddingLeft
        // The horizontal bounds span the parent's content area and ignore the child's own left and
        // right.
        val right = width - paddingRight

        val count = parent.childCount
        val tempRect = Rect()
        // one background per row: visit the first child of each row
        var i = 0
        while (i < count) {
            val child = parent.getChildAt(i)
            child.getLocalVisibleRect(Rect())
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                // The index still advances by a whole row, so the stride stays aligned with the
                // first child of later rows.
                i += spanCount
                continue
            }
            // The vertical extent includes margins and all decoration offsets, so the band also
            // covers space other decorations added around the item.
            parent.getDecoratedBoundsWithMargins(child, tempRect)
            val bottom = tempRect.bottom
            val top = tempRect.top
            backgroundDrawable.setBounds(left, top, right, bottom)
            backgroundDrawable.draw(canvas)
            i += spanCount
        }
        canvas.restore()
    }
}
