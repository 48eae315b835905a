package com.samsung.android.waterplugin.searchable.engine.resultengine

import android.content.res.Resources
import android.text.TextUtils

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.android.waterplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.android.waterplugin.searchable.engine.datainterface.SearchResultAdapter
import com.samsung.android.waterplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.SearchWatchFaceViewItemData
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import com.samsung.android.waterplugin.searchable.utils.cloneParcelObject
import com.samsung.android.waterplugin.searchable.utils.WatchFaceSearchUtil

import java.util.ArrayList
import java.util.Locale

/**
 * Search engine for watch faces. It merges downloaded watch faces, name matches and category
 * matches into one list, with no duplicates.
 */
object WatchFaceResultEngine : ISearchableResultEngine {
    private const val TAG = "WatchFaceResultEngine"

    /**
     * Converts all watch faces from the watch face data source into search items.
     *
     * @param searchQuery query passed to the data source.
     * @return list of watch face items.
     */
    private fun getAllAvailableWatchFaceList(searchQuery: SearchCandidateQuery): ArrayList<SearchWatchFaceViewItemData> {
        SearchLog.d(TAG, "getAllAvailableWatchFaceList() enter.")
        // A null result from the data source is treated as an empty list, so the method then
        // returns an empty list.
        val clocksList: List<ExWatchFace> = SearchDataSources.WATCH_FACE_DATA_SOURCE.source
            .getSourceData(searchQuery, SearchSourceData.WATCH_FACE) ?: ArrayList()
        SearchLog.d(TAG, "getAllAvailableWatchFaceList() clockSetupList size: ${clocksList.size}")

        val watchFaceItemList = clocksList.map {
            WatchFaceSearchUtil.convertExWatchFaceToWatchFaceItemData(it)
        }
        LogUtils.searchWarnInt(
            watchFaceItemList.size, "getAllAvailableWatchFaceList() watchFaceItemList size: ", TAG)
        return ArrayList(watchFaceItemList)
    }

    /**
     * Collects the watch faces of every watch face category, with the category titles localized.
     *
     * @param searchQuery query passed to the data source.
     * @return List<SearchWatchFaceViewItemData> list of watch face items.
     */
    private fun getAllCategoryWatchFaceList(searchQuery: SearchCandidateQuery): ArrayList<SearchWatchFaceViewItemData> {
        SearchLog.d(TAG, "getWatchFaceSearchResultFromCategoryList() enter.")
        val watchFaceCategoryList = SearchDataSources.WATCH_FACE_DATA_SOURCE.source
            .getSourceData(searchQuery, SearchSourceData.WATCH_FACE_CATEGORY) ?: ArrayList()
        val matchedWatchFaceList = ArrayList<SearchWatchFaceViewItemData>()
        watchFaceCategoryList.forEach { watchFaceCategoryItem ->
            SearchLog.d(
                TAG,
                "getAllCategoryWatchFaceList() item title: " + watchFaceCategoryItem.categoryTitle
            )
            // The localized title is written to the object returned by cloneParcelObject, not to
            // watchFaceCategoryItem itself.
            val category = cloneParcelObject(watchFaceCategoryItem)
            // getIdentifier returns 0 when no string resource has this name. getText(0) then
            // throws Resources.NotFoundException, and the catch below skips only that category.
            try {
                // The category title holds the name of a string resource
                val localizedTitleID: Int = AppResourcesHolder.getAppContext().getResources()
                    .getIdentifier(
                        category?.categoryTitle,
                        "string",
                        AppResourcesHolder.getAppContext().packageName
                    )
                val localizedTitle: String =
                    AppResourcesHolder.getAppContext().getResources().getText(localizedTitleID).toString()
                category?.categoryTitle = localizedTitle
                SearchLog.i(
                    TAG,
                    "getAllCategoryWatchFaceList() categoryTitle: $localizedTitle"
                )
                // A null category adds no watch faces, but the loop goes on with the next
                // category.
                if (category != null) {
                    val watchFaceList = WatchFaceSearchUtil.getWatchFacesFromCategoryList(category)
                    matchedWatchFaceList.addAll(watchFaceList)
                }
            } catch (e: Resources.NotFoundException) {
                SearchLog.ew(
                    TAG,
                    "getAllCategoryWatchFaceList() for category title: $watchFaceCategoryItem resource not found: ${e.message}"
                )
                e.printStackTrace()
            }
        }
        LogUtils.searchWarnInt(
            matchedWatchFaceList.size,
            "getAllCategoryWatchFaceList() list size: ",
            TAG
        )
        return ArrayList(matchedWatchFaceList)
    }

