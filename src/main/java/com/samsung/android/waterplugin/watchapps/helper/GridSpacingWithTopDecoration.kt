/*
 * Applies the same per-column split of spacing as GridSpacingDecoration, mirrored for
 * right-to-left layouts. It also adds topSpacing above every cell that is not in the first row, so
 * rows are separated only by top insets.
 */
package com.samsung.android.waterplugin.watchapps.helper

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingWithTopDecoration(
    private val dialog: UninstallDialog,
    private val isRTL: Boolean,
    private val spacing: Int,
    private val topSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == -1) {
            return
        }
        val columnCnt = dialog.columnCount
        val column = position % columnCnt

        // In RTL the first column sits at the right edge, so the left and right values swap.
        if (isRTL) {
            outRect.right = column * spacing / columnCnt
            outRect.left = spacing - (column + 1) * spacing / columnCnt
        } else {
            outRect.left = column * spacing / columnCnt
            outRect.right = spacing - (column + 1) * spacing / columnCnt
        }

        // add top spacing for every row except the first
        if (position >= columnCnt) {
            // With 3 columns, positions 0 to 2 keep a top of 0, and position 3 onward gets
            // topSpacing.
            outRect.top = topSpacing
        }
    }
}
