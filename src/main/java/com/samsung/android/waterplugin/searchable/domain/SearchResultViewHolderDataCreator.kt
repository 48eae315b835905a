/*
 * Turns a raw search result pair, a category plus its items, into the SearchResultViewData a
 * results list shows, choosing per category how the items are cast, enriched and counted.
 * createData is the only public entry point: it casts the untyped items to the category's item
 * class, then sends settings and tips items to mapSearchSettingsAndTipsDataWithPath for header
 * grouping and app items to createAppsData for icon loading. The object keeps no state between
 * calls besides its log tag.
 */
package com.samsung.android.waterplugin.searchable.domain

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchTipsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.model.SearchAppsItemViewData
import com.samsung.android.waterplugin.searchable.model.SearchInAppStoreItemViewData
import com.samsung.android.waterplugin.searchable.model.SearchQuerySuggestionViewItemData
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.model.SearchWatchFaceViewItemData
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

object SearchResultViewHolderDataCreator {
    private const val TAG = "SearchResultViewHolderDataCreator"

    /**
     * Fills imageBitmap on each app item in place and returns the same list it was given. A null
     * deviceId is sent to the companion service as an empty string. When no icon bytes come back,
     * the bundled apps_layout_screenshot drawable is used instead, and if that drawable is not a
     * BitmapDrawable the bitmap stays null.
     */
    private fun createAppsData(resultData: ArrayList<SearchAppsItemViewData>, deviceId: String?): List<ISearchViewData> {
        for (searchAppsItemViewData in resultData) {
            val rawAppIcon = CompanionServiceClient.instance.getAppIcon(deviceId
                    ?: "", searchAppsItemViewData.watchAppModel)
            if (rawAppIcon != null) {
                searchAppsItemViewData.imageBitmap = BitmapFactory.decodeByteArray(rawAppIcon, 0, rawAppIcon.size)
            } else {
                val bitmapDrawable = AppResourcesHolder.getAppContext().getDrawable(R.drawable.apps_layout_screenshot) as? BitmapDrawable
                searchAppsItemViewData.imageBitmap = bitmapDrawable?.bitmap
            }
        }
        return resultData
    }

    // Maps a settings control state to its view holder type, -1 when the state is unknown.
    private fun getViewTypeForWMSettingsItem(controlState: Int): Int {
        return when (controlState) {
            0 -> 1001
            1 -> 1002
            2 -> 1003
            3 -> 1004
            else -> -1
        }
    }


    /**
     * Groups items by headerName and flattens them into one list where each header is a dummy item
     * of view type 1000, followed by that header's items. Headers come out in HashMap iteration
     * order, not input order, while items under one header keep their input order. For example, A
     * and B under header X and C under header Y give five entries: header X, A, B, header Y, C,
     * with X and Y possibly swapped. Any category other than the two settings ones and TIPS yields
     * an empty list.
     */
    private fun mapSearchSettingsAndTipsDataWithPath(searchData: List<SearchSettingsAndTipsItems>, resultItem: SearchResultItem): List<ISearchViewData> {
        SearchLog.d(TAG, "mapSearchSettingsAndTipsDataWithPath() enter.")
        //go through the search result list and structure it as a hashmap.
        val groupResultMap = HashMap<String, ArrayList<SearchSettingsAndTipsItems>>()
        for (resultDataItem in searchData) {
            // The first item seen for a header creates that header's list; later items are
            // appended to it.
            if (groupResultMap[resultDataItem.headerName] == null) {
                groupResultMap[resultDataItem.headerName] = arrayListOf(resultDataItem)
            } else {
                val list: ArrayList<SearchSettingsAndTipsItems>? = groupResultMap[resultDataItem.headerName]
                list?.add(resultDataItem)
            }
        }

        val resultViewyItems = ArrayList<ISearchViewData>()
        when (resultItem) {
            SearchResultItem.GALAXY_WEARABLE_SETTINGS,
            SearchResultItem.WATCH_SETTINGS -> {
                for (headerName in groupResultMap.keys) {
                    val dummyElement = SearchSettingsAndTipsItems.getDummySearchSettingsAndTipsItems()
                    dummyElement.headerName = headerName
                    resultViewyItems.add(SearchSettingsItem(dummyElement, ArrayList(), dummyElement.asset, 1000))

                    val headerItems = groupResultMap[headerName]
                    headerItems?.forEach {
                        // A settings item's view type comes from its controlState, so an unknown
                        // state gives -1.
                        resultViewyItems.add(SearchSettingsItem(it, ArrayList(), it.asset, getViewTypeForWMSettingsItem(it.controlState)))
                    }
                }
            }
            SearchResultItem.TIPS -> {
                for (headerName in groupResultMap.keys) {
                    val dummyElement = SearchSettingsAndTipsItems.getDummySearchSettingsAndTipsItems()
                    dummyElement.headerName = headerName
                    resultViewyItems.add(SearchTipsItem(dummyElement, ArrayList(), dummyElement.asset, 1000))

                    val resultList = groupResultMap[headerName]
                    resultList?.forEach {
                        // Tips items all share view type 1001, whatever their state.
                        resultViewyItems.add(SearchTipsItem(it, ArrayList(), it.asset, 1001))
                    }
                }
            }
            else -> {
            }
        }
        return resultViewyItems
    }

