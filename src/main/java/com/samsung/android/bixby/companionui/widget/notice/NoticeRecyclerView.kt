/*
 * Sets up a list view for notices by installing an ItemListAdapter and the NoticeItemDecoration,
 * which reads that adapter's itemList to group items by importance.
 */
package com.samsung.android.bixby.companionui.widget.notice

import android.content.Context
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.bixby.companionui.widget.base.RecyclerView

/**
 * Recyclerview for displaying [Notice].
 */
class NoticeRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    init {
        adapter = ItemListAdapter()
        addItemDecoration(NoticeItemDecoration(context))
    }
}
