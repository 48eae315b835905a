/*
 * Feeds a RecyclerView list of notification apps for either the watch or the phone section. A
 * header row always sits at position 0, followed by the app rows, with an extra row for a syncing
 * loader, a no-result message or a blocked-on-phone menu depending on state. Callers load the list
 * with setData and toggle the syncing and search flags; getItemCount and getItemViewType then map
 * each position to a row kind, and the factory builds the holder that onBindViewHolder fills from
 * items, shifted by one for the header. Searching filters originalItemsForSearch and hands the
 * matches to the registered SearchResultListener rather than changing items. The single-item
 * insert, remove and update methods keep items, the cached block menu position and the
 * RecyclerView notifications in step.
 */
package com.samsung.android.waterplugin.notifications.common.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.notifications.common.factory.NotificationManageViewHolderFactoryWatch7
import com.samsung.android.waterplugin.notifications.common.listeners.SearchResultListener
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationAppHeaderViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationBlockedOnPhoneMenuViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationNoAppsViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationPhoneAppsViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationSyncingLoaderViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationWatchAppsViewHolder
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.enum_.NotificationManageViewHolderType
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull
import com.samsung.android.waterplugin.notifications.utils.getAppIndexFromTheAppListByPackageNameAndUserId
import com.samsung.android.waterplugin.notifications.utils.sortNotiApps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale
import kotlin.properties.Delegates

/**
 * onAppItemClickListener is passed unchanged to every holder the factory creates. isKidsMode turns
 * every row into the kids-mode view type, and parentModeType picks the watch or phone section,
 * defaulting to the watch.
 */
