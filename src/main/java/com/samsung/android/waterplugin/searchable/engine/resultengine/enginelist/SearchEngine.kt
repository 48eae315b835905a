/*
 * Runs a search by calling each engine for the chosen search type one after another and publishing
 * every engine's results through a shared flow. Collectors subscribe to resultItem and receive one
 * pair per category, in the order the engine enums declare, followed by a FINISHED_EMITTING pair
 * marking the end. Results are pushed rather than returned, so a collector must already be
 * subscribed when searchForResultData runs.
 */
package com.samsung.android.waterplugin.searchable.engine.resultengine.enginelist

import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.ArrayList

class SearchEngine {

    companion object {
        private const val TAG = "SearchEngine"
    }

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber takes
     * the value, and the value is dropped when nobody is subscribed.
     */
    private var localResultItem = MutableSharedFlow<Pair<SearchResultItem, List<ISearchViewData>>>()
    var resultItem: SharedFlow<Pair<SearchResultItem, List<ISearchViewData>>> = localResultItem

    /**
     * Emits a pair of [SearchResultItem] and [List] of [ISearchViewData] for each search category.
     *
     * @param searchQuery A [SearchCandidateQuery] object containing the search query text and other parameters.
     * @param searchType The [SearchType] of the search query to be executed.
     */
    suspend fun searchForResultData(searchQuery: SearchCandidateQuery, searchType: SearchType) {
        SearchLog.iw(TAG, "searchForResultData() searchQuery: $searchQuery searchType: $searchType")

        when (searchType) {
            SearchType.NORMAL_SEARCH -> {
                for (engine in RegularSearchResultEngines.getAllSearchResultEngines()) {
                    val result = engine.engine.getSearchResult(searchQuery)
                    SearchLog.i(TAG, "searchForResultData() " +
                            "search type: $searchType " +
                            "item running: ${engine.item} " +
                            "result size: ${result.size}")
                    // Waits 2 ms before each emit; delay is cancellable, so a cancelled search
                    // stops here.
                    delay(2)
                    localResultItem.emit(Pair(engine.item, result))
                }
            }

            SearchType.S_FINDER_SEARCH -> {
                for (engine in SFinderSearchResultEngines.getAllSearchResultEngines()) {
                    val result = engine.engine.getSearchResult(searchQuery)
                    SearchLog.i(TAG, "searchForResultData() " +
                            "search type: $searchType " +
                            "item running: ${engine.item} " +
                            "result size: ${result.size}")
                    delay(2)
                    localResultItem.emit(Pair(engine.item, result))
                }
            }

            SearchType.SUGGESTION_SEARCH -> {
                for (engine in SuggestionSearchResultEngines.getAllSearchResultEngines()) {
                    // Suggestion engines get the query text minus its first character, e.g.
                    // "xwatch" becomes "watch"; an empty queryText makes substring(1) throw.
                    val result = engine.engine.getSuggestionResult(searchQuery.queryText.substring(1))
                    SearchLog.i(TAG, "searchForResultData() " +
                            "search type: $searchType " +
                            "item running: ${engine.item} " +
                            "result size: ${result.size}")
                    delay(2)
                    localResultItem.emit(Pair(engine.item, result))
                }
            }
        }

        // Sent after the loop for every search type, with an empty list; if an engine throws
        // earlier, this pair is never emitted.
        localResultItem.emit(Pair(SearchResultItem.FINISHED_EMITTING, ArrayList<ISearchViewData>()))
    }
}
