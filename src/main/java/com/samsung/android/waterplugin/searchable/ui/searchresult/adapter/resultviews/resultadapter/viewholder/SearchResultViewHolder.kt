package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.android.waterplugin.searchable.ui.searchresult.SearchResultBooleanFunction
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel

/** A row of a search result section; item is the row's view data, as the section holds it. */
abstract class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    abstract fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem)

    /**
     * A touch that starts on the row hides the keyboard and sets whether the result list scrolls,
     * through the holder's [kind] of [SearchResultBooleanFunction], as the first-commit slider and
     * item views do (WMTouchEventListener). Without a view model there is nothing to set.
     */
    protected fun listenToTouches(viewModel: SearchResultViewModel?, kind: Int) {
        viewModel ?: return
        itemView.setOnTouchListener(WMTouchEventListener(javaClass.simpleName, viewModel.keyboardVisibilityState) { isEnabled ->
            SearchResultBooleanFunction(viewModel, kind).invoke(isEnabled)
        })
    }
}
