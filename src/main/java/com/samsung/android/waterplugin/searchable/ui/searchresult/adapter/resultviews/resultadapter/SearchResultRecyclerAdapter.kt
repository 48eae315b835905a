/*
 * Holds the full list of result entries and a shorter visible list, and binds rows only from the
 * visible list. For most result kinds it first shows three counted entries plus a footer entry.
 * Each footer click reveals up to ten more counted entries, and once all are shown, the next click
 * collapses the list back to three. WATCH_FACE, SEARCH_IN_APP_STORE and TRY_SEARCHING_FOR show
 * every entry with no footer. Entries of view type 1000 are displayed but not counted against
 * these limits. visibleResultItemCount and isCompletelyExpanded carry the expansion state from one
 * footer click to the next.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SearchResultViewHolder
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SearchResultViewHolderCreator
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsAppsFooterViewHolder
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * Adapter for the search result vertical recycler view.
 */
class SearchResultRecyclerAdapter(
    private val viewModel: SearchResultViewModel?,
    private val viewData: SearchResultViewData
) :
    RecyclerView.Adapter<SearchResultViewHolder>() {
    companion object {
        private const val TAG = "SearchResultRecyclerAdapter"
        /**
         * This is the number of counted entries shown before any expansion. When the total is at
         * or below it, no footer is added.
         */
        private const val MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER = 3
        /**
         * This is the number of extra counted entries each footer click adds while the list is not
         * yet fully expanded.
         */
        private const val MAX_EXPANDABLE_ITEMS = 10
    }

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    /**
     * Counts the visible entries whose view type is not 1000. A value of 0 means the next fill
     * starts from the first, collapsed state.
     */
    private var visibleResultItemCount = 0
    /**
     * Set once every counted entry is visible; the next footer click then collapses the list
     * instead of expanding it.
     */
    private var isCompletelyExpanded = false

    private val allSearchResultItems = ArrayList<ISearchViewData>()
    private val visibleSearchResultItems = ArrayList<ISearchViewData>()
    /**
     * The loops below treat this as the number of counted entries to reach, not as the size of
     * resultViewData.
     */
    private val allResultItemCount: Int = viewData.itemCount
    /**
     * This is cleared only when the whole list fits within three entries; after that, no footer is
     * ever appended.
     */
    private var showExpandedText = true

    /**
     * Kotlin runs initializers in source order, so this block must come after the list and count
     * fields; placed earlier, it would read them before they are set.
     */
    init {
        allSearchResultItems.addAll(viewData.resultViewData)
        addItemsToVisibleSearchResultItems()
    }

    /**
     * Handles footer item click.
     * Each click shows up to MAX_EXPANDABLE_ITEMS more items.
     * Once the list is completely expanded, a click collapses it again.
     */
    inner class FooterItemClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            SearchLog.i(TAG, "FooterItemClickListener::onClick() footer item clicked.")
            // SA log
            when (viewData.resultItem) {
                SearchResultItem.GALAXY_WEARABLE_SETTINGS ->
                    SALogUtil.insertSALog(
                        "SRCH002",
                        "SRCH0024",
                        "SearchResultsGWExpanded"
                    )

                SearchResultItem.WATCH_SETTINGS ->
                    SALogUtil.insertSALog(
                        "SRCH002",
                        "SRCH0011",
                        "SearchResultsSettingsExpanded"
                    )

                SearchResultItem.APPS ->
                    SALogUtil.insertSALog(
                        "SRCH002",
                        "SRCH0013",
                        "SearchResultsAppsExpanded"
                    )

                SearchResultItem.TIPS ->
                    SALogUtil.insertSALog(
                        "SRCH002",
                        "SRCH0016",
                        "SearchResultsTipsExpanded"
                    )

                else -> {}
            }
            // Collapsing resets the count to 0 so the fill below takes its first branch and shows
            // three entries again.
            if (isCompletelyExpanded) {
                visibleSearchResultItems.clear()
                isCompletelyExpanded = false
                visibleResultItemCount = 0
            }
            addItemsToVisibleSearchResultItems()
            // A full refresh is used because rows are added or removed and the footer moves to the
            // new end of the list.
            notifyDataSetChanged()
        }
    }

    /**
     * Binds views to visible result items for create view for each view holder.
     * In case of the footer item, it binds only to footer item view holder and
     * sets the view displayed on the footer item view.
     */
    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        SearchLog.d(TAG, "onBindViewHolder() enter.")
        when (holder) {
            is SettingsAppsFooterViewHolder -> {
                // The footer holder receives the expansion state, and a new click listener is
                // attached on every bind.
                holder.bindFooterView(isCompletelyExpanded, viewModel)
                holder.itemView.setOnClickListener(FooterItemClickListener())
            }

            else -> {
                holder.bindView(
                    viewModel,
                    visibleSearchResultItems[position], viewData.resultItem
                )
            }
        }
    }

    /**
     * Creates different types of SearchResultViewHolder depending on the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        SearchLog.d(TAG, "onCreateViewHolder() enter.")
        // The viewType comes from getItemViewType, so entries such as the 1005 footer can get
        // their own holder kind.
        return SearchResultViewHolderCreator.createViewHolder(parent, viewData.resultItem, viewType)
    }

    /**
     * Updates only the visible items.
     */
    private fun addItemsToVisibleSearchResultItems() {
        SearchLog.d(TAG, "addItemsToVisibleSearchResultItems() enter.")
        when (viewData.resultItem) {
            SearchResultItem.WATCH_FACE, SearchResultItem.SEARCH_IN_APP_STORE, SearchResultItem.TRY_SEARCHING_FOR -> {
                SearchLog.d(
                    TAG,
                    "addItemsToVisibleSearchResultItems() result item is ${viewData.resultItem}"
                )
                // These kinds append every entry without a footer and never set the expansion
                // fields.
                visibleSearchResultItems.addAll(allSearchResultItems)
            }

            else -> {
                SearchLog.iw(
                    TAG,
                    "addItemsToVisibleSearchResultItems() visibleResultItemCount: " +
                        "$visibleResultItemCount allResultItemCount: $allResultItemCount"
                )
                // The visible list is rebuilt from the start of the full list each time, so it is
                // always a prefix of it plus an optional footer.
                visibleSearchResultItems.clear()
                if (visibleResultItemCount == 0) {
                    // For example, with itemCount 2, both entries are shown, showExpandedText
                    // becomes false and the count becomes 2. The check below then marks the list
                    // as fully expanded.
                    if (allResultItemCount <= MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER) {
                        SearchLog.i(
                            TAG,
                            "addItemsToVisibleSearchResultItems() allResultItemCount <= MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER."
                        )
                        visibleSearchResultItems.addAll(allSearchResultItems)
                        showExpandedText = false
                        visibleResultItemCount = allResultItemCount
                    } else {
                        SearchLog.i(
                            TAG,
                            "addItemsToVisibleSearchResultItems() " +
                                "else allResultItemCount <= MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER."
                        )
                        // Entries are added in order, but only those not of view type 1000 advance
                        // i. For types [1000, a, b, c], four entries are added and the count
                        // becomes 3.
                        visibleResultItemCount = 0
                        var i = 0
                        var itemCount = 0
                        while (i < MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER) {
                            visibleSearchResultItems.add(allSearchResultItems[itemCount])
                            // Items of view type 1000 are not counted
                            if (allSearchResultItems[itemCount].dataItemViewType != 1000) {
                                visibleResultItemCount++
                                i++
                            }
                            itemCount++
                        }
                    }
                } else if (visibleResultItemCount + MAX_EXPANDABLE_ITEMS < allResultItemCount) {
                    SearchLog.i(
                        TAG,
                        "addItemsToVisibleSearchResultItems() " +
                            "visibleResultItemCount + MAX_EXPANDABLE_ITEMS < allResultItemCount."
                    )
                    val maxVisibleItemCount = visibleResultItemCount + MAX_EXPANDABLE_ITEMS
                    visibleResultItemCount = 0
                    var i = 0
                    var itemCount = 0
                    while (i < maxVisibleItemCount) {
                        visibleSearchResultItems.add(allSearchResultItems[itemCount])
                        // Items of view type 1000 are not counted
                        if (allSearchResultItems[itemCount].dataItemViewType != 1000) {
                            visibleResultItemCount++
                            i++
                        }
                        itemCount++
                    }
                } else {
                    SearchLog.i(TAG, "addItemsToVisibleSearchResultItems() else")
                    // Every counted entry is shown here, so the count ends equal to
                    // allResultItemCount and the list is marked fully expanded below.
                    visibleResultItemCount = 0
                    var i = 0
                    var itemCount = 0
                    while (i < allResultItemCount) {
                        SearchLog.d(
                            TAG,
                            "addItemsToVisibleSearchResultItems() i: $i " +
                                "allResultItemCount: $allResultItemCount itemCount: $itemCount"
                        )
                        visibleSearchResultItems.add(allSearchResultItems[itemCount])
                        // Items of view type 1000 are not counted
                        if (allSearchResultItems[itemCount].dataItemViewType != 1000) {
                            visibleResultItemCount++
                            i++
                        }
                        itemCount++
                    }
                }
                // The footer goes last in both the partly and the fully expanded states; its
                // holder uses isCompletelyExpanded to choose what it shows.
                if (showExpandedText) {
                    // The footer is a placeholder settings item whose view type, 1005, selects the
                    // footer row.
                    val searchSettingsItem = SearchSettingsItem(
                        SearchSettingsAndTipsItems.CREATOR.getDummySearchSettingsAndTipsItems(),
                        ArrayList(),
                        "Footer",
                        1005
                    )
                    visibleSearchResultItems.add(searchSettingsItem)
                }
                // When this is reached, the next footer click collapses the list instead of adding
                // entries.
                if (visibleResultItemCount == allResultItemCount) {
                    SearchLog.i(
                        TAG,
                        "addItemsToVisibleSearchResultItems() expanded to the full capacity"
                    )
                    isCompletelyExpanded = true
                }
            }
        }
    }

    /**
     * Gets the count of the result items to be displayed
     * on search result view space depending on the expanded/shrinked state.
     */
    override fun getItemCount(): Int {
        SearchLog.d(TAG, "getItemCount() enter.")
        // The size includes uncounted 1000-type entries and the footer, so it can exceed
        // visibleResultItemCount.
        return visibleSearchResultItems.size
    }

    /**
     * Gets the view type for an item in the search result data list.
     */
    override fun getItemViewType(position: Int): Int {
        // Each entry's own view type decides which holder onCreateViewHolder builds for it.
        return visibleSearchResultItems[position].dataItemViewType
    }
}
