package com.samsung.android.bixby.companionui.widget.marketplace.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.databinding.CompanionuiSearchRecentViewBinding
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback

/**
 * The recent searches, newest first as given, one row each: tapping the query searches it again,
 * the remove button deletes it. Both actions get the clicked view's context and the query text.
 */
class RecentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var searchAction: BiConsumerCallback<Context, String>? = null

    @JvmField
    var removeAction: BiConsumerCallback<Context, String>? = null

    init {
        orientation = VERTICAL
    }

    /** Rebuilds the rows; a null list shows none. Entries that are not strings are skipped. */
    fun setRecentQueries(queries: List<*>?) {
        removeAllViews()
        queries?.filterIsInstance<String>()?.forEach { query ->
            val row = CompanionuiSearchRecentViewBinding.inflate(LayoutInflater.from(context), this, false)
            row.query.text = query
            row.recentItem.setOnClickListener(RecentViewClickListener(this, query, 0))
            row.removeButton.setOnClickListener(RecentViewClickListener(this, query, 1))
            row.removeButton.contentDescription = context.getString(CompanionUiStringIds.companionui_delete_recent_search)
            addView(row.root)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setSearchAction(action: BiConsumerCallback<*, *>?) {
        searchAction = action as BiConsumerCallback<Context, String>?
    }

    @Suppress("UNCHECKED_CAST")
    fun setRemoveAction(action: BiConsumerCallback<*, *>?) {
        removeAction = action as BiConsumerCallback<Context, String>?
    }
}
