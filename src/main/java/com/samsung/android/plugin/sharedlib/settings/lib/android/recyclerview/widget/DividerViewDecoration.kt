/*
 * Draws an inflated layout as a separator under every RecyclerView item except the last adapter
 * item. The layout is inflated and measured once at construction; getItemOffsets reserves its
 * natural height below each item, and onDrawOver re-measures it to the list width and draws it
 * into that reserved gap.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.android.recyclerview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView] 에 아이템 별도로 Divider 를 적용하기 위한 [RecyclerView.ItemDecoration] 구현 클래스.
 */
class DividerViewDecoration (context: Context, layoutId: Int) : RecyclerView.ItemDecoration() {

    /**
     * Measuring with 0, 0 means UNSPECIFIED in both directions, so measuredHeight is the layout's
     * natural height and is read once into unspecifiedMeasureHeight.
     */
    private val view = LayoutInflater.from(context).inflate(layoutId, null)
            .also { it.measure(0, 0) }

    private val unspecifiedMeasureHeight = view.measuredHeight

    private val RecyclerView.itemCount: Int
        get() = adapter?.itemCount ?: 0


    override fun getItemOffsets(
        outRect: Rect,
        itemView: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = recyclerView.getChildAdapterPosition(itemView)
        // With no adapter the count is 0, so positions are compared against -1.
        if (position != recyclerView.itemCount - 1) {
            outRect.bottom = unspecifiedMeasureHeight
        }
    }


    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        // Draws below every attached child except the last adapter item.
        val count = recyclerView.childCount
        for (i in 0 until count) {
            val child = recyclerView.getChildAt(i)
            if (recyclerView.getChildAdapterPosition(child) == recyclerView.itemCount - 1) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            view.measure(
                View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(unspecifiedMeasureHeight, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            canvas.save()
            // Moves the origin to just below the child's bottom margin, e.g. bottom 200 and margin
            // 8 start the divider at y 208; restore undoes the shift before the next child.
            canvas.translate(0f, (child.bottom + lp.bottomMargin).toFloat())
            this.view.draw(canvas)
            canvas.restore()
        }
    }
}
