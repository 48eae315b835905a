/*
 * Item decoration for the staggered conversation history grid. It splits the span margin so that
 * span 0 gets half on its right and every other span half on its left. It then styles
 * StateDataItem rows whose data is a ConversationHistory. Date headers span every column and get
 * extra top space. Other entries get space below and fixed inner padding. The item is looked up in
 * ItemListAdapter's list by the position passed in.
 */
package com.samsung.android.bixby.companionui.widget.conversationhistory

import android.graphics.Rect
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.View
import androidx.media3.session.legacy.a_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.bixby.companion.conversationhistory.ConversationHistory
import com.samsung.android.bixby.companion.conversationhistory.HistoryItemType
import com.samsung.android.bixby.companionui.R
import com.samsung.android.bixby.companionui.util.CommonUtil2
import com.samsung.android.bixby.companionui.widget.base.BaseItemDecoration
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.bixby.companionui.widget.base.StateDataItem

class StaggeredSpacingDecoration() : BaseItemDecoration() {

    override fun applyOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {
        // Add horizontal spacing between spans
        val layoutManager = parent.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            // With two spans and a 16 px margin, span 0 gets 8 px on the right and span 1 gets 8
            // px on the left, so the gap between them is 16 px.
            val horizontalSpacing = view.resources.getDimensionPixelSize(R.dimen.companionui_capsule_info_span_margin) / 2
            when (spanIndex) {
                0 -> {
                    // First span: add spacing on the right
                    outRect.right = horizontalSpacing
                }
                else -> {
                    // Other spans: add spacing on the left
                    outRect.left = horizontalSpacing
                }
            }
        }

        // Without an adapter, only the span offsets above apply.
        val adapter = parent.adapter ?: return
        if (adapter is ItemListAdapter) {
            val item = (adapter as ItemListAdapter).itemList.get(position)
            if (item is StateDataItem) {
                val data = item.data
                if (data is ConversationHistory) {
                    val conversationHistory = data
                    if (conversationHistory.itemType === HistoryItemType.Date) {
                        val layoutParams =
                            view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                        // Full span makes the date header stretch across all columns, so it starts
                        // its own row.
                        layoutParams.setFullSpan(true)
                        // The first header gets 24 dp above it and later headers 20 dp; every
                        // header gets 16 dp below.
                        if (position == 0) {
                            outRect.top = a_2.a(view.context, COMPLEX_UNIT_DIP, 24f).toInt()
                        } else {
                            outRect.top = a_2.a(view.context, COMPLEX_UNIT_DIP, 20f).toInt()
                        }
                        outRect.bottom = a_2.a(view.context, COMPLEX_UNIT_DIP, 16f).toInt()
                    } else {
                        outRect.top = 0
                        // Leaves a 20 dp gap below each non-date entry.
                        outRect.bottom = CommonUtil2.dpToPx(view.context, 20f).toInt()

                        // The view's own padding is set each time offsets are worked out: 24 dp on
                        // the start, top and end, and 16 dp at the bottom.
                        view.setPaddingRelative(
                            CommonUtil2.dpToPx(view.context, 24f).toInt(),
                            CommonUtil2.dpToPx(view.context, 24f).toInt(),
                            CommonUtil2.dpToPx(view.context,24f).toInt(),
                            CommonUtil2.dpToPx(view.context, 16f).toInt()
                        )
                    }
                }
            }
        }
    }
}
