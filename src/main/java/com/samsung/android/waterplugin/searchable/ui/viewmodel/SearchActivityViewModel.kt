/*
 * Coordinates the search activity between the home and result repositories. On creation it starts
 * the background dictionary build and attaches forever observers to three repository LiveData. The
 * query observer forwards text from either repository into searchActivityQuery. The history
 * observer reloads home history when the result side reports an update. The other methods pass
 * activity events straight to a repository, such as saving a timestamped query, clearing or
 * setting query text, and emitting keyboard visibility. deInit must be called explicitly to detach
 * the observers and tear down the repositories and coroutine jobs, since none of this is bound to
 * a lifecycle.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.android.waterplugin.searchable.model.KeyboardVisibilityState
import com.samsung.android.waterplugin.searchable.repositories.SearchHomeRepository
import com.samsung.android.waterplugin.searchable.repositories.SearchResultRepository
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutineJobIds
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutines
import com.samsung.android.waterplugin.searchable.utils.SearchLog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchActivityViewModel constructor(
    private val searchHomeRepository: SearchHomeRepository,
    private val searchResultRepository: SearchResultRepository
) : ViewModel() {

    /**
     * Fed by the query observer through postValue, so values reach observers on the main thread;
     * if several arrive before dispatch, only the last is delivered.
     */
    var searchActivityQuery: MutableLiveData<String?> = MutableLiveData()

    private val historyUpdatedFromResultObserver: Observer<Boolean?> =
        Observer {
            SearchLog.iw(
                TAG,
                "init() historyUpdatedFromResultObserver:: history is updated from result fragment."
            )
            // Only an explicit true reloads the history; false and null are logged and ignored.
            if (it == true) {
                searchHomeRepository.loadHistoryItems()
            }
        }

    /**
     * One instance observes both searchHomeRepository.query and
     * searchResultRepository.trySearchForQuery, so whichever changed last decides
     * searchActivityQuery; null is forwarded as is.
     */
    private val searchActivityQueryChangeObserver: Observer<String?> =
        Observer {
            SearchLog.iw(
                TAG,
                "init() historyTouchObserver:: query history text is: $it"
            )
            searchActivityQuery.postValue(it)
        }

    init {
        SearchLog.d(TAG, "init() enter.")
        // Build the search dictionaries in the background after a short delay.
        SearchCoroutines.runOnBackgroundDefault(SearchCoroutineJobIds.CREATE_DICTIONARY) {
            // The pause is 2 ms, and the plain word list is built before the no-space one within
            // the same job.
            delay(2)
            searchResultRepository.createDictionaryWordList()
            searchResultRepository.createNoSpaceDictionaryWordList()
        }

        // These observers capture this view model, and observeForever keeps them registered until
        // deInit removes them; a LiveData that already holds a value delivers it immediately.
        searchHomeRepository.query.observeForever(searchActivityQueryChangeObserver)
        searchResultRepository.trySearchForQuery.observeForever(searchActivityQueryChangeObserver)
        searchResultRepository.historyUpdated.observeForever(historyUpdatedFromResultObserver)
    }

    fun clearSearchHomeQueryText() {
        SearchLog.d(TAG, "clearSearchHomeQueryText() enter.")
        searchHomeRepository.setQueryText(null)
    }

    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        // Detaches the three registrations made in init, using the same observer instances, before
        // the home repository's caches are reset.
        searchHomeRepository.query.removeObserver(searchActivityQueryChangeObserver)
        searchResultRepository.trySearchForQuery.removeObserver(searchActivityQueryChangeObserver)
        searchResultRepository.historyUpdated.removeObserver(historyUpdatedFromResultObserver)
        searchHomeRepository.resetAllSearchDataCache()
        searchHomeRepository.deInit()
        SearchCoroutines.reset()
    }

    fun getActionControllerForActivityResult(): IActivityResultActionController? {
        SearchLog.d(TAG, "getActionControllerForActivityResult() enter.")
        return searchResultRepository.getActionControllerForActivityResult()
    }

    fun resetWatchSettingsAndConfigurationCache() {
        SearchLog.d(TAG, "resetWatchSettingsAndConfigurationCache() enter.")
        searchResultRepository.resetWatchSettingsAndConfigurationCache()
    }

    fun saveQueryToDatabase(query: String?) {
        SearchLog.d(TAG, "saveQueryToDatabase() enter.")
        val searchQueryItem = RecentSearchQueryItem()
        searchQueryItem.setQueryString(query)
        // The timestamp is the current epoch time in milliseconds as a decimal string; a null
        // query is passed on unchanged.
        searchQueryItem.setTimestamp(System.currentTimeMillis().toString())
        SearchLog.iw(TAG, "saveQueryToDatabase() query value: $searchQueryItem")
        searchHomeRepository.saveNewHistoryItem(searchQueryItem)
    }

    fun setKeyboardVisibilityState(state: KeyboardVisibilityState) {
        SearchLog.i(TAG, "setKeyboardVisibilityState() state: $state")
        // emit suspends, so it runs in viewModelScope, which cancels any pending emission once the
        // view model is cleared.
        viewModelScope.launch {
            searchResultRepository.keyboardVisibilityState.emit(state)
        }
    }

    fun setNewQueryTextForResult(query: String?) {
        SearchLog.d(TAG, "updateNewQueryText() enter.")
        SearchLog.iw(TAG, "updateNewQueryText() query: $query")
        searchResultRepository.setQueryText(query)
    }

    companion object {
        /** The repositories' values, each handed to the observer of it (SearchActivityObserver's kinds). */
        @JvmStatic
        fun onHistoryUpdatedFromResult(viewModel: SearchActivityViewModel, updated: Boolean?) =
            viewModel.historyUpdatedFromResultObserver.onChanged(updated)

        /**
         * Runs the shared query observer directly, so the query is posted to searchActivityQuery
         * just as if a repository had changed it.
         */
        @JvmStatic
        fun onSearchActivityQueryChanged(viewModel: SearchActivityViewModel, query: String?) =
            viewModel.searchActivityQueryChangeObserver.onChanged(query)

        private const val TAG = "SearchActivityViewModel"
    }
}
