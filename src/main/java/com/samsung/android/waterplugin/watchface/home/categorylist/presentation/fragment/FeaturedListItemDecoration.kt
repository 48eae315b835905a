/*
 * Spaces RecyclerView items vertically by setting a top inset of margin pixels on each item except
 * the one at adapter position 0; with margin 8, three items get insets 0, 8 and 8.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FeaturedListItemDecoration(private val margin: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first item gets no top margin
        if(parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
        } else {
            // A view with no adapter position, such as one being removed, reports -1 and so also
            // gets the margin.
            outRect.top = margin
        }
    }
}