    /**
     * Builds the view data for one category. The items in rawData.second are cast unchecked to the
     * category's item class, so a list of the wrong class fails only when an element is used. The
     * third argument passed to SearchResultViewData is a count taken before any header items are
     * added.
     */
    fun createData(rawData: Pair<SearchResultItem, List<ISearchViewData>>, deviceId: String?, rawQuery: String?): SearchResultViewData {
        return when (rawData.first) {
            SearchResultItem.WATCH_FACE -> {
                val itemList = ArrayList<SearchWatchFaceViewItemData>()
                rawData.second.let {
                    @Suppress("UNCHECKED_CAST")
                    itemList.addAll(it as List<SearchWatchFaceViewItemData>)
                }
                // Sorts watch faces by their natural ordering, inside a new list, so the caller's
                // list keeps its order.
                itemList.sort()
                SearchResultViewData(rawData.first, itemList, itemList.size)
            }
            SearchResultItem.GALAXY_WEARABLE_SETTINGS,
            SearchResultItem.WATCH_SETTINGS,
            SearchResultItem.TIPS -> {
                val itemList = ArrayList<SearchSettingsAndTipsItems>()
                rawData.second.let {
                    @Suppress("UNCHECKED_CAST")
                    itemList.addAll(it as List<SearchSettingsAndTipsItems>)
                }
                val pairedTipsData: List<ISearchViewData> = mapSearchSettingsAndTipsDataWithPath(itemList, rawData.first)
                // Counts the raw items, not pairedTipsData, so in the X and Y example the count is
                // 3 while five entries are shown.
                SearchResultViewData(rawData.first, pairedTipsData, itemList.size)
            }
            SearchResultItem.APPS -> {
                val appsData = ArrayList<SearchAppsItemViewData>()
                rawData.second.let {
                    @Suppress("UNCHECKED_CAST")
                    appsData.addAll(it as List<SearchAppsItemViewData>)
                }
                SearchResultViewData(rawData.first, createAppsData(appsData, deviceId), appsData.size)
            }
            // Ignores rawData.second and builds a single entry that carries the raw query, with a
            // count of 1.
            SearchResultItem.SEARCH_IN_APP_STORE -> {
                @Suppress("UNCHECKED_CAST")
                SearchResultViewData(rawData.first, arrayListOf(SearchInAppStoreItemViewData(rawQuery)) as List<ISearchViewData>, 1)
            }
            SearchResultItem.CLEAR_ALL -> {
                SearchResultViewData(rawData.first, ArrayList<ISearchViewData>(), 0)
            }
            // Query suggestions pass through unchanged and are counted by the list's own size.
            SearchResultItem.TRY_SEARCHING_FOR -> {
                @Suppress("UNCHECKED_CAST")
                SearchResultViewData(rawData.first, rawData.second as List<SearchQuerySuggestionViewItemData>, rawData.second.size)
            }
            else -> SearchResultViewData(rawData.first, rawData.second, 0)

        }
    }
}
