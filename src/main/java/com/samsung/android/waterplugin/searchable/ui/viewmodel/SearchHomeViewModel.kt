/*
 * Mirrors a search repository's LiveData streams (history queries, tag suggestions, in-app assist
 * suggestions, the history setting and a database-update flag) into its own LiveData for the
 * search home screen. It also turns those lists into per-card counts and strings for list
 * adapters. In init each repository stream gets a forever observer that posts the value onward
 * and, for the lists, updates a layout-visibility flag; deInit detaches those same observers, so
 * it must be called before the view model is dropped. Reads use the locally posted copies, while
 * saves, removals, clearing and query text go straight to the repository, whose streams then flow
 * back through the observers.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.repositories.SearchHomeRepository
import com.samsung.android.waterplugin.searchable.utils.SearchCardNames
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import kotlin.math.min

class SearchHomeViewModel(private val repository: SearchHomeRepository) : ViewModel() {
    companion object {
        /** The repository's values, each handed to the observer registered for it in init. */
        @JvmStatic
        fun onHistoryItemsChanged(model: SearchHomeViewModel, items: List<RecentSearchQueryItem>) =
            model.historyItemsObserver.onChanged(items)

        @JvmStatic
        fun onSuggestionItemsChanged(model: SearchHomeViewModel, items: List<SearchSuggestionTAGItem>) =
            model.suggestionItemsObserver.onChanged(items)

        @JvmStatic
        fun onInAppAssistSuggestionItemsChanged(model: SearchHomeViewModel, items: List<SearchSuggestionTAGItem>) =
            model.inAppAssistSuggestionItemsObserver.onChanged(items)

        @JvmStatic
        fun onHistoryViewSettingsEnabledChanged(model: SearchHomeViewModel, isEnabled: Boolean) =
            model.historyViewSettingsEnabledObserver.onChanged(isEnabled)

        @JvmStatic
        fun onDatabaseUpdateChanged(model: SearchHomeViewModel, isUpdateOngoing: Boolean) =
            model.databaseUpdateObserver.onChanged(isUpdateOngoing)

        private const val TAG = "SearchHomeViewModel"
    }

    /**
     * The visibility flags start false, so every layout stays hidden until the repository's first
     * value for it arrives.
     */
    var historyLayoutVisible = MutableLiveData(false)
    var suggestionLayoutVisible = MutableLiveData(false)
    var inAppAssistSuggestionLayoutVisible = MutableLiveData(false)
    var historyViewSettingsEnabled = MutableLiveData(false)
    var isDatabaseUpdateOngoing = MutableLiveData(false)

    /**
     * These lists hold no value until the first repository emission, so the readers below see null
     * and treat it as zero items.
     */
    var historyItems = MutableLiveData<List<RecentSearchQueryItem>>()
    var suggestionItems = MutableLiveData<List<SearchSuggestionTAGItem>>()
    var inAppAssistSuggestionItems = MutableLiveData<List<SearchSuggestionTAGItem>>()

    /**
     * The observers are kept as fields so deInit can pass the identical instances to
     * removeObserver; a newly built lambda would not match a registered one.
     */
    private lateinit var historyItemsObserver: Observer<List<RecentSearchQueryItem>>
    private lateinit var suggestionItemsObserver: Observer<List<SearchSuggestionTAGItem>>
    private lateinit var inAppAssistSuggestionItemsObserver: Observer<List<SearchSuggestionTAGItem>>
    private lateinit var historyViewSettingsEnabledObserver: Observer<Boolean>
    private lateinit var databaseUpdateObserver: Observer<Boolean>

    /**
     * Each observer is assigned before any observeForever call, because registering can deliver
     * the repository's current value at once and reading an unassigned lateinit throws. LiveData
     * requires observeForever and removeObserver to run on the main thread, so this constructor
     * and deInit need to run there as well.
     */
    init {
        SearchLog.d(TAG, "init() enter.")
        historyItemsObserver = Observer { items ->
            LogUtils.searchInfoInt(items.size, "init() historyItemsObserver is created, item size: ", TAG)
            // postValue hands the value to the main thread later, so reading historyItems.value
            // straight after this may still return the previous list.
            historyItems.postValue(items)
            // History is shown only when there is at least one query; an empty list posts false
            // and hides the layout.
            if (items.isNotEmpty()) historyLayoutVisible.postValue(true) else historyLayoutVisible.postValue(false)
        }
        suggestionItemsObserver = Observer { items ->
            LogUtils.searchInfoInt(items.size, "init() suggestionItemsObserver is created, item size: ", TAG)
            suggestionItems.postValue(items)
            // Unlike history, the suggestion layouts are made visible on every emission, including
            // an empty list.
            suggestionLayoutVisible.postValue(true)
        }
        inAppAssistSuggestionItemsObserver = Observer { items ->
            LogUtils.searchInfoInt(items.size, "init() inAppAssistSuggestionItemsObserver is created, item size: ", TAG)
            inAppAssistSuggestionItems.postValue(items)
            inAppAssistSuggestionLayoutVisible.postValue(true)
        }
        historyViewSettingsEnabledObserver = Observer { isEnabled ->
            LogUtils.searchInfoBool("init() historyViewSettingsEnabled is enabled: ", TAG, isEnabled)
            historyViewSettingsEnabled.postValue(isEnabled)
        }
        databaseUpdateObserver = Observer { isUpdateOngoing ->
            LogUtils.searchInfoBool("init() isDatabaseUpdateOngoing status: ", TAG, isUpdateOngoing)
            isDatabaseUpdateOngoing.postValue(isUpdateOngoing)
        }
        repository.historyItems.observeForever(historyItemsObserver)
        repository.suggestionItems.observeForever(suggestionItemsObserver)
        repository.inAppAssistSuggestionItems.observeForever(inAppAssistSuggestionItemsObserver)
        repository.isHistorySettingsEnabled.observeForever(historyViewSettingsEnabledObserver)
        repository.isDatabaseUpdateOngoing.observeForever(databaseUpdateObserver)
    }

    /**
     * This only asks the repository to clear; the local list empties once the repository's history
     * stream emits again.
     */
    fun clearAllHistoryItems() {
        SearchLog.d(TAG, "clearAllHistoryItems() enter.")
        repository.clearAllHistoryItems()
    }

    /**
     * Calling this twice does nothing further, because LiveData ignores removeObserver for an
     * observer it no longer holds.
     */
    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        repository.historyItems.removeObserver(historyItemsObserver)
        repository.suggestionItems.removeObserver(suggestionItemsObserver)
        repository.inAppAssistSuggestionItems.removeObserver(inAppAssistSuggestionItemsObserver)
        repository.isHistorySettingsEnabled.removeObserver(historyViewSettingsEnabledObserver)
        repository.isDatabaseUpdateOngoing.removeObserver(databaseUpdateObserver)
    }

    /**
     * Get the card content description based on which card has sent the event.
     */
    fun getCardContentDescription(context: Context?, searchCard: SearchCardNames): CharSequence? {
        SearchLog.d(TAG, "getCardContentDescription() enter.")
        // Any card other than HISTORY gets the tags description, not just the tags card; a null
        // context yields null.
        val cardContentDescription: String? = if (searchCard == SearchCardNames.HISTORY) {
            context?.resources?.getString(R.string.search_open_all__history_button_desc)
        } else {
            context?.resources?.getString(R.string.search_open_all_tags_button_desc)
        }
        return cardContentDescription
    }

    /**
     * Get the history or suggestion item at the given position for whatever card type that has been passed in.
     */
    fun getViewItemAt(position: Int, cardName: SearchCardNames, isInAppAssist: Boolean): String? {
        SearchLog.d(TAG, "getViewItemAt() enter.")
        // The position indexes the full list, not the capped count that getViewItemCount reports.
        return if (cardName == SearchCardNames.HISTORY) getHistoryItemAt(position)
        else getSuggestionItemAt(position, isInAppAssist)
    }

    /**
     * Get the history or suggested items count for whatever card type that has been passed in.
     */
    fun getViewItemCount(cardName: SearchCardNames, isInAppAssist: Boolean): Int {
        SearchLog.d(TAG, "getViewItemCount() enter.")
        return if (cardName == SearchCardNames.HISTORY) getHistoryItemCount()
        else getSuggestionItemCount(isInAppAssist)
    }

    /**
     * Remove the item at the given position.
     */
    fun removeViewItemAt(position: Int, cardName: SearchCardNames) {
        SearchLog.d(TAG, "removeViewItemAt() enter.")
        if (cardName == SearchCardNames.HISTORY) {
            // The query string is looked up in the locally posted list, so a list that has not
            // arrived sends null to the repository, and a position past the end throws
            // IndexOutOfBoundsException; cards other than HISTORY are ignored.
            repository.removeHistoryItems(historyItems.value?.get(position)?.queryString)
        }
    }

    /**
     * Persist the new query in the database.
     */
    fun saveNewHistoryItem(query: String?) {
        SearchLog.d(TAG, "saveNewHistoryItem() enter.")
        val historyItem = RecentSearchQueryItem()
        historyItem.queryString = query
        // The timestamp is wall-clock milliseconds stored as a decimal string.
        historyItem.timestamp = System.currentTimeMillis().toString()
        SearchLog.iw(TAG, "saveNewHistoryItem() query value: $historyItem")
        repository.saveNewHistoryItem(historyItem)
    }

    /**
     * Persist the new TAG selected by the user in the database.
     */
    fun saveNewSuggestionItem(query: String?) {
        SearchLog.d(TAG, "saveNewSuggestionItem() enter.")
        // A chosen tag is also recorded as a history query with a leading '#', so tag "run" is
        // saved as "#run" before the suggestion itself is saved with its third field null.
        saveNewHistoryItem("#$query")
        val suggestionItem = SearchSuggestionTAGItem(query, System.currentTimeMillis().toString(), null)
        repository.saveNewSuggestionItem(suggestionItem)
    }

    /**
     * Set the query received from an app to be used later for in-app search.
     */
    fun setQueryText(query: String?) {
        SearchLog.d(TAG, "setQueryText() enter.")
        repository.setQueryText(query)
    }

    private fun getHistoryItemAt(pos: Int) : String? {
        SearchLog.d(TAG, "getHistoryItemAt() enter.")
        // This reads from the full list, so every index below the capped count of five is valid
        // while that list is unchanged.
        return historyItems.value?.get(pos)?.queryString
    }

    private fun getHistoryItemCount() : Int {
        SearchLog.d(TAG, "getHistoryItemCount() enter.")
        // The count is capped at five: 8 stored queries report 5, and a list never received
        // reports 0.
        return min(historyItems.value?.size ?: 0, 5)
    }

    /**
     * Get the suggestion item at the given position, from the in-app assist list or from the regular suggestion list.
     */
    private fun getSuggestionItemAt(pos: Int, isInAppAssist: Boolean) : String? {
        SearchLog.d(TAG, "getSuggestionItemAt() enter.")
        // No cap applies here, so any index below the chosen list's size works.
        return if (isInAppAssist) inAppAssistSuggestionItems.value?.get(pos)?.suggestionString
        else suggestionItems.value?.get(pos)?.suggestionString
    }

    /**
     * Get the suggestion item count. If this is invoked for the in-app assist caller, then skip slicing the array else slice it by 6.
     */
    private fun getSuggestionItemCount(isInAppAssist: Boolean) : Int {
        SearchLog.d(TAG, "getSuggestionItemCount() enter.")
        // For example, 10 regular suggestions report 6 while 10 in-app assist items report 10; a
        // list never received counts as 0.
        return if (isInAppAssist) inAppAssistSuggestionItems.value?.size ?: 0
        else min(suggestionItems.value?.size ?: 0, 6)
    }
}
