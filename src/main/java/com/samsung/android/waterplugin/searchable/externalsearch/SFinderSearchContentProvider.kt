/*
 * Serves search suggestions through a plain ContentProvider. query returns a MatrixCursor that
 * SFinderSearchResultGenerator fills. It returns null when the caller is this app's own package,
 * when no device id exists or when the normalized query is empty. call answers a single named
 * method with a Bundle holding the in-app search intent. insert, update, delete and getType do
 * nothing and return 0 or null.
 */
package com.samsung.android.waterplugin.searchable.externalsearch

import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.repositories.SearchResultRepository
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity
import com.samsung.android.waterplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class SFinderSearchContentProvider : ContentProvider() {
    companion object
    {
        private const val TAG = "SFinderSearchContentProvider"
        // Method name that call() checks for; the reply Bundle stores the intent under
        // CALL_KEY_IN_APP_SEARCH_INTENT.
        private const val CALL_METHOD_IN_APP_SEARCH_INTENT = "getInAppSearchIntent"
        private const val CALL_KEY_IN_APP_SEARCH_INTENT = "inAppSearchIntent"
    }

    @Volatile
    private var searchResultGenerator: SFinderSearchResultGenerator? = null

    override fun onCreate(): Boolean {
        SearchLog.d(TAG, "onCreate() enter.")
        return true
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * Methods other than getInAppSearchIntent are passed unchanged to the ContentProvider base
     * implementation.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        SearchLog.d(TAG, "call() method: $method")
        if (method == CALL_METHOD_IN_APP_SEARCH_INTENT) {
            val searchIntent = Intent(context, WMSearchActivity::class.java).apply {
                action = ExternalSearchInterface.SEARCH_IN_APP_INTENT
            }

            return Bundle().apply {
                putParcelable(CALL_KEY_IN_APP_SEARCH_INTENT, searchIntent)
            }
        }

        return super.call(method, arg, extras)
    }

    /**
     * Only the first selectionArgs element is read as the query. The uri serves only the limit
     * parameter, which is logged and not applied to the row count. The cursor stays null unless
     * every check passes.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        var cursor: Cursor? = null
        SearchLog.d(TAG, "query() callingPackage ${callingPackage} uri: $uri")
        val isSamePackage = TextUtils.equals(callingPackage, context?.applicationContext?.packageName)
        if (isSamePackage) {
            SearchLog.d(TAG, "query() calling package from same application, ignoring....")
        } else {
            val searchResultRepository = SearchResultRepository()
            // A new repository per query, with its cached search data reset before the device id
            // is read.
            searchResultRepository.resetAllSearchDataCache()
            val deviceId = searchResultRepository.getDeviceId()
            if(!deviceId.isNullOrEmpty()) {
                searchResultGenerator = null
                SearchLog.iw(TAG, "query() connType is ${SearchDeviceConnectionUtil.getConnectedTypeForSearch(deviceId!!)} for deviceId $deviceId")
                val exposedFilterQueryRegex = Regex("[\\[\\]]")
                var queryString = ""

                // Null selectionArgs leaves queryString empty, so no cursor is built. Otherwise
                // the text is normalized as in the SDK provider, for example "a\n&\n[b]" becomes
                // "a b".
                selectionArgs?.let {
                    queryString = TextUtils.join(" ", it[0].split("\n&\n")
                        .toTypedArray()).replace(exposedFilterQueryRegex, "").trim()
                }

                if (TextUtils.isEmpty(queryString)) {
                    SearchLog.ew(TAG, "query() query string is null, no results")
                } else {
                    val companionServiceConnectClient = CompanionServiceClient.instance
                    if (!companionServiceConnectClient.isAvailable) {
                        SearchLog.iw(TAG, "query() companion service is not initialized yet")
                        // The client is started here, and the query continues at once without
                        // waiting on it.
                        companionServiceConnectClient.init2(context?.applicationContext)
                    }

                    searchResultRepository.setQueryText(queryString)
                    SearchLog.iw(TAG, "query() queryString: $queryString")
                    LogUtils.searchDebugString("query() limit: ",uri.getQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT), TAG)

                    cursor = getSearchQueryResults(searchResultRepository)
                }
            }
            else SearchLog.ew(TAG, "query() deviceId is not available.")
        }

        return cursor
    }

    /**
     * Six columns; SFinderSearchResultBuilder adds each row as an array in exactly this order, so
     * a change here needs the same change there.
     */
    private fun getCursorHeaders(): MatrixCursor {
        return MatrixCursor(arrayOf(SearchManager.SUGGEST_COLUMN_ICON_1,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            "suggest_group",
            SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA))
    }

    /**
     * The generator fills the cursor and is torn down before the cursor is returned to the caller.
     */
    private fun getSearchQueryResults(searchResultRepository: SearchResultRepository): MatrixCursor {
        SearchLog.d(TAG, "getSearchQueryResults() enter.")
        val matrixCursor = getCursorHeaders()
        val generator = SFinderSearchResultGenerator(context, searchResultRepository)
        generator.generateFinderSearchResult(matrixCursor)
        generator.deInit()
        return matrixCursor
    }
}
