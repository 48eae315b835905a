/*
 * RecyclerView helpers that work across layout managers: reading the first visible position,
 * reading a child's view type, and scrolling to a position with a pixel offset.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.widget

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.findFirstVisiblePosition(): Int {
    // No children yields NO_POSITION, and an unsupported layout manager yields 0.
    if (childCount == 0) return RecyclerView.NO_POSITION

    return when (val layoutManager = layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> {
            IntArray(layoutManager.spanCount).let {
                layoutManager.findFirstVisibleItemPositions(it)

                // Only the first span's position is used. A negative value, such as when no item
                // is visible, becomes null and falls back to 0.
                it[0].takeIf { index -> index >= 0 }
            }
        }
        else -> null
    } ?: 0
}

fun RecyclerView.getItemViewType(child: View): Int? {
    return getChildViewHolder(child)?.itemViewType
}

fun RecyclerView.scrollToPositionWithOffset(index: Int, offset: Int) {
    // Any other layout manager is ignored, so the call does nothing.
    when (val layoutManager = layoutManager) {
        is LinearLayoutManager -> layoutManager.scrollToPositionWithOffset(index, offset)
        is GridLayoutManager -> layoutManager.scrollToPositionWithOffset(index, offset)
        is StaggeredGridLayoutManager -> layoutManager.scrollToPositionWithOffset(index, offset)
    }
}
