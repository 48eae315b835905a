/*
 * Answers queries from the Samsung search SDK. getSearchResult turns away calls from this app's
 * own package or an already cancelled signal. Otherwise it normalizes the query, requires a device
 * id, starts the companion client if needed and fills a b object through
 * SFinderSearchResultGenerator. The other overrides supply the label, the icon and two intents
 * aimed at WMSearchActivity. On every early exit, a on the returned object is set to 0.
 */
package com.samsung.android.waterplugin.searchable.externalsearch

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.CancellationSignal
import android.text.TextUtils
import com.samsung.android.heartplugin.R
import com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
import com.samsung.android.lib.galaxyfinder.search.api.search.a_2
import com.samsung.android.lib.galaxyfinder.search.api.search.b
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.repositories.SearchResultRepository
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity
import com.samsung.android.waterplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.android.waterplugin.searchable.utils.SearchLog

@SuppressLint("RestrictedApi")
class SFinderSDKSearchContentProvider : SamsungSearchProvider() {
    companion object
    {
        private const val TAG = "SFinderSDKSearchContentProvider"
    }

    /**
     * Read and cleared at the start of each getSearchResult; within this class it is only ever
     * assigned null.
     */
    @Volatile
    private var searchResultGenerator: SFinderSearchResultGenerator? = null

    override fun onCreate(): Boolean {
        SearchLog.d(TAG, "onCreate() enter")
        return true
    }

    /**
     * @param query: The query string entered by the user
     * @param limit: Maximum search result allowed
     * @param cancellationSignal: Signal used to determine if search is being terminated
     */
    override fun getSearchResult(query: String?, limit: Int, cancellationSignal: CancellationSignal?): a_2 {
        SearchLog.iw(TAG, "getSearchResult() query: " + query + " limit: " + limit + " cancellationSignal: " + cancellationSignal?.isCanceled)

        // Any generator still held in the field is torn down, and the field is cleared, before the
        // new search starts.
        searchResultGenerator?.deInit()
        searchResultGenerator = null

        // The object is created from the raw query, before any normalization, and is returned on
        // every path.
        var searchResultList = b(query)
        val callingPackage = callingPackage
        val isSamePackage = TextUtils.equals(callingPackage, context?.applicationContext?.packageName)
        // The cancellation signal is read only here, before any work starts, so a cancel raised
        // during generation doesn't stop it.
        if (isSamePackage || cancellationSignal?.isCanceled == true) {
            SearchLog.d(TAG, "getSearchResult() calling package from same application, ignoring....")
            searchResultList.a = 0
        } else {
            constructSearchResultsFromFinderQuery(query, searchResultList)
            SearchLog.iw(TAG, "getSearchResult() result: $searchResultList")
        }

        return searchResultList
    }

    override fun getModuleLabel(): String? {
        SearchLog.d(TAG, "getModuleLabel() enter")
        return context?.resources?.getString(R.string.gwapp_plugin_name)
    }

    override fun getModuleIcon(): Icon {
        SearchLog.d(TAG, "getModuleIcon() enter")
        return Icon.createWithResource(context, R.drawable.galaxy_wearable)
    }

    override fun makeAppLaunchIntent(): Intent? {
        SearchLog.iw(TAG, "makeAppLaunchIntent() enter")
        // The launch intent carries the QUICKSEARCH action plus the S_FINDER_INTENT_DATA URI; the
        // in-app intent below carries only the SEARCH action and no data.
        return Intent(context, WMSearchActivity::class.java).apply {
            action = ExternalSearchInterface.S_FINDER_SEARCH_ACTION_INTENT
            data = Uri.parse(ExternalSearchInterface.S_FINDER_INTENT_DATA)
        }
    }

    override fun makeInAppSearchIntent(): Intent? {
        SearchLog.iw(TAG, "makeInAppSearchIntent() enter")
        return Intent(context, WMSearchActivity::class.java).apply {
            action = ExternalSearchInterface.SEARCH_IN_APP_INTENT
        }
    }

    /**
     * Checks run in this order: a non-empty device id, then a non-empty normalized query, then
     * companion client start-up, then result generation. Each failed check sets a to 0 and returns
     * without generating anything.
     */
    private fun constructSearchResultsFromFinderQuery(query: String?, searchResultList: b) {
        SearchLog.d(TAG, "constructSearchResultsFromFinderQuery() query: $query, result: $searchResultList")

        // A new repository is made for each query, and its cached search data is reset before the
        // device id is read from it.
        val searchResultRepository = SearchResultRepository()
        searchResultRepository.resetAllSearchDataCache()
        val deviceId = searchResultRepository.getDeviceId()
        if(!deviceId.isNullOrEmpty()) {
            searchResultGenerator = null
            SearchLog.iw(TAG, "constructSearchResultsFromFinderQuery() connType is ${SearchDeviceConnectionUtil.getConnectedTypeForSearch(deviceId!!)} for deviceId $deviceId")
            // Example: "wifi\n&\n[bt] " splits into "wifi" and "[bt] ", joins to "wifi [bt] ",
            // loses its brackets to become "wifi bt " and is trimmed to "wifi bt".
            val exposedFilterQueryRegex = Regex("[\\[\\]]")
            var queryString = ""

            // A null query leaves queryString empty, which takes the no-results branch below.
            query?.let {
                queryString = TextUtils.join(" ", it.split("\n&\n")
                    .toTypedArray()).replace(exposedFilterQueryRegex, "").trim()
            }

            if (TextUtils.isEmpty(queryString)) {
                SearchLog.ew(TAG, "constructSearchResultsFromFinderQuery() query string is null, no results")
                searchResultList.a = 0
                return
            }

            val companionServiceConnectClient = CompanionServiceClient.instance
            if (!companionServiceConnectClient.isAvailable) {
                SearchLog.iw(TAG, "query() companion service is not initialized yet")
                // init2 is called, but the search goes on at once, with no second check of
                // isAvailable.
                companionServiceConnectClient.init2(context?.applicationContext)
            }

            // The normalized text is stored on the same repository that generateQuerySearchResults
            // passes to the generator.
            searchResultRepository.setQueryText(queryString)
            SearchLog.iw(TAG, "constructSearchResultsFromFinderQuery() queryString: $queryString")
            generateQuerySearchResults(searchResultRepository, searchResultList)
        }
        else {
            SearchLog.ew(TAG, "constructSearchResultsFromFinderQuery() deviceId is not available.")
            searchResultList.a = 0
            return
        }
    }

    /**
     * The generator is made, used once and torn down in this one call and is kept in a local, so
     * the shared field stays null.
     */
    private fun generateQuerySearchResults(searchResultRepository: SearchResultRepository, searchResultList: b) {
        SearchLog.d(TAG, "generateQuerySearchResults() enter.")
        val generator = SFinderSearchResultGenerator(context, searchResultRepository)
        generator.generateFinderSearchResult(searchResultList)
        generator.deInit()
    }
}
