package com.samsung.android.bixby.companionui.widget.marketplace.search

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import kotlin.math.roundToInt

/**
 * The popular search keywords, one tappable label each; a tap hands the view's context and the
 * keyword to the search action set last.
 */
class KeywordsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var searchAction: BiConsumerCallback<Context, String>? = null

    init {
        orientation = VERTICAL
    }

    /** Rebuilds the labels; a null list shows none. Entries that are not strings are skipped. */
    fun setKeywords(keywords: List<*>?) {
        removeAllViews()
        val padding = (8 * resources.displayMetrics.density).roundToInt()
        keywords?.filterIsInstance<String>()?.forEach { keyword ->
            val label = TextView(context)
            label.text = keyword
            label.setPadding(padding * 2, padding, padding * 2, padding)
            label.setBackgroundResource(DrawableResources.companionui_search_popular_keyword_background)
            label.setOnClickListener { searchAction?.accept(it.context, keyword) }
            addView(label, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setSearchAction(action: BiConsumerCallback<*, *>?) {
        searchAction = action as BiConsumerCallback<Context, String>?
    }
}
