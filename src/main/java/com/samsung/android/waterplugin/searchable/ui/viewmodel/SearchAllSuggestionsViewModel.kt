/*
 * Mirrors the home repository's full suggestion list into suggestionItems for the all-suggestions
 * screen and records a picked suggestion. A forever observer registered in init posts each
 * repository list through onAllSuggestionItemsChanged, and deInit removes it. Selecting a
 * suggestion saves it both as a suggestion and as a '#'-prefixed history entry. It then sets that
 * text as the repository query and raises backToSearch.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.waterplugin.searchable.repositories.SearchHomeRepository
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class SearchAllSuggestionsViewModel(private val repository: SearchHomeRepository) : ViewModel() {

    var suggestionItems = MutableLiveData<List<SearchSuggestionTAGItem>>()
    private val allSuggestionItemObserver: Observer<List<SearchSuggestionTAGItem>> =
        Observer { allSuggestionItems: List<SearchSuggestionTAGItem> ->
            onAllSuggestionItemsChanged(this, allSuggestionItems)
        }

    init {
        SearchLog.d(TAG, "init() enter.")
        repository.allSuggestionItems.observeForever(allSuggestionItemObserver)
    }

    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        repository.allSuggestionItems.removeObserver(allSuggestionItemObserver)
    }

    /**
     * Returns null until the first list has been posted, and 0 for an empty list.
     */
    fun getAllSuggestionItemCount(): Int? {
        SearchLog.d(TAG, "getAllSuggestionItemCount() enter")
        if (suggestionItems.value != null) {
            return suggestionItems.value!!.size
        }
        return null
    }

    /**
     * position must lie in 0 until the list size, or the list lookup throws
     * IndexOutOfBoundsException; null means no list has been posted yet.
     */
    fun getSuggestionNameAt(position: Int): String? {
        LogUtils.searchInfoInt(position, "getSuggestionNameAt() enter, position: ", TAG)
        if (suggestionItems.value != null) {
            val item = suggestionItems.value!![position]
            return if (item != null) {
                item.suggestionString
            } else {
                null
            }
        }
        return null
    }

    /**
     * Starts false; setSelectedSuggestion posts true once the selection has been saved.
     */
    var backToSearch: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    fun setSelectedSuggestion(suggestion: String?) {
        SearchLog.d(TAG, "setSelectedSuggestion() enter. suggestion: $suggestion")
        val item = SearchSuggestionTAGItem(
            suggestion,
            System.currentTimeMillis().toString(),
            null
        )
        // For "coffee", the suggestion item stores "coffee" while history and query get "#coffee";
        // a null suggestion becomes "#null" through the string template.
        val head = "#$suggestion"
        val searchQueryItem = RecentSearchQueryItem()
        searchQueryItem.setQueryString(head)
        searchQueryItem.setTimestamp(System.currentTimeMillis().toString())
        // The order is suggestion, then history, then query text, with backToSearch posted last
        // after the repository calls return.
        repository.saveNewSuggestionItem(item)
        repository.saveNewHistoryItem(searchQueryItem)
        repository.setQueryText(head)
        backToSearch.postValue(true)
    }

    companion object {
        private const val TAG = "SearchAllSuggestionsViewModel"

        @JvmStatic
        fun onAllSuggestionItemsChanged(
            viewModel: SearchAllSuggestionsViewModel,
            allSuggestionItems: List<SearchSuggestionTAGItem>
        ) {
            LogUtils.searchInfoInt(
                allSuggestionItems.size,
                "allSuggestionItemObserver:: changed value size: ",
                TAG
            )
            // postValue lets the repository deliver from any thread; lists posted before the main
            // thread dispatches collapse to the last one.
            viewModel.suggestionItems.postValue(allSuggestionItems)
        }
    }
}
