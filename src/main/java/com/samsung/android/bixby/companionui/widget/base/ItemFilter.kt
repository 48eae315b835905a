/*
 * Filters one of three adapter types, chosen by filterType, with a case-insensitive substring
 * match on a name in the default locale. Android's Filter runs performFiltering on a worker thread
 * and publishResults on the UI thread. Each branch therefore builds a fresh list in
 * performFiltering and packs it into FilterResults with its count. publishResults casts the values
 * back to that list type, hands them to the same adapter and refreshes it.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.view.View
import android.widget.Filter
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchapps.adapter.AppInfoAdapter
import com.samsung.android.waterplugin.watchapps.adapter.SelectAppsAdapter
import com.samsung.android.waterplugin.watchapps.common.model.WatchAppItem
import java.util.Locale

// filterType 0 filters a FilterableListAdapter, 1 an AppInfoAdapter and any other value a SelectAppsAdapter.
class ItemFilter(val filterType: Int, val adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults = when (filterType) {
        // The match text comes from the adapter's filterTextProvider. For example, query "Al"
        // becomes "al" and matches an item whose text is "Alarm", because "alarm" contains "al".
        0 -> {
            (adapter as FilterableListAdapter).let {
                val getItemName = it.filterTextProvider
                val filteredItems = buildList {
                    // takeIf turns an empty constraint into null, so a single isNullOrEmpty check
                    // covers both cases.
                    val filterPattern = constraint
                        ?.takeIf { it.isNotEmpty() }
                        ?.toString()?.lowercase(Locale.getDefault())

                    addAll(
                        if (filterPattern.isNullOrEmpty() || getItemName == null) {
                            // With no query or no text provider, every item passes; buildList
                            // copies the references into a new list.
                            it.items
                        } else {
                            it.items.filter { getItemName(it).lowercase(Locale.getDefault()).contains(filterPattern) }
                        },
                    )
                }

                FilterResults().apply {
                    values = filteredItems
                    count = filteredItems.size
                }
            }
        }

        // Matches watch apps by appName, which is passed through UIUtils.emptyIfNull before
        // lowercasing; a null or empty query keeps the whole list.
        1 -> {
            (adapter as AppInfoAdapter).let {
                WALog.d(it.logTag, "[performFiltering] query [$constraint]")
                val newFilteredItems: List<WatchAppModel> = buildList {
                    if (constraint.isNullOrEmpty()) {
                        addAll(it.watchAppList)
                    } else {
                        it.watchAppList.filter {
                            // The query is lowercased again for each app; the result is the same
                            // every time.
                            UIUtils.emptyIfNull(it.appName).lowercase(Locale.getDefault())
                                .contains(constraint.toString().lowercase(Locale.getDefault()))
                        }.let {
                            addAll(it)
                        }
                    }
                }
                FilterResults().apply {
                    values = newFilteredItems
                    count = newFilteredItems.size
                }
            }
        }

        else -> {
            (adapter as SelectAppsAdapter).let { appsAdapter ->
                WALog.d(appsAdapter.logTag, "[performFiltering] query [$constraint]")
                // Same matching as type 1, but applied to app.appName of each WatchAppItem.
                val newFilteredItems: List<WatchAppItem> = buildList {
                    if (constraint.isNullOrEmpty()) {
                        addAll(appsAdapter.mWatchAppList)
                    } else {
                        appsAdapter.mWatchAppList.filter {
                            UIUtils.emptyIfNull(it.app.appName).lowercase(Locale.getDefault())
                                .contains(constraint.toString().lowercase(Locale.getDefault()))
                        }.let {
                            // Each match is logged at info level together with its selected flag.
                            it.forEach {
                                WALog.i(
                                    appsAdapter.logTag,
                                    LogHelper.concatWithBoolean("added item: ", it.app.appName, ", selected: ", it.selected),
                                )
                            }
                            addAll(it)
                        }
                    }
                }
                FilterResults().apply {
                    values = newFilteredItems
                    count = newFilteredItems.size
                }
            }
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (filterType) {
            0 -> {
                // The cast is unchecked, so these values must be the AppendableTextItem list built
                // by branch 0.
                val items = results?.values as List<AppendableTextItem>
                (adapter as FilterableListAdapter).let {
                    // filterText is stored before the refresh, so rows that rebind after
                    // notifyDataSetChanged can read the new query.
                    it.filterText = constraint
                    // No diff result is passed, so the change is announced only by the full
                    // refresh on the next line.
                    it.setItemList(items, null)
                    it.notifyDataSetChanged()
                }
            }

            1 -> {
                // A new ArrayList is filled, so displayedList does not share the list object held
                // in the results.
                val newDisplayedList = ArrayList<WatchAppModel>()
                (adapter as AppInfoAdapter).let { appInfoAdapter ->
                    results?.let {
                        (it.values as? List<WatchAppModel>)?.let {
                            WALog.d(appInfoAdapter.logTag, "[publishResults] query: [$constraint] appsCount:[${it.size}]")
                            newDisplayedList.addAll(it)
                            appInfoAdapter.displayedList = newDisplayedList
                            appInfoAdapter.notifyDataSetChanged()
                            // The no-results text is driven by the listener's currentAdapter,
                            // which may differ from this adapter. A size above 0 hides the text,
                            // and 0 shows it.
                            val fragmentHostActivity = appInfoAdapter.listener
                            fragmentHostActivity.currentAdapter?.let {
                                val displayedListSize = it.displayedList.size
                                val fragmentLogTag = fragmentHostActivity.logTag
                                if (displayedListSize > 0) {
                                    fragmentHostActivity.binding?.noResultsFoundTextview?.visibility = View.GONE
                                    WALog.d(fragmentLogTag, "[onPublishFilterSearchResult] noResultsFoundTextView gone")
                                } else {
                                    WALog.d(fragmentLogTag, "[onPublishFilterSearchResult] noResultsFoundTextView visible")
                                    fragmentHostActivity.binding?.noResultsFoundTextview?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    // searchText is updated even when results are null or their values are not a
                    // list.
                    appInfoAdapter.searchText = constraint.toString()
                }
            }

            else -> {
                // Null results, or values that are not a list, leave the adapter unchanged.
                results?.let {
                    (it.values as? List<WatchAppItem>)?.let { filteredApps ->
                        (adapter as SelectAppsAdapter).let {
                            WALog.d(it.logTag, "[publishResults] query: [$constraint] appsCount:[${filteredApps.size}]")
                            // The matches are copied into a new list, and each is logged with its
                            // selected flag.
                            val newFilteredWatchApps: MutableList<WatchAppItem> = arrayListOf<WatchAppItem>().apply {
                                addAll(filteredApps)
                                forEach { item ->
                                    WALog.i(it.logTag, LogHelper.concatWithBoolean("[publishResults] app is: ", item.app.appName, " , selected: ", item.selected))
                                }
                            }
                            it.items = newFilteredWatchApps
                            WALog.i(it.logTag, "[publishResults] using handler : filteredWatchAppList size: " + newFilteredWatchApps.size)

                            // searchText is set before notifyDataSetChanged, so rebinding rows see
                            // the query.
                            it.searchText = constraint.toString()
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
