package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil

/**
 * Follows the scrolling of a horizontal result row (the watch faces): starting to drag hides the
 * keyboard, as a touch on the other result lists does, and the items in view are logged when the
 * row comes to rest.
 */
class HorizontalRecyclerItemOnScrollListener(
    private val resultItem: SearchResultItem,
    private val layoutManager: LinearLayoutManager,
    private val recyclerViewLocation: Rect,
    private val adapter: RecyclerView.Adapter<*>,
    private val view: View
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> SearchUIUtil.hideKeyboard(view, view.context)
            RecyclerView.SCROLL_STATE_IDLE -> SearchLog.d(
                TAG,
                "$resultItem row at $recyclerViewLocation shows items " +
                    "${layoutManager.findFirstVisibleItemPosition()} to " +
                    "${layoutManager.findLastVisibleItemPosition()} of ${adapter.itemCount}"
            )
        }
    }

    companion object {
        private const val TAG = "HorizontalRecyclerItemOnScrollListener"
    }
}
