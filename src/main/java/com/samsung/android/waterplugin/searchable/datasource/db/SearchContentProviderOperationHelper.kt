package com.samsung.android.waterplugin.searchable.datasource.db

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.db.SearchContract
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData

/**
 * The search data sources' one way to the search index providers: the settings and tips index,
 * its tag and word tables, the saved queries and suggestion tags, the semantic search provider and
 * the Samsung Health settings list. Reads go through SearchDataReader and writes through
 * SearchDataWriter, so a failing provider gives an empty list (or no change) rather than an
 * exception.
 */
class SearchContentProviderOperationHelper private constructor() {

    private val context = AppResourcesHolder.getAppContext()
    private val reader = SearchDataReader(context, context.contentResolver)
    private val writer = SearchDataWriter(context.contentResolver)

    /** Fuzzy queries take every row long enough to match; the others match title or subtext. */
    fun fetchWMSettingsAndTipsItems(
        query: SearchCandidateQuery,
        sourceData: SearchSourceData
    ): MutableList<SearchSettingsAndTipsItems> {
        return if (query.isFuzzySearch) {
            reader.getFuzzyResultForSettingsAndTipsItems(query.queryText, sourceData)
        } else {
            reader.getNonFuzzyResultsForSettingsAndTipsItems(query.queryText, sourceData)
        }
    }

    /** Items whose suggestion tag contains the query, as shown valid for the current watch. */
    fun fetchWMSettingsAndTipsSuggestionListItems(
        query: String,
        sourceData: SearchSourceData
    ): MutableList<SearchSettingsAndTipsItems> {
        val items = mutableListOf<SearchSettingsAndTipsItems>()
        readRows(
            reader.query(
                SearchContract.WMSettingsAndTipsSuggestionListIndex.contentUri,
                SearchContract.WMSettingsAndTipsSuggestionListIndex.sColumnsToDisplay,
                "tagvalue LIKE ?",
                arrayOf("%${SearchDBUtil.filterSqliteMetaChar(query)}%"),
                null
            )
        ) { cursor ->
            val item = SearchDBUtil.parseWMSearchSettingsAndTipsItems(cursor, "", sourceData)
            if (SearchDBUtil.isValidSettingAndTipsItem(context, item)) {
                items.add(item)
            }
        }
        SearchLog.d(TAG, "fetchWMSettingsAndTipsSuggestionListItems() size: ${items.size}")
        return items
    }

    fun fetchSCSWMSearchItems(
        query: SearchCandidateQuery,
        sourceData: SearchSourceData,
        cancellationSignal: CancellationSignal?
    ): MutableList<SearchSettingsAndTipsItems> =
        reader.fetchSCSWMSearchItems(query.queryText, sourceData, cancellationSignal)

    /**
     * The finder asks from outside the app, where the watch's state is not at hand, so it gets
     * only the words of items shown whatever the watch; the search screen adds the words of the
     * conditional items that the current watch shows.
     */
    fun fetchSFinderWMDictionaryWordList(): MutableList<String> =
        reader.getNonConditionalWMDictionaryWordList().toMutableList()

    fun fetchSearchActivityWMDictionaryWordList(): MutableList<String> =
        (reader.getNonConditionalWMDictionaryWordList() + reader.getConditionalWMDictionaryWordList()).toMutableList()

    /** The dictionary words once each, for the lookup of queries typed without spaces. */
    fun fetchWMSettingsAndTipsItemNoSpaceUniqueList(): List<String> =
        fetchSearchActivityWMDictionaryWordList().distinct()

    /** The saved queries, newest first. */
    fun fetchWMRecentHistoryIndexItems(): MutableList<RecentSearchQueryItem> {
        val cursor = reader.query(
            SearchContract.WMRecentHistoryIndex.contentUri,
            SearchContract.WMRecentHistoryIndex.sColumnsToDisplay,
            null,
            null,
            "timestamp DESC"
        )
        return try {
            SearchDBUtil.convertWMRecentHistoryCursorToResult(cursor).toMutableList()
        } finally {
            cursor?.close()
        }
    }

