/*
 * Adds a fixed top gap, in pixels, to every list item except the first, so the gap falls only
 * between items.
 */
package com.samsung.android.waterplugin.watchapps.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position 0 and views with no adapter position (-1) get no gap; with a spacing of 10,
        // each later item gains 10 on top.
        if (parent.getChildAdapterPosition(view) > 0) {
        outRect.top = outRect.top + spacing
        }
    }
}
