/*
 * Fetches settings and tips search items for a query once through
 * SearchContentProviderOperationHelper, sorts them by asset name into tips, wearable-app settings
 * and watch settings lists, and caches that map on this singleton. getSourceData builds the map on
 * first use and then answers every source key from it. cancelSearchOperation drops the map and
 * cancels the signal that was passed to the fetch, so the next getSourceData call fetches again.
 */
package com.samsung.android.waterplugin.searchable.datasource.source

import android.os.CancellationSignal
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.waterplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableSCSDataSource
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData

object SearchSCSWMSettingsDataSource: ISearchableSCSDataSource {

    private const val TAG = "SearchSCSWMSettingsDataSource"

    /**
     * Null means nothing is cached; the puts in createSCSSearchResultMap use ?. and do nothing
     * while it is null, so getSourceData assigns a new map before building.
     */
    private var scsWMSettingsDataMap : HashMap<SearchSourceData, ArrayList<SearchSettingsAndTipsItems>>? = null
    private var cancellationSignal : CancellationSignal = CancellationSignal()

    /**
     * To create search result map using settings and tips source data.
     * Drawer, find my watch, Galaxy Wearable settings, home and watch face assets
     * belong to the Galaxy Wearable list.
     */
    private fun createSCSSearchResultMap(scsWMSettingsData: MutableList<SearchSettingsAndTipsItems>) {
        SearchLog.d(TAG, "createSCSSearchResultMap() enter")
        val tipsList = ArrayList<SearchSettingsAndTipsItems>()
        val galaxyWearableList = ArrayList<SearchSettingsAndTipsItems>()
        val watchSettingsList = ArrayList<SearchSettingsAndTipsItems>()
        // Matching is a case-insensitive substring test and the first matching branch wins, so an
        // asset containing both "tips_and_user_manual" and "drawer" goes to tips. For example
        // "Home_Layout" goes to the wearable list and "display_brightness" to watch settings.
        scsWMSettingsData.forEach {
            when {
                it.asset.contains("tips_and_user_manual", true) ->
                    tipsList.add(it)
                it.asset.contains("drawer", true) || it.asset.contains("find_my_watch", true) ||
                        it.asset.contains("galaxy_wearable_settings", true) || it.asset.contains("home", true) ||
                        it.asset.contains("watch_face", true) ->
                    galaxyWearableList.add(it)
                // Reaching this branch means the asset lacks "tips_and_user_manual", so the
                // negated conjunction is true and every item left over lands in watchSettingsList.
                !(it.asset.contains("tips_and_user_manual", true) && it.asset.contains("drawer", true) &&
                        it.asset.contains("find_my_watch", true) &&
                        it.asset.contains("galaxy_wearable_settings", true) &&
                        it.asset.contains("home", true) && it.asset.contains("watch_face", true)) ->
                    watchSettingsList.add(it)
                else -> {}
            }
        }
        scsWMSettingsDataMap?.put(SearchSourceData.TIPS, tipsList)
        scsWMSettingsDataMap?.put(SearchSourceData.GALAXY_WEARABLE_SETTINGS, galaxyWearableList)
        scsWMSettingsDataMap?.put(SearchSourceData.WATCH_SETTINGS, watchSettingsList)
        SearchLog.iw(TAG, "createSCSSearchResultMap() galaxy wearable: ${scsWMSettingsDataMap?.get(SearchSourceData.GALAXY_WEARABLE_SETTINGS)}")
        SearchLog.iw(TAG, "createSCSSearchResultMap() watch settings: ${scsWMSettingsDataMap?.get(SearchSourceData.WATCH_SETTINGS)}")
        SearchLog.iw(TAG, "createSCSSearchResultMap() tips: ${scsWMSettingsDataMap?.get(SearchSourceData.TIPS)}")
    }

    /**
     * To cancel search operation for the query
     * SCS will send cancellation signal
     */
    override fun cancelSearchOperation() {
        SearchLog.d(TAG, "cancelSearchOperation() enter")
        scsWMSettingsDataMap = null
        // A canceled CancellationSignal cannot be reset, so a fresh one replaces it for the next
        // fetch.
        cancellationSignal.cancel()
        cancellationSignal = CancellationSignal()
    }

    /**
     * To get the appropriate data for the search query.
     */
    override fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData): MutableList<T> {
        SearchLog.d(TAG, "getSourceData() enter")
        if (scsWMSettingsDataMap == null) {
            SearchLog.i(TAG, "getSourceData() scsWMSettingsDataMap is null setting up new data")
            scsWMSettingsDataMap = HashMap()
            // The !! throws if the helper returns null.
            val scsWMSettingsData : MutableList<SearchSettingsAndTipsItems> = SearchContentProviderOperationHelper
                .getInstance().fetchSCSWMSearchItems(query, sourceData, cancellationSignal)!!
            createSCSSearchResultMap(scsWMSettingsData)
        }
        SearchLog.iw(TAG, "getSourceData() scsWMSettingsData size: ${
            scsWMSettingsDataMap?.get(sourceData)?.size}")
        // A key with no stored list, meaning any value other than the three filled in above,
        // returns a new empty list.
        return scsWMSettingsDataMap?.get(sourceData) as MutableList<T>? ?: mutableListOf()
    }
}
