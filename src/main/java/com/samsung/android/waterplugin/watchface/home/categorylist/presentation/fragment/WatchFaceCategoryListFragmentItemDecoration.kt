/*
 * Spaces list items apart by the given margin above every item except the first.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WatchFaceCategoryListFragmentItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
  /**
   * With a margin of 16, position 0 gets a top of 0 and position 3 gets 16.
   */
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // The base call clears the rect, so the left, right and bottom offsets stay zero.
    super.getItemOffsets(outRect, view, parent, state)
    // No top spacing above the first item
    outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else margin
  }
}