    /**
     * Get watch face search result from the setups result.
     *
     * @param candidateWord   query to match the watch face names against.
     * @param clocksSetupList watch face items to search in.
     * @return list of watch face items.
     */
    private fun getWatchFaceSearchResult(
        candidateWord: SearchCandidateQuery,
        clocksSetupList: List<SearchWatchFaceViewItemData>
    ): ArrayList<SearchWatchFaceViewItemData> {
        val matchedList = ArrayList<SearchWatchFaceViewItemData>()
        // A null or empty query returns an empty list before any matching is done.
        if (TextUtils.isEmpty(candidateWord.queryText)) {
            SearchLog.ew(
                TAG,
                "getWatchFaceSearchResult() invalid query"
            )
            return matchedList
        }
        SearchLog.d(
            TAG,
            "getWatchFaceSearchResult() clockSetupList:  ${clocksSetupList.size}"
        )

        // Fuzzy matching compares against the watch face name. A null name is matched as "". Items
        // keep the order that FuzzySearch returns.
        if (candidateWord.isFuzzySearch) {
            val filteredWatchFaceItems =
                FuzzySearch.search(candidateWord.queryText,
                    clocksSetupList,
                    object : SearchResultAdapter<SearchWatchFaceViewItemData?> {
                        override fun convertToString(item: SearchWatchFaceViewItemData?): String {
                            return item?.watchFaceName ?: ""
                        }
                    })
            filteredWatchFaceItems.forEach {
                val watchFaceItem = it.mainObject as SearchWatchFaceViewItemData
                SearchLog.d(TAG, "getWatchFaceSearchResult() added: $watchFaceItem")
                matchedList.add(watchFaceItem)
            }
        } else {
            clocksSetupList.forEach { watchFaceItem ->
                val query = candidateWord.queryText
                SearchLog.d(
                    TAG,
                    "getWatchFaceSearchResult() watchFaceItem: $watchFaceItem, query: $query"
                )
                // Case-insensitive substring match. Locale.ROOT keeps the lowercasing the same
                // whatever the device locale is. For example, "Analog" matches query "LOG". A null
                // name never matches.
                if (watchFaceItem.watchFaceName?.lowercase(Locale.ROOT)?.contains(
                        candidateWord.queryText.lowercase(Locale.ROOT)) == true
                ) {
                    SearchLog.d(TAG, "getWatchFaceSearchResult() added: $watchFaceItem")
                    matchedList.add(watchFaceItem)
                }
            }
        }

        SearchLog.d(
            TAG,
            "getWatchFaceSearchResult() matchedList: ${matchedList.size}"
        )

        return matchedList
    }

