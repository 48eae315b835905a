package com.samsung.android.bixby.companionui.widget.marketplace.search

import android.content.Context
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.ItemAppendAdapter
import com.samsung.android.bixby.companionui.widget.base.RecyclerView

/**
 * The search screen's list: recent searches and popular keywords, then the capsule and hint
 * results, whose "view more" rows append to the list.
 */
class SearchRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var pendingScrollToTop = false

    init {
        adapter = ItemAppendAdapter()
    }

    /**
     * Set when a new search starts: the next list shown starts from its top.
     */
    fun setPendingScrollToTop(pending: Boolean) {
        pendingScrollToTop = pending
    }

    override fun setItems(items: List<AppendableTextItem>?) {
        super.setItems(items)
        if (pendingScrollToTop && items != null) {
            pendingScrollToTop = false
            scrollToPosition(0)
        }
    }
}
