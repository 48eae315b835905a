/*
 * Gives the first and last items of a RecyclerView an outer margin of fragment.spacing, leaving
 * inner items with no extra offset; in right-to-left layouts the margin moves to the opposite
 * side.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class SpacingItemDecoration(private val fragment: MultiInfoTileFragment) :  RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Returns NO_POSITION (-1) for a view being removed, which matches neither edge case
        // below.
        val position = parent.getChildAdapterPosition(view)
        // With one item, position 0 is also maxPosition, so that item gets spacing on both sides.
        val maxPosition = state.itemCount - 1
        // In RTL the first item's margin goes on its right and the last item's on its left.
        if (SharedCommonUtils.isRTL(fragment.context)) {
            if (position == 0) {
                outRect.right = fragment.spacing
            }
            if (position == maxPosition) {
                outRect.left = fragment.spacing
            }
        } else {
            if (position == 0) {
                outRect.left = fragment.spacing
            }
            if (position == maxPosition) {
                outRect.right = fragment.spacing
            }
        }
    }
}
