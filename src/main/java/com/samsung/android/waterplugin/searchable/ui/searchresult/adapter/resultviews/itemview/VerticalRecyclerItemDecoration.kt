/*
 * Draws a divider drawable under list items on top of the RecyclerView content, except next to
 * items whose adapter view type is 1000 or 1005. onDrawOver walks the attached children, finds
 * each child's adapter position and asks the adapter for view types. drawDivider takes its bounds
 * from the child's bottom edge and bottom margin, inset by dimension resources on the left and
 * right.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class VerticalRecyclerItemDecoration(
    private val context: Context?,
    private val adapter: RecyclerView.Adapter<*>?
) : RecyclerView.ItemDecoration() {
    companion object {
        private const val TAG = "VerticalRecyclerItemDecoration"
    }

    /**
     * Null when no context was given; then drawDivider computes bounds but draws nothing.
     */
    private val divider = context?.resources?.getDrawable(R.drawable.search_results_item_divider, context.theme)
    private fun drawDivider(canvas: Canvas?, recyclerView: RecyclerView, view: View?) {
        SearchLog.d(TAG, "drawDivider() drawing divider...")
        val left = context?.resources?.getDimensionPixelSize(R.dimen.search_results_divider_left) ?: 0
        // Example: a list 400 px wide with a 24 px right inset gives right = 376. A child with
        // bottom 120 and bottomMargin 8 gives top = 128, and a 2 px tall drawable gives bottom =
        // 130.
        val right = recyclerView.width -
                (context?.resources?.getDimensionPixelSize(R.dimen.search_results_divider_right) ?: 0)
        val top = (view?.bottom ?: 0) + ((view?.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin ?: 0)
        val bottom = top + (divider?.intrinsicHeight ?: 0)
        SearchLog.d(TAG, "drawDivider() left: $left right: $right top: $top bottom: $bottom")
        canvas?.let {
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(it)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        SearchLog.d(TAG, "onDrawOver() enter.")
        // Subtracting one stops the loop before the last attached child, so that child never gets
        // a divider here.
        val childCount = parent.childCount - 1
        for (childIndex in 0 until childCount) {
            val view = parent.getChildAt(childIndex)
            val position = parent.getChildAdapterPosition(view)
            SearchLog.d(TAG, "onDrawOver() position: $position")
            // From position 1 on, the next item is checked too. A divider is drawn only when
            // neither this item nor the next is type 1000 and this item is not type 1005.
            if (position != RecyclerView.NO_POSITION && position > 0) {
                val nextPositionViewType = adapter?.getItemViewType(position + 1)
                val currentPositionViewType = adapter?.getItemViewType(position)
                SearchLog.d(
                    TAG,
                    "onDrawOver() nextViewType: $nextPositionViewType currentViewType: $currentPositionViewType"
                )
                if ((
                        nextPositionViewType != 1000 &&
                            currentPositionViewType != 1000 &&
                            currentPositionViewType != 1005
                        )
                ) {
                    drawDivider(c, parent, view)
                }
            } else {
                // Position 0 checks only its own view type.
                val currentPositionViewType = adapter?.getItemViewType(position)
                if (currentPositionViewType != 1000 &&
                    currentPositionViewType != 1005
                ) {
                    drawDivider(c, parent, view)
                }
            }
        }
    }
}
