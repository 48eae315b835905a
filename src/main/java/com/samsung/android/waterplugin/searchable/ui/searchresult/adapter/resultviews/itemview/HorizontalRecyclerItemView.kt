/*
 * Inflates a layout holding a RecyclerView and, in createView, gives it an adapter built from the
 * view data, a custom layout manager, an item decoration and a scroll listener. Scroll control
 * runs in a loop. Touches on the list pass an enabled flag to the view model through
 * updateRecyclerEnabled. A coroutine on the parent's lifecycle scope collects the model's
 * scroll-state flow and switches scrolling on the layout manager. The view is inflated in a
 * property initializer, so it exists before createView runs.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.RecyclerViewScrollState
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.ui.customview.WMRecyclerViewLayoutManager
import com.samsung.android.waterplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerAdapter
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import kotlinx.coroutines.launch

class HorizontalRecyclerItemView(private val parent: ViewGroup) : ISearchResultItemView {
    companion object {
        private const val TAG = "HorizontalRecyclerItemView"

        @JvmStatic
        private fun updateRecyclerEnabled(model: SearchResultViewModel, isEnabled: Boolean) {
            SearchLog.d(TAG, "createView::setOnTouchListener() isEnabled: $isEnabled")
            model.setRecyclerViewEnabledState(isEnabled)
        }

        /** The result fragment's touch handler hands the enabled flag on under this name. */
        @JvmStatic
        fun onRecyclerEnabledChanged(model: SearchResultViewModel?, isEnabled: Boolean?): Any {
            // A null model does nothing, and a null flag counts as false. Unit is returned as Any
            // so the caller gets a non-null value.
            if (model != null) {
                updateRecyclerEnabled(model, isEnabled == true)
            }
            return Unit
        }
    }

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    override val view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.w_m_search_result_horizontal_recycler_item_view,
        parent,
        false
    )
    /**
     * Looked up once after inflation, so every later call works on this same RecyclerView.
     */
    private val recyclerView = view.findViewById<RecyclerView>(com.samsung.android.watchfaces.R.id.recycler_view)

    @SuppressLint("ClickableViewAccessibility")
    override fun createView(
        viewModel: SearchResultViewModel?,
        viewData: SearchResultViewData
    ) {
        SearchLog.d(TAG, "createView() for viewData: $viewData")
        val recyclerAdapter = SearchResultRecyclerAdapter(viewModel, viewData)
        recyclerView.adapter = recyclerAdapter
        val layoutManager = WMRecyclerViewLayoutManager(parent.context, true, 0)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(HorizontalRecyclerItemDecoration())

        // The visible rectangle is read only once, at this moment, and handed to the scroll
        // listener; nothing here refreshes it later.
        val recyclerViewLocation = Rect()
        recyclerView.getGlobalVisibleRect(recyclerViewLocation)
        recyclerView.addOnScrollListener(
            HorizontalRecyclerItemOnScrollListener(
                viewData.resultItem,
                layoutManager,
                recyclerViewLocation,
                recyclerAdapter,
                view
            )
        )
        // Without a view model there is no touch listener and no scroll-state collection, so the
        // layout manager keeps its initial scroll setting.
        viewModel?.let { model ->
            recyclerView.setOnTouchListener(
                WMTouchEventListener(TAG, model.keyboardVisibilityState) { isEnabled ->
                    updateRecyclerEnabled(model, isEnabled)
                })
            // If the parent has no lifecycle owner in its view tree, the safe calls skip the
            // launch. Otherwise collection lasts as long as that owner's lifecycle scope.
            parent.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                model.recyclerViewScrollState.collect {
                    when (it) {
                        is RecyclerViewScrollState.IsScrollEnabled -> {
                            // The touch listener never changes the layout manager directly;
                            // scrolling changes only when the model's flow emits this state.
                            layoutManager.setScrollEnabled(it.isEnabled)
                        }
                    }
                }
            }
        }
    }
}