    /** A query already saved is saved again with the new time, so it moves to the top. */
    fun insertIntoTableWMRecentHistoryIndex(item: RecentSearchQueryItem?) {
        val query = item?.queryString ?: return
        deleteFromWMRecentHistoryIndex(query)
        writer.insert(
            SearchContract.WMRecentHistoryIndex.contentUri,
            ContentValues().apply {
                put("query", query)
                put("timestamp", item.timestamp)
            }
        )
    }

    /** A null query clears the whole history. */
    fun deleteFromWMRecentHistoryIndex(query: String?) {
        val deleted = if (query == null) {
            writer.delete(SearchContract.WMRecentHistoryIndex.contentUri, null, null)
        } else {
            writer.delete(SearchContract.WMRecentHistoryIndex.contentUri, "query = ?", arrayOf(query))
        }
        SearchLog.d(TAG, "deleteFromWMRecentHistoryIndex() deleted: $deleted")
    }

    fun fetchWMSearchSuggestionItems(): MutableList<SearchSuggestionTAGItem> {
        val items = mutableListOf<SearchSuggestionTAGItem>()
        readRows(
            reader.query(
                SearchContract.WMSuggestionListIndex.contentUri,
                SearchContract.WMSuggestionListIndex.sColumnsToDisplay,
                null,
                null,
                null
            )
        ) { cursor ->
            val name = cursor.getString(cursor.getColumnIndex("tagname"))
            if (!name.isNullOrEmpty()) {
                items.add(SearchSuggestionTAGItem(name, "", SUGGESTION_TAG_TYPE))
            }
        }
        return items
    }

    fun insertIntoTableWMSuggestionListIndex(item: SearchSuggestionTAGItem?) {
        val name = item?.suggestionString ?: return
        writer.insert(
            SearchContract.WMSuggestionListIndex.contentUri,
            ContentValues().apply { put("tagname", name) }
        )
    }

    /**
     * The watch's Samsung Health settings (the kids' list for a watch set up in kids mode). Each
     * opens Samsung Health with its id; null when the provider answers nothing.
     */
    fun fetchAllSHealthSearchSettingsItems(): MutableList<SearchSettingsAndTipsItems>? {
        val deviceId = WatchConnectionManager.activeWatchDeviceId
        val uri = if (SearchCacheDataSource.watchSettingsAndConfigurationCache.getIsSetupWizardKidsMode(deviceId)) {
            SearchContract.SHealthSettingsListIndex.kidsContentUri
        } else {
            SearchContract.SHealthSettingsListIndex.contentUri
        }
        val cursor = reader.query(uri, SearchContract.SHealthSettingsListIndex.sColumnsToDisplay, null, null, null)
            ?: return null
        val items = mutableListOf<SearchSettingsAndTipsItems>()
        readRows(cursor) {
            items.add(
                SearchSettingsAndTipsItems(
                    0, "", it.getString(it.getColumnIndex("title")).orEmpty(),
                    it.getString(it.getColumnIndex("subTitle")).orEmpty(), "", "", "",
                    SearchDBUtil.S_HEALTH_APP, true, "", 0, 0, 0,
                    it.getString(it.getColumnIndex("id")).orEmpty(), 0, ""
                )
            )
        }
        SearchLog.d(TAG, "fetchAllSHealthSearchSettingsItems() size: ${items.size}")
        return items
    }

    /** Reads each row; a failing row ends the reading, and the cursor is always closed. */
    private fun readRows(cursor: Cursor?, onRow: (Cursor) -> Unit) {
        if (cursor == null) {
            return
        }
        try {
            while (cursor.moveToNext()) {
                onRow(cursor)
            }
        } catch (e: Exception) {
            SearchLog.ew(TAG, "readRows() error: ${e.message}")
        } finally {
            cursor.close()
        }
    }

    companion object {
        private const val TAG = "SearchContentProviderOperationHelper"

        /** The view type of a suggestion tag, as SearchAllSuggestionsCreator gives its tags. */
        private const val SUGGESTION_TAG_TYPE = 1001

        @Volatile
        private var instance: SearchContentProviderOperationHelper? = null

        @JvmStatic
        fun getInstance(): SearchContentProviderOperationHelper =
            instance ?: synchronized(this) {
                instance ?: SearchContentProviderOperationHelper().also { instance = it }
            }
    }
}
