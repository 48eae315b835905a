package com.samsung.android.waterplugin.searchable.datasource.source

import android.text.TextUtils
import com.samsung.android.waterplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableSuggestionDataSource
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.util.Locale

object SearchWMSettingsDataSource: ISearchableDataSource, ISearchableSuggestionDataSource {

    private const val TAG = "SearchWMSettingsDataSource"

    /**
     * To fetch items from contentProvider.
     * @param query query entered by user for search
     * @return Source Data List of settings and tips items
     */
    override fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData): MutableList<T> {
        // Nothing is cached here, so each call queries the content provider again. The cast is
        // unchecked.
        return SearchContentProviderOperationHelper.getInstance()
            .fetchWMSettingsAndTipsItems(query, sourceData) as MutableList<T>
    }

    /**
     * To free source data if search query ended.
     */
    override fun resetSourceData() {
        // There is no cached data in this source, so there is nothing to clear.
        SearchLog.d(TAG, "resetSourceData() enter.")
    }

    /**
     * To get the dictionary word list
     * @param isFromFinder request for activity is from finder of search.
     * @return word list for dictionary
     */
    override suspend fun getDictionaryWordList(isFromFinder: Boolean): MutableList<String> {
        SearchLog.d(TAG, "getDictionaryWordList() enter.")
        // isFromFinder selects the finder word list; otherwise the search activity list is used.
        val settingsDictionaryList = if (isFromFinder) {
            SearchContentProviderOperationHelper.getInstance().fetchSFinderWMDictionaryWordList()
        } else {
            SearchContentProviderOperationHelper.getInstance().fetchSearchActivityWMDictionaryWordList()
        }
        LogUtils.searchWarnInt(settingsDictionaryList.size, "getDictionaryWordList() settingsDictionaryList size: ", TAG)
        return settingsDictionaryList
    }

    /**
     * The key is lowercased with all whitespace removed, and the value keeps the original text. For
     * example, "Watch Faces" maps as "watchfaces" -> "Watch Faces". Words that normalize to the
     * same key keep the last one seen; empty words are skipped (SearchDataConsumer kind 0).
     */
    @JvmStatic
    fun putNoSpaceWord(map: HashMap<String, String>, noSpaceWord: String?) {
        if (!TextUtils.isEmpty(noSpaceWord)) {
            map[noSpaceWord!!.lowercase(Locale.ROOT).replace("\\s".toRegex(), "")] = noSpaceWord
        }
    }

    /**
     * To get no space dictionary word list.
     */
    override suspend fun getNoSpaceDictionaryWordList(): HashMap<String, String> {
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() enter.")
        val settingsNoSpaceDictionaryMap = hashMapOf<String, String>()
        SearchContentProviderOperationHelper.getInstance()
            .fetchWMSettingsAndTipsItemNoSpaceUniqueList().forEach { noSpaceWord ->
                putNoSpaceWord(settingsNoSpaceDictionaryMap, noSpaceWord)
            }
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() dictionary: $settingsNoSpaceDictionaryMap")
        LogUtils.searchWarnInt(settingsNoSpaceDictionaryMap.size, "getNoSpaceDictionaryWordList() word list size: ", TAG)
        return settingsNoSpaceDictionaryMap
    }

    /**
     * To get settings and tips data from content provider for suggestion candidates.
     * @return suggestion source data.
     */
    override fun <T> getSuggestionData(query: String, sourceData: SearchSourceData): MutableList<T>? {
        // as? gives null when the result is not a MutableList, instead of throwing like
        // getSourceData does.
        return SearchContentProviderOperationHelper.getInstance()
            .fetchWMSettingsAndTipsSuggestionListItems(query, sourceData) as? MutableList<T>
    }
}