    /**
     * Gets watch face search result from category list.
     *
     * @param searchQuery searchQuery to search clocks
     * @return watch face items of the matched categories.
     */
    private fun getWatchFaceSearchResultFromCategoryList(searchQuery: SearchCandidateQuery): ArrayList<SearchWatchFaceViewItemData> {
        // The category list is loaded before the query is checked, so an empty query still reads
        // the data source.
        val watchFaceCategoryList: List<WatchFaceCategory> =
            SearchDataSources.WATCH_FACE_DATA_SOURCE.source
                .getSourceData(searchQuery, SearchSourceData.WATCH_FACE_CATEGORY)
                ?: ArrayList()
        val matchedList = ArrayList<SearchWatchFaceViewItemData>()
        if (TextUtils.isEmpty(searchQuery.queryText)) {
            SearchLog.ew(TAG, "getWatchFaceSearchResultFromCategoryList() invalid query")
            return matchedList
        }
        SearchLog.d(
            TAG,
            "getWatchFaceSearchResultFromCategoryList() clockSetupList: ${watchFaceCategoryList.size}"
        )

        // Titles are resolved only for matching. The category passed on is the one from the source
        // list, not a clone with a rewritten title.
        if (searchQuery.isFuzzySearch) {
            FuzzySearch.search(
                searchQuery.queryText,
                watchFaceCategoryList,
                object : SearchResultAdapter<WatchFaceCategory?> {
                    override fun convertToString(item: WatchFaceCategory?): String {
                        return WatchFaceSearchUtil.getStringTitleFromWatchFaceCategoryTitle(
                            item?.categoryTitle
                        )
                    }
                })
                .forEach { filteredWatchFaceCategoryItem ->
                    val filteredWatchFaceItems =
                        WatchFaceSearchUtil.getWatchFacesFromCategoryList(
                            filteredWatchFaceCategoryItem.mainObject as WatchFaceCategory
                        )
                    matchedList.addAll(filteredWatchFaceItems)
                }
        } else {
            watchFaceCategoryList.forEach { watchFaceItem ->
                SearchLog.d(
                    TAG,
                    "getWatchFaceSearchResultFromCategoryList() watchFaceItem: ${watchFaceItem.categoryTitle}, query: ${searchQuery.queryText}"
                )
                // Unlike the fuzzy branch, this branch resolves the title on a clone and passes
                // that clone on.
                val category = cloneParcelObject(watchFaceItem)
                try {
                    category?.categoryTitle =
                        WatchFaceSearchUtil.getStringTitleFromWatchFaceCategoryTitle(watchFaceItem.categoryTitle)
                    SearchLog.i(
                        TAG,
                        "getWatchFaceSearchResultFromCategoryList(): categoryTitle: ${category?.categoryTitle}"
                    )
                    if (category != null) {
                        // A category whose resolved title contains the query adds all of its watch
                        // faces.
                        if (category.categoryTitle?.lowercase(Locale.ROOT)
                                ?.contains(searchQuery.queryText.lowercase(Locale.ROOT)) == true
                        ) {
                            val watchFaceItems =
                                WatchFaceSearchUtil.getWatchFacesFromCategoryList(category)
                            matchedList.addAll(watchFaceItems)
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                    // A Resources.NotFoundException during the title lookup skips only this
                    // category.
                    SearchLog.e(
                        TAG,
                        "getWatchFaceSearchResultFromCategoryList() for category title: " +
                                "${watchFaceItem.categoryName} resource not found: ${e.localizedMessage}"
                    )
                    e.printStackTrace()
                }
            }
        }
        SearchLog.d(
            TAG,
            "getWatchFaceSearchResultFromCategoryList() matchedList: ${matchedList.size}"
        )

        return matchedList
    }

    /**
     * Results are built in a fixed order: downloaded watch faces, then name matches, then category
     * matches. `in` checks by equals, so each item appears once, at its first position.
     */
    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        val matchedWatchFaceList: MutableList<ISearchViewData?> = ArrayList()
        val allAvailableWatchFaceList = getAllAvailableWatchFaceList(searchQuery)
        // Both full lists are loaded for every query, even when the downloaded category is not
        // searched.
        val categoryWatchFaceList = getAllCategoryWatchFaceList(searchQuery)

        // favoriteId <= 0 counts as not favorite. Category membership is checked by equals against
        // every category item.
        if (WatchFaceSearchUtil.isDownloadedCategorySearched(
                searchQuery,
            )) {
            // Downloaded watch faces are those in no category and not marked as favorite
            val filteredWatchFaceList = allAvailableWatchFaceList.filter { watchFace ->
                watchFace !in categoryWatchFaceList && watchFace.favoriteId <= 0
            }
            matchedWatchFaceList.addAll(filteredWatchFaceList)
            SearchLog.d(TAG, "getSearchResult() downloaded category searched.")
        }

        val watchFaceSearchResult = getWatchFaceSearchResult(searchQuery, allAvailableWatchFaceList)
        watchFaceSearchResult.forEach {
            // Each membership check scans the growing result list.
            if (it !in matchedWatchFaceList) {
                matchedWatchFaceList.add(it)
            }
        }
        val watchFaceSearchResultFromCategoryList =
            getWatchFaceSearchResultFromCategoryList(searchQuery)
        // Watch faces already added by name stay at their earlier position.
        watchFaceSearchResultFromCategoryList.forEach {
            if (it !in matchedWatchFaceList) {
                matchedWatchFaceList.add(it)
            }
        }
        LogUtils.searchWarnInt(
            matchedWatchFaceList.size,
            "getSearchResult() watchFaceSearchResult size: ",
            TAG
        )

        return matchedWatchFaceList.filterNotNull()
    }
}
