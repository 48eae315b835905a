/*
 * Adds mVerticalSpacing below every RecyclerView item except the last, so spacing appears only
 * between items.
 */
package com.samsung.android.companionservice.oobe

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val mVerticalSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Example: 5 items gives 4, so positions 0 to 3 get the bottom offset. With no adapter
        // this is -1.
        val lastItemPosition = (parent.getAdapter()?.getItemCount() ?: 0) - 1
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition != lastItemPosition) {
            outRect.bottom = mVerticalSpacing
        }
    }
}
