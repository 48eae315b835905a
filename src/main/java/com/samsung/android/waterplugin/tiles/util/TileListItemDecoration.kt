/*
 * Sets spacing around RecyclerView rows. The first row and header rows get zero side offsets and a
 * bottom gap derived from itemSpacingPx, and headers also get a negative top offset. Every other
 * row is left untouched in outRect.
 */
package com.samsung.android.waterplugin.tiles.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils

class TileListItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Passed through convertDpToPixel to give the bottom gap of the first row and of header rows.
     */
    @JvmField
    val itemSpacingPx = 10

    @JvmField
    val headerTopOffsetPx = -6

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter?.getItemViewType(position)
        val spacing = itemSpacingPx

        // Position 0 is tested first, so a header at position 0 gets top 0 instead of the negative
        // header offset.
        when {
            position == 0 -> {
                outRect.top = 0
                outRect.bottom = SharedUIUtils.convertDpToPixel(parent.context, spacing)
                outRect.left = 0
                outRect.right = 0
            }

            viewType == TilesAvailableListViewType.HEADER.value -> {
                // A negative top offset pulls the header up into the space above it. The value is
                // converted from dp by SharedUIUtils.convertDpToPixel.
                outRect.top = SharedUIUtils.convertDpToPixel(parent.context, headerTopOffsetPx)
                outRect.bottom = SharedUIUtils.convertDpToPixel(parent.context, spacing)
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