class NotificationAppsViewAdapterWatch7<T : Any>(
    val context: Context,
    private val onAppItemClickListener: T,
    val isKidsMode: Boolean,
    val parentModeType: Int = NotificationManageViewHolderType.PARENT_WATCH.type
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val TAG = NotificationAppsViewAdapterWatch7::class.java.simpleName

    /**
     * Each of these adds one row on top of items.size in getItemCount, but only while its state is
     * active.
     */
    private val ADD_ONE_FOR_HEADER_POSITION = 1
    private val ADD_ONE_FOR_BLOCK_MENU_POSITION = 1
    private val ADD_ONE_FOR_SYNCING_LOADER_POSITION = 1
    private val ADD_ONE_FOR_NO_RESULT_FOUND_POSITION = 1

    /**
     * The header is always at 0; while syncing or showing no results, that one extra row takes
     * position 1, which pushes the block menu to 2.
     */
    private val HEADER_VIEW_POSITION = 0
    private val SYNCING_VIEW_POSITION = 1
    private val NO_RESULT_FOUND_POSITION = 1
    private val BLOCK_MENU_POSITION_WHEN_NO_RESULT_FOUND = 2
    /**
     * Cached position of the blocked-on-phone menu row, recomputed by getItemCount and shifted by
     * updateBlockMenuPosition; with Delegates.notNull, reading it before any assignment throws.
     */
    private var BLOCK_MENU_POSITION by Delegates.notNull<Int>()

    /**
     * Flags passed to updateBlockMenuPosition to say whether an app row was added or removed.
     */
    private var ITEM_INSERTED = 0
    private val ITEM_REMOVED = 1
    /**
     * App rows; a position p above 0 shows items[p - 1]. setData must run before the RecyclerView
     * asks for a count, because reading a lateinit before assignment throws.
     */
    private lateinit var items: ArrayList<NotiApp>
    /**
     * List the filter searches. It must be assigned from outside before filtering runs, and an
     * empty query returns this very list as the result.
     */
    lateinit var originalItemsForSearch: ArrayList<NotiApp>
    /**
     * Last query; it is passed to each app holder on bind and replayed by
     * performSearchWithLastKeyword.
     */
    private var searchKeyword = ""
    private var isSearchModeOn: Boolean = false
    private var isSyncingWatchApps: Boolean = false
    private var searchResultListener: SearchResultListener? = null
    /**
     * Set only by setData, so it reflects the list as last loaded, not later single-item inserts
     * or removals.
     */
    private var isAppListEmpty: Boolean = false
    private val notificationManageViewHolderFactory = NotificationManageViewHolderFactoryWatch7()
    /**
     * Used by the search-mode insert and remove methods, whose launches run on the main
     * dispatcher.
     */
    private val customScope = CoroutineScope(Dispatchers.Default)
    /**
     * Returns the live items list rather than a copy, so changes made through it send no adapter
     * notifications.
     */
    val data: ArrayList<NotiApp>
        get() = items

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread. Matching is a substring test on the
             * lower-cased app name in the default locale; for example, the query "AL" matches an
             * app named "Calendar".
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                var filteredList: ArrayList<NotiApp> = ArrayList()

                if (constraint == null || constraint.isEmpty()) {
                    // A null or empty query returns every original app as the same list object,
                    // not a copy.
                    filteredList = originalItemsForSearch
                } else {
                    for (notiApp in originalItemsForSearch) {
                        if (notiApp.appDetail?.name.emptyIfNull().lowercase(Locale.getDefault())
                                .contains(constraint.toString().lowercase(Locale.getDefault()), false)
                        ) {
                            filteredList.add(notiApp)
                        }
                    }
                }
                val filterResult = FilterResults()
                filterResult.values = filteredList
                filterResult.count = filteredList.size
                return filterResult
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                val filteredResults = ArrayList<NotiApp>()
                // Runs on the main thread. The matches are copied into a new list, and a missing
                // or non-list result gives an empty one.
                if (results?.values is ArrayList<*>) {
                    filteredResults.addAll(results.values as ArrayList<NotiApp>)
                }
                // Kept so that app holders can be bound with the query and the search can be
                // replayed later.
                searchKeyword = constraint.toString()
                // The boolean tells the listener which section the results belong to: true for the
                // watch, false for the phone. Any other parent type reports nothing, and items is
                // left unchanged here.
                if (parentModeType == NotificationManageViewHolderType.PARENT_WATCH.type) {
                    searchResultListener?.onSearchResultUpdate(true, filteredResults)
                } else if (parentModeType == NotificationManageViewHolderType.PARENT_PHONE.type) {
                    searchResultListener?.onSearchResultUpdate(false, filteredResults)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Starts with the apps plus the header. For example, 3 apps in the phone section, not
        // syncing, not searching, with the menu allowed, give 3 + 1 + 1 = 5 rows, and the menu
        // lands at position 4.
        var itemCount: Int = items.size + ADD_ONE_FOR_HEADER_POSITION
        // While syncing, only the loader row is added; the no-result and block menu rows are left
        // out.
        if (isSyncingWatchApps) {
            itemCount += ADD_ONE_FOR_SYNCING_LOADER_POSITION
        } else {
            if (willShowNoResultFoundView()) {
                itemCount += ADD_ONE_FOR_NO_RESULT_FOUND_POSITION
            }
            // Counting also refreshes BLOCK_MENU_POSITION as a side effect. With an empty list in
            // search mode the count is 0 + 1 + 1 + 1 = 3, and the menu goes to 2, beneath the
            // no-result row.
            if (AdapterUtils.supportBlockedOnPhoneMenu(parentModeType) && AdapterUtils.canShowBlockOnPhoneMenu) {
                itemCount += ADD_ONE_FOR_BLOCK_MENU_POSITION
                calculateBlockMenuPosition(itemCount)
            }
        }
        return itemCount
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Branches are tried in order, so kids mode overrides everything, and the header check runs
     * before the syncing, no-result and block menu checks. Rows that match none of them get
     * parentModeType itself as their type.
     */
    override fun getItemViewType(position: Int): Int {
        val whichParentViewType = parentModeType

        val currentOrientation =
            context.resources.configuration.orientation
        return if (isKidsMode) {
            // kid mode view
            NotificationManageViewHolderType.KIDS_MODE.type
        } else if (isAppListEmpty && !isSearchModeOn && itemCount == 1 && position == 0
            && currentOrientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            // Reached only in landscape, with an empty list outside search, when the count is 1 so
            // the header is the only row. The header position then shows a no-apps view instead,
            // except in the phone section while the block menu is allowed.
            if (parentModeType == NotificationManageViewHolderType.PARENT_WATCH.type) {
                NotificationManageViewHolderType.NO_APPS_WATCH.type
            } else if (parentModeType == NotificationManageViewHolderType.PARENT_PHONE.type && !AdapterUtils.canShowBlockOnPhoneMenu) {
                NotificationManageViewHolderType.NO_APPS_PHONE.type
            } else {
                whichParentViewType
            }
        } else if (position == HEADER_VIEW_POSITION) {
            getViewTypeForHeaderView(whichParentViewType)
        } else if (isSyncingWatchApps && position == SYNCING_VIEW_POSITION) {
            // While syncing, position 1 holds the loader; see getItemCount.
            NotificationManageViewHolderType.SYNCING.type
        } else if (isSearchModeOn && isAppListEmpty && position == NO_RESULT_FOUND_POSITION) {
            // With an empty list in search mode, position 1 shows the no-result message and any
            // block menu sits at 2.
            NotificationManageViewHolderType.NO_RESULT_FOUND.type
        } else if (parentModeType == NotificationManageViewHolderType.PARENT_PHONE.type) {
            // The block menu row is checked only in this phone branch, against the position cached
            // by getItemCount and the item change methods.
            if (AdapterUtils.supportBlockedOnPhoneMenu(parentModeType)
                && AdapterUtils.canShowBlockOnPhoneMenu && position == BLOCK_MENU_POSITION
            ) {
                NotificationManageViewHolderType.BLOCK_ON_PHONE_MENU.type
            } else {
                whichParentViewType
            }
        } else {
            whichParentViewType
        }
    }

    /**
     * insert item in the list and add same item on the recyclerView
     *
     * @param position where the item will be inserted
     * @param notiApp  new Item
     */
    fun insertAppItem(position: Int, notiApp: NotiApp) {
        // position is an index into items, not an adapter position, and a position equal to
        // items.size appends. Any exception from the list or the notify calls is caught and
        // logged.
        try {
            if (position <= items.size) {
                // insert item to the list
                items.add(position, notiApp)
                // The adapter position is one past the list index because of the header row.
                val viewHolderPosition = position + 1
                // In the phone section the menu row sits below the apps, so it moves down one.
                if (!isWatchAppSection() && AdapterUtils.supportBlockedOnPhoneMenu(parentModeType) && AdapterUtils.canShowBlockOnPhoneMenu) {
                    updateBlockMenuPosition(ITEM_INSERTED)
                }
                // Later rows are rebound because holders receive their index and the list size.
                // Inserting at 1 into 5 apps gives size 6 and rebinds 4 rows from 2. Appending at
                // 2 to 2 apps gives 0, so rows 2 and 3, the old last app and the new one, are
                // refreshed instead.
                var itemSize = items.size - viewHolderPosition
                var rangeStartPosition = viewHolderPosition
                if (itemSize == 0) {
                    rangeStartPosition = position
                    itemSize = 2
                }
                notifyItemInserted(viewHolderPosition)
                notifyItemRangeChanged(rangeStartPosition, itemSize)
            }
        } catch (e: Exception) {
            NULog.i(
                TAG,
                "insertAppItem",
                "position: $position, item size: ${items.size}, exception: ${e.message}"
            )
        }
    }

    /**
     * Appends the app, re-sorts the list, then finds where it landed by package name and first
     * user id. An index of -1 means it was not found, and nothing is notified; otherwise the rows
     * from the new one to the end of the list are rebound.
     */
    fun insertAppItemInSearchMode(notiApp: NotiApp) {
        // The list is added to, sorted and notified on the main thread, where it is also bound,
        // hence Dispatchers.Main.
        customScope.launch(Dispatchers.Main) {
            try {
                // insert item to the list
                items.add(notiApp)
                sortNotiApps(items)
                val insertedPosition = getAppIndexFromTheAppListByPackageNameAndUserId(
                    items, notiApp.appDetail.packageName, notiApp.appDetail.firstUserId
                )
                withContext(Dispatchers.Main) {
                    if (insertedPosition != -1 && insertedPosition < items.size) {
                        val viewHolderPosition = insertedPosition + 1
                        val itemSize = items.size - viewHolderPosition
                        if (!isWatchAppSection() && AdapterUtils.supportBlockedOnPhoneMenu(parentModeType) && AdapterUtils.canShowBlockOnPhoneMenu) {
                            updateBlockMenuPosition(ITEM_INSERTED)
                        }
                        notifyItemInserted(viewHolderPosition)
                        notifyItemRangeChanged(viewHolderPosition, itemSize)
                    }
                }
            } catch (e: Exception) {
                NULog.e(
                    TAG,
                    "insertAppItemInSearchMode",
                    "packageName: ${notiApp.appDetail.packageName}, exception: ${e.message}"
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Subtracts the header row to get the list index; position 0 also maps to 0, but the
        // holders bound there do not use the index.
        val appListPosition = if (position > 0) position - 1 else position
        if (holder is NotificationBlockedOnPhoneMenuViewHolder) {
            holder.onBind(position)
        } else if (holder is NotificationNoAppsViewHolder) {
            holder.onBind()
        } else if (holder is NotificationWatchAppsViewHolder) {
            // App rows beyond the list are left unbound. Each holder gets the query and the list
            // size besides its item and index.
            if (appListPosition < items.size) {
                val currentItem = items[appListPosition]
                holder.bind(currentItem, appListPosition, searchKeyword, items.size)
            }
        } else if (holder is NotificationPhoneAppsViewHolder) {
            if (appListPosition < items.size) {
                val currentItem = items[appListPosition]
                holder.bind(currentItem, appListPosition, searchKeyword, items.size)
            }
        } else if (holder is NotificationAppHeaderViewHolder) {
            // itemCount - 1 is the row count without the header, which includes any loader,
            // no-result or menu row.
            holder.onBind(itemCount - 1, parentModeType, isSyncingWatchApps, isSearchModeOn)
        } else if (holder is NotificationSyncingLoaderViewHolder) {
            holder.onBind(isWatchAppSection())
        } else {
            NULog.i(TAG, "onBindViewHolder", "Invalid view holder")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return notificationManageViewHolderFactory.createViewHolder(
            context,
            parent,
            viewType,
            onAppItemClickListener
        )
    }

    /**
     * Reruns the filter with the stored query and returns true; the results arrive later through
     * publishResults. With no stored query it does nothing and returns false.
     */
    fun performSearchWithLastKeyword(): Boolean {
        if (searchKeyword.isNotEmpty()) {
            filter.filter(searchKeyword)
            return true
        }
        return false
    }

    /**
     * register search result listener
     *
     * @param searchResultListener listener which get search result
     */
    fun registerSearchResultListener(
        searchResultListener: SearchResultListener
    ) {
        this.searchResultListener = searchResultListener
    }

    /**
     * Example: removing index 2 from 5 apps leaves 4, removes row 3 and rebinds 3 rows from 2
     * (rows 2 to 4). An out-of-range index is only logged.
     */
    fun removeAppItem(position: Int) {
        if (position < items.size) {
            items.removeAt(position)
            val viewHolderPosition = position + 1
            val itemSize = items.size - position + 1
            // In the phone section the menu row moves up one along with the apps.
            if (!isWatchAppSection() && AdapterUtils.supportBlockedOnPhoneMenu(parentModeType) && AdapterUtils.canShowBlockOnPhoneMenu) {
                updateBlockMenuPosition(ITEM_REMOVED)
            }
            notifyItemRemoved(viewHolderPosition)
            notifyItemRangeChanged(position, itemSize)
        } else {
            NULog.i(TAG, "removeAppItem", "Invalid index: $position, item size: ${items.size}")
        }
    }

    fun removeAppItemInSearchMode(
        notiApp: NotiApp
    ) {
        customScope.launch(Dispatchers.Main) {
            try {
                if (items.size > 0) {
                    // Looks the app up by package name and first user id instead of by index; an
                    // empty list or a missing app changes nothing.
                    val removingPosition = getAppIndexFromTheAppListByPackageNameAndUserId(
                        items,
                        notiApp.appDetail.packageName,
                        notiApp.appDetail.firstUserId
                    )
                    if (removingPosition != -1 && removingPosition < items.size) {
                        items.removeAt(removingPosition)
                        val viewHolderPosition = removingPosition + 1
                        val itemSize = items.size - removingPosition + 1
                        if (!isWatchAppSection() && AdapterUtils.supportBlockedOnPhoneMenu(parentModeType) && AdapterUtils.canShowBlockOnPhoneMenu) {
                            updateBlockMenuPosition(ITEM_REMOVED)
                        }
                        withContext(Dispatchers.Main) {
                            notifyItemRemoved(viewHolderPosition)
                            notifyItemRangeChanged(removingPosition, itemSize)
                        }
                    }
                }
            } catch (e: Exception) {
                NULog.e(
                    TAG, "removeAppItemInSearchMode",
                    "packageName: ${notiApp.appDetail.packageName}, exception: ${e.message}"
                )
            }
        }
    }

    fun resetSearchKeyword() {
        searchKeyword = ""
    }

    fun setData(items: ArrayList<NotiApp>) {
        // Copies the given apps into a new list, so later changes to the caller's list do not
        // reach the adapter. No notification is sent from here.
        this.items = ArrayList()
        if (items.isNotEmpty()) {
            this.items.addAll(items)
            isAppListEmpty = false
        } else {
            isAppListEmpty = true
        }
    }

    fun setIsSyncingWatchAppsState(shouldShow: Boolean) {
        // Only stores the flag; it takes effect on the next count and view type queries.
        isSyncingWatchApps = shouldShow
    }

    /**
     * unregister search result listener
     */
    fun unregisterSearchResultListener() {
        this.searchResultListener = null
    }

    fun updateSearchKeyword(query: String) {
        this.searchKeyword = query
    }

    /**
     * Changes only the flag, under the adapter's lock; no rows are refreshed here.
     */
    @Synchronized
    fun updateSearchMode(mode: Boolean) {
        if (isSearchModeOn != mode) {
            isSearchModeOn = mode
        }
    }

    fun updateSingleAppItem(position: Int, notiApp: NotiApp) {
        NULog.i(TAG, "updateSingleAppItem", "position: $position")
        // position is a list index, and its row is one further down because of the header;
        // out-of-range positions are ignored.
        if (position < items.size) {
            items[position] = notiApp
            notifyItemChanged(position + 1)
        }
    }

    private fun calculateBlockMenuPosition(itemCount: Int) {
        if (AdapterUtils.supportBlockedOnPhoneMenu(parentModeType)) {
            // Under a no-result row the menu is fixed at 2; otherwise it is the last row,
            // itemCount - 1.
            BLOCK_MENU_POSITION =
                if (willShowNoResultFoundView()) BLOCK_MENU_POSITION_WHEN_NO_RESULT_FOUND else itemCount - 1
        }
    }

    /**
     * Any parent type other than the phone gets the watch header.
     */
    private fun getViewTypeForHeaderView(parentView: Int) =
        if (parentView == NotificationManageViewHolderType.PARENT_PHONE.type)
            NotificationManageViewHolderType.HEADER_VIEW_PHONE_APP.type
        else NotificationManageViewHolderType.HEADER_VIEW_WATCH_APP.type

    private fun isWatchAppSection(): Boolean {
        return parentModeType == NotificationManageViewHolderType.PARENT_WATCH.type
    }

    /**
     * An insert moves the menu down one; a removal moves it up one but never below 1, so it cannot
     * reach the header at 0.
     */
    private fun updateBlockMenuPosition(state: Int) {
        if (state == ITEM_INSERTED) {
            BLOCK_MENU_POSITION++
        } else {
            if (state == ITEM_REMOVED) {
                if (BLOCK_MENU_POSITION > 1) {
                    BLOCK_MENU_POSITION--
                }
            }
        }
    }

    /**
     * The no-result row shows only when searching and the loaded list is empty.
     */
    private fun willShowNoResultFoundView() = isAppListEmpty && isSearchModeOn
}
