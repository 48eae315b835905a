/*
 * Serves S Health settings search items from a volatile cache that
 * SearchContentProviderOperationHelper fills on first use and resetSourceData clears.
 * getSourceData returns the whole cached list for fuzzy queries and a list filtered by
 * SHealthSearchUtil otherwise. The two dictionary methods build word lists from the same cache,
 * but only when the health menu and S Health search are both supported. Any of the three that
 * finds the cache empty fetches and stores the list, so later calls reuse it until the reset.
 */
package com.samsung.android.waterplugin.searchable.datasource.source

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.waterplugin.searchable.datamanager.shealth.SHealthSearchSettingsFactory
import com.samsung.android.waterplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SHealthSearchUtil
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import com.samsung.android.waterplugin.utils.HealthLaunchUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.util.Locale

object SearchSHealthSettingsDataSource: ISearchableDataSource {

    private const val TAG = "SearchSHealthSettingsDataSource"

    /**
     * Source data for S health settings search
     */
    @Volatile
    private var sHealthSourceData : MutableList<SearchSettingsAndTipsItems>? = null

    /**
     * To fetch S health settings items from contentProvider and cached it in sHealthSourceData.
     * @param query query entered by user for search
     * @return Source Data List of S health
     */
    override fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData): MutableList<T>? {
        // The field is copied to a local so the null check and the uses below all read one value.
        var sourceData: MutableList<SearchSettingsAndTipsItems>? = sHealthSourceData
        if (sourceData == null) {
            sourceData = SearchContentProviderOperationHelper.getInstance().fetchAllSHealthSearchSettingsItems()
            SearchLog.w(TAG, "getSourceData() source data is null.")
            sHealthSourceData = sourceData
        }
        // Fuzzy queries get the whole cached list unfiltered, or null if the fetch gave null.
        if (query.isFuzzySearch) {
            return (sourceData ?: return null) as MutableList<T>
        } else {
            // Lowercasing with Locale.ROOT keeps the result independent of the device locale; for
            // example, a Turkish locale would turn "I" into a dotless "ı".
            val queryToLowerCase = query.queryText.lowercase(Locale.ROOT)
            // The !! throws if the fetch returned null; a null search result is returned as null.
            val searchResult = SHealthSearchUtil.getSHealthSettingsSearchResult(queryToLowerCase, sourceData!!)
                ?: return null
            return searchResult as MutableList<T>
        }
    }

    /**
     * To free source data if search query ended.
     */
    override fun resetSourceData() {
        SearchLog.d(TAG, "resetSourceData() enter.")
        // Clearing the cache makes the next getSourceData or dictionary call fetch the list again.
        sHealthSourceData = null
    }

    /**
     * To get the dictionary word list
     * @param isFromFinder request for activity is from finder of search.
     * @return unique word list for dictionary
     */
    override suspend fun getDictionaryWordList(isFromFinder: Boolean): MutableList<String> {
        SearchLog.d(TAG, "getDictionaryWordList() enter.")
        val shealthSettingsDictionaryList = mutableListOf<String>()
        // Both checks must pass, and a null settings object from the factory counts as unsupported
        // because of == true; otherwise the returned list is empty.
        if (HealthLaunchUtils.isSupportHealthMenu(AppResourcesHolder.getAppContext())) {
            if (SHealthSearchSettingsFactory().getSHealthSearchSettings()?.isSHealthSearchSupported(
                    AppResourcesHolder.getAppContext()) == true) {
                // This local shadows the field, so the also block writes the field through this.
                val sHealthSourceData = sHealthSourceData
                    ?: SearchContentProviderOperationHelper.getInstance().fetchAllSHealthSearchSettingsItems()
                        .also {
                            SearchLog.w(TAG, "getDictionaryWordList()  source data is null.")
                            this.sHealthSourceData = it
                        }
                shealthSettingsDictionaryList.addAll(
                    SHealthSearchUtil.makeUniqueWordListFromSHealthSearchItems(sHealthSourceData!!))
            }
        }
        LogUtils.searchWarnInt(shealthSettingsDictionaryList.size, "getDictionaryWordList() dictionary size: ", TAG)
        return shealthSettingsDictionaryList
    }

    /**
     * To get no space dictionary word list.
     */
    override suspend fun getNoSpaceDictionaryWordList(): HashMap<String, String> {
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() enter.")
        val shealthSettingsNoSpaceDictionaryMap = hashMapOf<String, String>()
        if (HealthLaunchUtils.isSupportHealthMenu(AppResourcesHolder.getAppContext())) {
            if (SHealthSearchSettingsFactory().getSHealthSearchSettings()?.isSHealthSearchSupported(
                    AppResourcesHolder.getAppContext()) == true) {
                // Reuses the cache or fetches and stores it, as getDictionaryWordList does, so
                // whichever runs first fills it for the other.
                val sHealthSearchItems = sHealthSourceData
                    ?: SearchContentProviderOperationHelper.getInstance().fetchAllSHealthSearchSettingsItems()
                        .also {
                            SearchLog.w(TAG, "getNoSpaceDictionaryWordList() source data is null.")
                            sHealthSourceData = it
                        }
                shealthSettingsNoSpaceDictionaryMap.putAll(
                    SHealthSearchUtil.makeNoSpaceWordListFromSHealthSearchItems(sHealthSearchItems!!))
            }
        }
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() dictionary: $shealthSettingsNoSpaceDictionaryMap")
        LogUtils.searchWarnInt(shealthSettingsNoSpaceDictionaryMap.size, "getNoSpaceDictionaryWordList() dictionary size: ", TAG)
        return shealthSettingsNoSpaceDictionaryMap
    }
}
