/*
 * Grid card list for conversation history. It sets a plain ItemListAdapter and the staggered
 * spacing decoration. It also sets a gap strategy that lets items move between spans to fill gaps.
 */
package com.samsung.android.bixby.companionui.widget.conversationhistory

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.bixby.companionui.widget.GridCardRecyclerView
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter

open class ConversationHistoryRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : GridCardRecyclerView(context, attrs) {

    init {
        adapter = ItemListAdapter()
        addItemDecoration(StaggeredSpacingDecoration())
        // Left unset when the layout manager is not a StaggeredGridLayoutManager.
        val gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        (layoutManager as? StaggeredGridLayoutManager)?.setGapStrategy(gapStrategy)
    }
}
