/*
 * Holds the intent actions and galaxywearable URIs that the search providers and the result
 * builder put on the intents they create.
 */
package com.samsung.android.waterplugin.searchable.externalsearch

interface ExternalSearchInterface {
    companion object{
        /**
         * Used as the launch intent's data, as the cursor's intent-data column and as the data of
         * each result's view intent.
         */
        const val S_FINDER_INTENT_DATA = "galaxywearable://com.samsung.android.wm/SFinder"
        const val EXTERNAL_SEARCH_DEEP_LINK = "galaxywearable://com.samsung.android.wm/search"
        const val IS_FROM_S_FINDER = "sFinderSearch"
        const val SEARCH_ACTION_VIEW_INTENT = "android.intent.action.VIEW"
        const val S_FINDER_SEARCH_ACTION_INTENT = "com.samsung.android.intent.action.QUICKSEARCH"
        const val SEARCH_IN_APP_INTENT = "com.samsung.android.intent.action.SEARCH"
    }
}
