/*
 * Splits a horizontal gap of spacing pixels between grid columns so that every cell gets the same
 * total side inset. The column count is read from the dialog on each layout pass, and
 * reverseLayout mirrors the split.
 */
package com.samsung.android.waterplugin.watchapps.helper

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val dialog: UninstallDialog,
    private val reverseLayout: Boolean,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed reports -1 and gets no offsets.
        if (position == -1) {
            return
        }
        val columnCnt = dialog.columnCount
        // columnCount is the divisor here, so the dialog must have set it above zero.
        val column = position % columnCnt
        if (reverseLayout) {
            outRect.right = column * spacing / columnCnt
            outRect.left = spacing - (column + 1) * spacing / columnCnt
        } else {
            // With spacing 30 and 3 columns, left is 0, 10 and 20 and right is 20, 10 and 0, so
            // each gap between cells totals 30.
            outRect.left = column * spacing / columnCnt
            outRect.right = spacing - (column + 1) * spacing / columnCnt
        }
    }
}
