/*
 * Reads search data from content providers: dictionary words for the word list, and settings and
 * tips items matched by substring, by minimum text length, or by a semantic search. Most reads go
 * through query(), which turns a null resolver, a null uri or a provider exception into a null
 * cursor. Each caller therefore treats a failed read like an empty one and returns whatever list
 * it has built so far. Every reader walks its cursor from the first row to the last and closes it
 * in finally. All readers except the non-conditional word reader filter rows through SearchDBUtil
 * or the visibility validator. fetchSCSWMSearchItems alone bypasses query() and uses the Context's
 * own resolver with a Bundle of query arguments.
 */
package com.samsung.android.waterplugin.searchable.datasource.db

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal

import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.companionservice.searchable.util.SearchCommonUtil
import com.samsung.android.waterplugin.searchable.datasource.validator.SearchSettingsAndTipsItemVisibilityValidator
import com.samsung.android.waterplugin.searchable.model.db.SearchContract
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import com.samsung.android.waterplugin.searchable.utils.getContentAuthorityUri

/**
 * Holds a Context for the visibility checks and the semantic query, plus a nullable resolver. When
 * mCr is null, every read through query() yields null, and the readers that call query() return
 * empty lists.
 */
class SearchDataReader(
    private val mContext: Context,
    private val mCr: ContentResolver?
) {

    /**
     * Wraps ContentResolver.query so callers get null instead of an exception. A null resolver, a
     * null uri or any thrown exception all give null, and the caller must close any non-null
     * cursor it receives.
     */
    fun query(
        uri: Uri?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        val contentResolver = mCr
        if (contentResolver != null && uri != null) {
            return try {
                contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
            } catch (e: Exception) {
                SearchLog.ew(TAG, "query exception: ${e.message}")
                e.printStackTrace()
                null
            }
        }
        // Reached only when mCr or uri is null, because the try branch returns in both its success
        // and exception cases.
        SearchLog.ew(TAG, "query() null value found for mCr || uri")
        return null
    }

    fun getNonConditionalWMDictionaryWordList(): List<String> {
        val wordList = mutableListOf<String>()
        // These two values fill the two menutype placeholders, so rows whose menutype matches
        // neither value are kept. getConditionalWMDictionaryWordList reads the rows that match
        // either of the same two values.
        val selectionArgs: Array<String> = arrayOf("1", "3")
        var cursor: Cursor? = null

        try {
            cursor = query(
                SearchContract.WMDictionaryWordsIndex.contentUri,
                SearchContract.WMDictionaryWordsIndex.sColumnsToDisplay,
                "menutype NOT LIKE ? AND menutype NOT LIKE ?",
                selectionArgs,
                null
            )
            // A null cursor and an empty one take the same branch, and the returned list stays
            // empty.
            if (cursor != null && cursor.count > 0) {
                SearchLog.d(TAG, "getNonConditionalWMDictionaryWordList: cursor is not null, count: ${cursor.count}")
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val word = cursor.getString(cursor.getColumnIndex("wordvalue"))
                    wordList.add(word)
                    SearchLog.d(TAG, String.format("getNonConditionalWMDictionaryWordList() dictionary word: %s", word))
                    cursor.moveToNext()
                }
            } else {
                SearchLog.ew(TAG, "getNonConditionalWMDictionaryWordList: cursor is null or empty")
            }
        } catch (e: Exception) {
            SearchLog.i(TAG, "getNonConditionalWMDictionaryWordList() exception: ${e.localizedMessage}")
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return wordList
    }

    fun getConditionalWMDictionaryWordList(): List<String> {
        val wordList = mutableListOf<String>()
        // Runs one query per conditional item, each with its own cursor and its own try, so a
        // failure on one item does not stop the rest.
        val itemList: List<SearchableMenuItems> = SearchableMenuItems.getAllConditionalItemList()

        for (item in itemList) {
            // The order must match the placeholders: asset and menuid come first, then the two
            // menutype alternatives.
            val selectionArgs: Array<String> = arrayOf(
                item.asset,
                item.menuId.toString(),
                "1",
                "3"
            )
            var cursor: Cursor? = null

            try {
                cursor = query(
                    SearchContract.WMDictionaryWordsIndex.contentUri,
                    SearchContract.WMDictionaryWordsIndex.sColumnsToDisplay,
                    "asset LIKE ? AND menuid LIKE ? AND (menutype LIKE ? OR menutype LIKE ?)",
                    selectionArgs,
                    null
                )
                if (cursor != null && cursor.count > 0) {
                    SearchLog.d(TAG, "getConditionalWMDictionaryWordList: cursor is not null cursor count: ${cursor.count}")
                    // The rows are fetched before this check. When the menu is not to be shown,
                    // the rows are skipped and nothing from this item is added.
                    if (SearchSettingsAndTipsItemVisibilityValidator.isMenuNeededToDisplay(mContext, item.asset, item.menuId)) {
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val word = cursor.getString(cursor.getColumnIndex("wordvalue"))
                            SearchLog.d(TAG, String.format("getConditionalWMDictionaryWordList() conditional word is:  %s", word))
                            wordList.add(word)
                            cursor.moveToNext()
                        }
                    }
                } else {
                    SearchLog.e(TAG, "getConditionalWMDictionaryWordList: cursor is null.")
                }
            } catch (e: Exception) {
                SearchLog.i(TAG, "getNonConditionalWMDictionaryWordList() exception: ${e.localizedMessage}")
                e.printStackTrace()
            } finally {
                // Closed on each iteration, so at most one cursor is open at a time.
                cursor?.close()
            }
        }
        return wordList
    }

    fun fetchSCSWMSearchItems(
        query: String?,
        sourceData: SearchSourceData,
        cancellationSignal: CancellationSignal?
    ): MutableList<SearchSettingsAndTipsItems> {
        SearchLog.i(TAG, "fetchSCSWMSearchItems() query: $query")
        val searchResultItems = mutableListOf<SearchSettingsAndTipsItems>()
        val uri = getContentAuthorityUri()
        // Without semantic support, the method returns an empty list before any query is built.
        if (!SearchCommonUtil.isSemanticSupported(mContext, uri)) {
            SearchLog.i(TAG, "fetchSCSWMSearchItems() semantic search is not supported")
            return searchResultItems
        }

        // These arguments go through the Bundle form of ContentResolver.query instead of a SQL
        // selection. The raw query, which may be null, is wrapped in a one-element string array.
        val selectionArgs = Bundle().apply {
            putString("query-template-name", "search")
            putStringArray("query-json-args", arrayOf(query))
            putBoolean("isTranslatedQueryEnabled", true)
        }
        var cursor: Cursor? = null

        try {
            // Uses the Context's resolver, not mCr, so this read runs even when mCr is null. Any
            // exception reaches the outer catch instead of being turned into null by query(). If
            // cancellationSignal is already cancelled, the platform throws
            // OperationCanceledException, which that catch absorbs, and an empty list is returned.
            cursor = mContext.contentResolver.query(
                SearchContract.SCSWMSearchItemsIndex.contentUri,
                SearchContract.SCSWMSearchItemsIndex.sColumnsToDisplay,
                selectionArgs,
                cancellationSignal
            )
            if (cursor != null && cursor.count > 0) {
                SearchLog.d(TAG, "fetchSCSWMSearchItems() cursor is not null, count: ${cursor.count}")
                cursor.moveToFirst()

                while (!cursor.isAfterLast) {
                    // This inner try covers a single row: a row that fails to parse is logged and
                    // skipped.
                    try {
                        val items = SearchDBUtil.parseWMSearchSettingsAndTipsItems(
                            cursor = cursor,
                            category = "",
                            dataSource = sourceData
                        )
                        if (SearchDBUtil.isValidSettingAndTipsItem(mContext, items)) {
                            val formattedStr = items.getTitle()
                            SearchLog.d(TAG, "fetchSCSWMSearchItems() item: $formattedStr")
                            searchResultItems.add(items)
                        } else {
                            val formattedStr = "fetchSCSWMSearchItems() item is not valid: ${items.getTitle()}"
                            SearchLog.e(TAG, formattedStr)
                        }
                    } catch (e: Exception) {
                        SearchLog.ew(TAG, "fetchSCSWMSearchItems() failed to parse cursor item")
                        e.printStackTrace()
                    }
                    // Kept outside the inner try so the cursor advances even after a parse
                    // failure. If the step sat inside the try after the parse, a failing row would
                    // be read again forever.
                    cursor.moveToNext()
                }
            } else {
                SearchLog.e(TAG, "fetchSCSWMSearchItems() cursor is null or empty")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "query() error: ${e.message}")
        } finally {
            cursor?.close()
        }
        SearchLog.iw(TAG, "fetchSCSWMSearchItems() searchResultItems: ${searchResultItems.size}")

        return searchResultItems
    }

    fun getNonFuzzyResultsForSettingsAndTipsItems(
        query: String?,
        sourceData: SearchSourceData
    ): MutableList<SearchSettingsAndTipsItems> {
        SearchLog.d(TAG, "getNonFuzzyResultsForSettingsAndTipsItems() query: $query sourceData: $sourceData")
        val searchResultItems = mutableListOf<SearchSettingsAndTipsItems>()
        // Wraps the filtered query in % wildcards for a substring match, and a null query is
        // filtered as an empty string. For example, if the filtered text is wifi, the pattern
        // becomes %wifi%.
        val queryStr = "%${SearchDBUtil.filterSqliteMetaChar(query ?: "")}%"
        var selectionQuery: String?
        var selectionArgs: Array<String>? = null
        var cursor: Cursor? = null

        try {
            // Each supported branch assigns selectionArgs as a side effect and yields the
            // selection string. Its first two args fill the title and subtext placeholders.
            selectionQuery = when (sourceData) {
                SearchSourceData.TIPS -> {
                    selectionArgs = arrayOf(queryStr, queryStr, "%tips_and_user_manual%")
                    "(title LIKE ? OR subtext LIKE ?) AND asset LIKE ?"
                }
                // Keeps rows whose asset contains any of the five listed names.
                SearchSourceData.GALAXY_WEARABLE_SETTINGS -> {
                    selectionArgs = arrayOf(
                        queryStr, queryStr,
                        "%drawer%",
                        "%find_my_watch%",
                        "%galaxy_wearable_settings%",
                        "%home%",
                        "%watch_face%"
                    )
                    "(title LIKE ? OR subtext LIKE ?) AND (asset LIKE ? OR asset LIKE ? OR asset LIKE ? OR asset LIKE ? OR asset LIKE ?)"
                }
                // The complement of the other two sources: it excludes rows whose asset contains
                // any of the six names that TIPS and GALAXY_WEARABLE_SETTINGS select.
                SearchSourceData.WATCH_SETTINGS -> {
                    selectionArgs = arrayOf(
                        queryStr, queryStr,
                        "%tips_and_user_manual%",
                        "%drawer%",
                        "%find_my_watch%",
                        "%galaxy_wearable_settings%",
                        "%home%",
                        "%watch_face%"
                    )
                    "(title LIKE ? OR subtext LIKE ?) AND (asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ?)"
                }
                else -> {
                    // An unsupported source leaves both the selection and selectionArgs null, and
                    // the query below still runs with no selection of its own.
                    SearchLog.d(TAG, "getNonFuzzyResultsForSettingsAndTipsItems: unsupported data source")
                    null
                }
            }

            cursor = query(
                SearchContract.WMSettingsAndTipsIndex.contentUri,
                SearchContract.WMSettingsAndTipsIndex.sColumnsToDisplay,
                selectionQuery,
                selectionArgs,
                null
            )
            if (cursor != null && cursor.count > 0) {
                SearchLog.d(TAG, "getNonFuzzyResultsForSettingsAndTipsItems: cursor is not null, count: ${cursor.count}")
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val item = SearchDBUtil.parseWMSearchSettingsAndTipsItems(cursor, "", sourceData)
                    // Rows that fail validation are dropped without a log line, unlike in
                    // fetchSCSWMSearchItems.
                    if (SearchDBUtil.isValidSettingAndTipsItem(mContext, item)) {
                        SearchLog.d(TAG, "getNonFuzzyResultsForSettingsAndTipsItems() item: $item")
                        searchResultItems.add(item)
                    }
                    cursor.moveToNext()
                }
            } else {
                SearchLog.e(TAG, "getNonFuzzyResultsForSettingsAndTipsItems: cursor is null or empty")
            }
        } catch (e: Exception) {
            // Unlike in fetchSCSWMSearchItems, a parse failure here ends the whole walk. Items
            // added before the failure are still returned.
            SearchLog.ew(TAG, "getNonFuzzyResultsForSettingsAndTipsItems() error: ${e.localizedMessage}")
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return searchResultItems
    }

    /**
     * Only the query's length reaches the provider, not its text. A row is kept when its title or
     * subtext is at least as long as the query and its asset passes the source filter.
     */
    fun getFuzzyResultForSettingsAndTipsItems(
        query: String?,
        sourceData: SearchSourceData
    ): MutableList<SearchSettingsAndTipsItems> {
        SearchLog.d(TAG, "getFuzzyResultForSettingsAndTipsItems() query: $query searchType: $sourceData")
        val searchResultItems = mutableListOf<SearchSettingsAndTipsItems>()
        var cursor: Cursor? = null

        try {
            val selectionQuery: String?
            val selectionArgs: Array<String>?

            when (sourceData) {
                SearchSourceData.TIPS -> {
                    // The length is formatted into the SQL itself instead of being bound as an
                    // argument. For a four-character query this gives (LENGTH(title) >= 4 OR
                    // LENGTH(subtext) >= 4) AND asset LIKE ?.
                    selectionQuery = String.format(
                        "(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s LIKE ?",
                        "title",
                        query?.length,
                        "subtext",
                        query?.length,
                        "asset"
                    )
                    selectionArgs = arrayOf(
                        "%tips_and_user_manual%"
                    )
                }
                SearchSourceData.GALAXY_WEARABLE_SETTINGS -> {
                    selectionQuery = String.format(
                        "(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND (%s LIKE ? OR %s LIKE ? OR %s LIKE ? OR %s LIKE ? OR %s LIKE ?)",
                        "title",
                        query?.length,
                        "subtext",
                        query?.length,
                        "asset",
                        "asset",
                        "asset",
                        "asset",
                        "asset"
                    )
                    // Five patterns, one for each asset placeholder in the format string above.
                    selectionArgs = arrayOf(
                        "%drawer%",
                        "%find_my_watch%",
                        "%galaxy_wearable_settings%",
                        "%home%",
                        "%watch_face%"
                    )
                }
                SearchSourceData.WATCH_SETTINGS -> {
                    selectionQuery = String.format(
                        "(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND (%s NOT LIKE ? AND %s NOT LIKE ? AND %s NOT LIKE ? AND %s NOT LIKE ? AND %s NOT LIKE ? AND %s NOT LIKE ?)",
                        "title",
                        query?.length,
                        "subtext",
                        query?.length,
                        "asset",
                        "asset",
                        "asset",
                        "asset",
                        "asset",
                        "asset"
                    )
                    // Six patterns, one for each NOT LIKE placeholder. The set is the TIPS and
                    // GALAXY_WEARABLE_SETTINGS patterns combined.
                    selectionArgs = arrayOf(
                        "%tips_and_user_manual%",
                        "%drawer%",
                        "%find_my_watch%",
                        "%galaxy_wearable_settings%",
                        "%home%",
                        "%watch_face%"
                    )
                }
                else -> {
                    SearchLog.d(TAG, "getFuzzyResultForSettingsAndTipsItems: unsupported data source")
                    // Both values must be assigned in every branch, because they are vals declared
                    // without initial values.
                    selectionQuery = null
                    selectionArgs = null
                }
            }

            cursor = query(
                SearchContract.WMSettingsAndTipsIndex.contentUri,
                SearchContract.WMSettingsAndTipsIndex.sColumnsToDisplay,
                selectionQuery,
                selectionArgs,
                null
            )
            if (cursor != null && cursor.count > 0) {
                SearchLog.iw(TAG, "getFuzzyResultForSettingsAndTipsItems: cursor is not null, count: ${cursor.count}")
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val items = SearchDBUtil.parseWMSearchSettingsAndTipsItems(
                        cursor = cursor,
                        category = "",
                        dataSource = sourceData
                    )
                    if (SearchDBUtil.isValidSettingAndTipsItem(mContext, items)) {
                        SearchLog.d(TAG, "getFuzzyResultForSettingsAndTipsItems() item: $items")
                        searchResultItems.add(items)
                    }
                    cursor.moveToNext()
                }
            } else {
                SearchLog.e(TAG, "getFuzzyResultForSettingsAndTipsItems: cursor is null or empty")
            }
            // Logged inside the try, so this line is skipped when an exception is thrown.
            SearchLog.iw(TAG, "getFuzzyResultForSettingsAndTipsItems() filteredList size: ${searchResultItems.size}")
        } catch (e: Exception) {
            SearchLog.ew(TAG, "getFuzzyResultForSettingsAndTipsItems() error: ${e.localizedMessage}")
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return searchResultItems
    }

    companion object {
        private const val TAG = "SearchDataReader"
    }
}
