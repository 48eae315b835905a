/*
 * Builds one search-result section: a header with an icon, a title and an item count, above a
 * vertical list whose rows come from SearchResultRecyclerAdapter. createView must run first,
 * because it fills the header and attaches the adapter, layout manager and item decoration. When a
 * view model is given, createView also sends touch-based enabled flags to it through
 * setRecyclerViewEnabledState. It also collects the view model's recyclerViewScrollState flow to
 * switch scrolling of the layout manager on or off. reRenderView only asks the adapter that is
 * already attached to rebind every row.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.RecyclerViewScrollState
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.ui.customview.WMRecyclerViewLayoutManager
import com.samsung.android.waterplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerAdapter
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import kotlinx.coroutines.launch

/**
 * View for a vertical recycler view with a header icon and a title for the result view.
 */
class VerticalRecyclerItemView(private val parent: ViewGroup) : ISearchResultItemView,
    ISearchResultRenderView {

    companion object {
        private const val TAG = "VerticalRecyclerItemView"

        /** Scrolling of the result list follows the touches on it. */
        @JvmStatic
        fun setRecyclerViewEnabled(viewModel: SearchResultViewModel?, isEnabled: Boolean?): Any {
            // A null flag counts as false, and a null view model makes the call do nothing; the
            // returned value is always Unit.
            viewModel?.setRecyclerViewEnabledState(isEnabled == true)
            return Unit
        }
    }

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    /**
     * This context is used both to inflate the layout and to look up the header's drawables and
     * strings.
     */
    private val context: Context = parent.context
    /**
     * The parent only supplies layout parameters here; passing false means the inflated view is
     * not attached to it.
     */
    override val view: View = LayoutInflater.from(context)
        .inflate(R.layout.w_m_search_result_vertical_recycler_item_view, parent, false)

    private val headerImage: ImageView = view.findViewById(R.id.header_image)
    private val headerTitle: TextView = view.findViewById(R.id.header_title_text)
    private val headerItemCount: TextView = view.findViewById(R.id.header_item_count_text)
    /**
     * The list's id comes from a different R class than the header views above, so it must exist
     * in that other resource set.
     */
    private val recyclerView: RecyclerView =
        view.findViewById(com.samsung.android.watchfaces.R.id.recycler_view)

    /**
     * Sets header related values, view data ,to the view components.
     */
    private fun setHeaderItems(viewData: SearchResultViewData) {
        SearchLog.d(TAG, "setHeaderItems() enter.")
        // Set the resource values to view components
        try {
            // The count shown is viewData.itemCount, not the number of rows the adapter later
            // displays.
            headerItemCount.text = String.format("%d", viewData.itemCount)
            // Only these four result kinds get an icon and a title, and each uses one string for
            // both the title and the icon's content description. Any other kind leaves the header
            // as the layout defines it.
            when (viewData.resultItem) {
                SearchResultItem.GALAXY_WEARABLE_SETTINGS -> {
                    headerImage.setImageDrawable(context.getDrawable(R.drawable.galaxy_wearable))
                    headerImage.contentDescription =
                        context.resources.getString(R.string.samsung_gear)
                    headerTitle.text = context.resources.getString(R.string.samsung_gear)
                }
                SearchResultItem.WATCH_SETTINGS -> {
                    headerImage.setImageDrawable(context.getDrawable(R.drawable.home_settings_ic_watch_settings))

                    headerImage.contentDescription =
                        context.resources.getString(R.string.watch_settings)
                    headerTitle.text = context.resources.getString(R.string.watch_settings)
                }
                SearchResultItem.APPS -> {
                    headerImage.setImageDrawable(context.getDrawable(R.drawable.home_settings_ic_apps))
                    headerImage.contentDescription =
                        context.resources.getString(R.string.search_apps_title)
                    headerTitle.text = context.resources.getString(R.string.search_apps_title)
                }
                SearchResultItem.TIPS -> {
                    headerImage.setImageDrawable(context.getDrawable(R.drawable.home_settings_ic_tips))
                    headerImage.contentDescription =
                        context.resources.getString(R.string.tips_button)
                    headerTitle.text = context.resources.getString(R.string.tips_button)
                }
                else -> {}
            }
        } catch (exception: Exception) {
            // A failure while loading resources is only logged, so the header may be left partly
            // filled while createView goes on to set up the list.
            exception.printStackTrace()
            SearchLog.ew(TAG, "setHeaderItems() error while setting resource values: ${exception.message}")
        }
    }

    /**
     * Sets the vertical recycler view.
     */
    override fun createView(viewModel: SearchResultViewModel?, viewData: SearchResultViewData) {
        SearchLog.d(TAG, "createView() for viewData: $viewData")
        setHeaderItems(viewData)

        // A new adapter is built from this viewData on each call, so the rows always reflect the
        // data passed here.
        recyclerView.adapter = SearchResultRecyclerAdapter(viewModel, viewData)
        // This manager instance is kept in a local value so the scroll-state collector below can
        // toggle scrolling on the same object the list uses.
        val recyclerViewLayoutManager = WMRecyclerViewLayoutManager(context, false, 1)
        recyclerView.layoutManager = recyclerViewLayoutManager
        // The decoration receives the adapter that was just set.
        recyclerView.addItemDecoration(
            VerticalRecyclerItemDecoration(
                context,
                recyclerView.adapter
            )
        )
        // Without a view model, no touch listener is installed and no scroll state is collected,
        // so scrolling stays as the layout manager starts.
        viewModel?.let {
            recyclerView.setOnTouchListener(
                WMTouchEventListener(
                    TAG,
                    it.keyboardVisibilityState,
                    // Passes the touch-based enabled state of the recycler view to the view model
                    { isEnabled ->
                        SearchLog.d(TAG, "createView::setOnTouchListener() isEnabled: $isEnabled")
                        it.setRecyclerViewEnabledState(isEnabled)
                    }
                )
            )
            // The collection runs in the lifecycle scope of the parent's view-tree owner and is
            // cancelled with that lifecycle. If no owner is found, no collection happens at all.
            parent.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                it.recyclerViewScrollState.collect { recyclerViewScrollState ->
                    when (recyclerViewScrollState) {
                        is RecyclerViewScrollState.IsScrollEnabled -> {
                            // IsScrollEnabled is the only state handled; its flag is passed
                            // straight to the layout manager.
                            recyclerViewLayoutManager.setScrollEnabled(
                                recyclerViewScrollState.isEnabled
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Should refresh elements that has changed after creating view.
     */
    override fun reRenderView() {
        // This does nothing if createView has not yet attached an adapter; otherwise every row is
        // rebound from the adapter's current visible list.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
