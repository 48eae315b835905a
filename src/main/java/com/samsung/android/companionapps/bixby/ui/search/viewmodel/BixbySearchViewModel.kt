package com.samsung.android.companionapps.bixby.ui.search.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.bixby.companion.marketplace.search.Search
import com.samsung.android.bixby.companion.marketplace.search.SearchModel
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ui.common.data.UiState
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Drives the search screen through three modes: recent searches, auto-complete and full search.
 * The list emitted for one mode is dropped once another mode has been set.
 */
class BixbySearchViewModel(
    override val savedStateHandle: SavedStateHandle,
    override val dataStore: BixbyDataStore,
    override val systemService: SystemService,
    override val dispatcherProvider: DispatcherProvider
) : BixbyBaseViewModel<List<AppendableTextItem>>(savedStateHandle, dataStore, systemService, dispatcherProvider) {

    companion object {
        private const val TAG = "BixbySearchViewModel"

        /** A search's result and the popular keywords have arrived: the result list is built. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun searchResultLambda(viewModel: BixbySearchViewModel, search: Search, keywords: List<*>): List<AppendableTextItem> {
            // Initially show at most 2 capsules and 4 hints
            viewModel.capsuleOffset =
                if (2 <= search.capsuleTotalCount) 2 else search.capsuleTotalCount
            // These are the visible counts, capped at the initial page size. With 1 capsule
            // and 7 hints in total, the offsets become 1 and 4.
            viewModel.hintOffset =
                if (4 <= search.hintTotalCount) 4 else search.hintTotalCount
            return viewModel.createSearchItems(search, keywords as List<String>)
        }

        /** This watch's device and the popular keywords have arrived: the recent list is built. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadWithDevice(viewModel: BixbySearchViewModel, context: Context, device: Device, keywords: List<*>): List<AppendableTextItem> {
            viewModel.myDevice = device
            return viewModel.loadRecent(context, keywords as List<String>)
        }

        fun onPopularKeywordClick(viewModel: BixbySearchViewModel, context: Context?, query: String) {
            BixbySaLogger.sendLog("520", "5206")
            viewModel._queryData.postValue(query)
        }

        fun onRecentItemClick(viewModel: BixbySearchViewModel, context: Context?, query: String) {
            viewModel._queryData.postValue(query)
            BixbySaLogger.sendLog("520", "5205")
        }

        fun removeRecentAndReload(viewModel: BixbySearchViewModel, context: Context?, query: String) {
            viewModel.searchModel.removeRecentSearch(context, query)
            viewModel.load(context!!, false)
        }
    }

    enum class Mode {
        Recent,
        AutoComplete,
        Search
    }

    /**
     * Holds the load and recent-list work. Search, auto-complete and paging go through
     * searchDisposable instead, so a new request cancels the one still running.
     */
    private val disposable = CompositeDisposable()
    private var searchDisposable: Disposable? = null

    private val searchModel = SearchModel()

    private val _currentMode = MutableLiveData<Mode>()
    val currentMode: LiveData<Mode> = _currentMode

    private val _queryData = MutableLiveData<String>()
    val queryData = _queryData as LiveData<String>

    private var targetDevice: String = "this"
    private var myDevice: Device? = null
    private var capsuleOffset = 0
    private var hintOffset = 0

    private var viewMoreCapsulesAction: (Context) -> Unit = {}
    private var viewLessCapsulesAction: (Context) -> Unit = {}
    private var viewMoreHintsAction: (Context) -> Unit = {}
    private var viewLessHintsAction: (Context) -> Unit = {}

    private fun setMode(mode: Mode) {
        BLog.d(TAG, "setMode() : $mode")
        _currentMode.postValue(mode)
    }

    /**
     * Discards results whose request mode no longer matches the current mode. A late auto-complete
     * reply then cannot overwrite search results.
     */
    private fun setStateWithMode(mode: Mode, items: List<AppendableTextItem>) {
        if (_currentMode.value == mode) {
            setState(UiState.Success(items))
        }
    }

    override fun onCleared() {
        // searchDisposable is not in the composite, so it has to be disposed on its own.
        searchDisposable?.dispose()
        disposable.clear()
        super.onCleared()
    }

    /**
     * If loading fails, the recent searches are still shown, just without popular keywords.
     * myDevice is only set on success, so until then searches pass a null device subtype.
     */
    fun load(context: Context, forceRefresh: Boolean) {
        setMode(Mode.Recent)
        disposable += Single.zip(
            searchModel.getMyDevice(),
            searchModel.getPopularKeywords(forceRefresh),
            BiFunction { device: Device, keywords: List<String> ->
                loadWithDevice(this, context, device, keywords)
            }
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { setState(UiState.Loading()) }
            .subscribeBy(
                onSuccess = { items -> setState(UiState.Success(items)) },
                onError = { e -> loadRecent(context, emptyList()).let { setState(UiState.Success(it)) } }
            )
    }

    fun search(context: Context, query: String) {
        BLog.i(TAG, "Search : '$query'")
        // A blank query returns early without changing mode or the recent-search list.
        val searchQuery = query.trim()
        if (searchQuery.isEmpty()) {
            return
        }
        setMode(Mode.Search)
        searchModel.addRecentSearch(context, searchQuery)
        // Cancels any auto-complete or paging request so that only this search's result reaches
        // the state.
        searchDisposable?.dispose()
        searchDisposable = Single.zip(
            searchModel.search(searchQuery, targetDevice, myDevice?.deviceSubtype),
            searchModel.getPopularKeywords(false),
            BiFunction { search: Search, keywords: List<String> ->
                searchResultLambda(this, search, keywords)
            }
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { setState(UiState.Loading()) }
            .subscribeBy(
                onSuccess = { items -> setStateWithMode(Mode.Search, items!!) },
                onError = { e -> setState(UiState.Error(e)) }
            )
    }

    fun searchAsAutoComplete(context: Context, query: String) {
        // Clearing the box goes back to the recent view. This request is added to the composite,
        // so it does not cancel a pending auto-complete.
        if (query.isBlank()) {
            setMode(Mode.Recent)
            BLog.d(TAG, "auto complete query is empty")
            disposable += searchModel.getPopularKeywords(false)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { items -> setState(UiState.Success(loadRecent(context, items!!))) },
                    onError = { e -> setState(UiState.Success(loadRecent(context, emptyList()))) }
                )
            return
        }
        setMode(Mode.AutoComplete)
        searchDisposable?.dispose()
        searchDisposable = searchModel.searchAutoComplete(query, targetDevice, 3)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { autoComplete ->
                    setStateWithMode(Mode.AutoComplete, SearchViewModelHelper.createAutoCompleteItems(autoComplete!!, _queryData, searchModel, deviceAddress))
                },
                onError = { e -> BLog.i(TAG, "searchAsAutoComplete() : $e") }
            )
    }

    private fun loadRecent(context: Context, popularKeywords: List<String>): List<AppendableTextItem> {
        BLog.i(TAG, "loadRecent()")
        // Each section is added only when it has entries. If there are no recent searches and no
        // keywords, the list is empty.
        val recentSearches = searchModel.getRecentSearches(context)
        val items = mutableListOf<AppendableTextItem>()
        if (recentSearches!!.isNotEmpty()) {
            items.add(createRecentItems(recentSearches))
        }
        if (popularKeywords.isNotEmpty()) {
            items.add(createPopularKeywordsItem(popularKeywords))
        }
        return items
    }

    private fun createPopularKeywordsItem(popularKeywords: List<String>): AppendableTextItem {
        return ContainerItem(popularKeywords, R.layout.companionui_search_popular_keywords_item).apply {
            viewBinders["SEARCH"] = SearchActionConsumer(this@BixbySearchViewModel, 0)
        }
    }

    private fun createRecentItems(recentSearches: List<String>): AppendableTextItem {
        return ContainerItem(recentSearches, R.layout.companionui_search_recent_item).apply {
            viewBinders["SEARCH"] = SearchActionConsumer(this@BixbySearchViewModel, 1)
            // Deleting or clearing reloads the whole screen without forcing a refresh. This puts
            // the mode back to Recent.
            viewBinders["DELETE"] = SearchActionConsumer(this@BixbySearchViewModel, 2)
            putBinder("CLEAR", ConsumerCallback { context ->
                searchModel.clearRecentSearches(context)
                load(context!!, false)
                BixbySaLogger.sendLog("520", "5204")
            })
        }
    }

    private fun createSearchItems(search: Search, popularKeywords: List<String>): List<AppendableTextItem> {
        val items = mutableListOf<AppendableTextItem>()
        // When both totals are zero, only the no-result row is shown, with no capsule or hint
        // sections.
        if (search.capsuleTotalCount == 0 && search.hintTotalCount == 0) {
            items.add(LayoutItem(-1, R.layout.companionui_search_no_result_item))
            return items
        }
        items.addAll(SearchViewModelHelper.createCapsuleItems(search.capsules, search.capsuleTotalCount, capsuleOffset, getViewMoreCapsulesAction(search, popularKeywords), getViewLessCapsulesAction(search, popularKeywords), deviceAddress))
        items.addAll(SearchViewModelHelper.createHintItems(search.hints, search.hintTotalCount, hintOffset, getViewMoreHintsAction(search, popularKeywords), getViewLessHintsAction(search, popularKeywords), deviceAddress))
        return items
    }

    private fun getViewMoreHintsAction(search: Search, popularKeywords: List<String>): ConsumerCallback<Context?> {
        // The action lives in a field that is replaced on every rebuild. The returned callback
        // reads the field when clicked, so rows built earlier run the newest action.
        viewMoreHintsAction = { context ->
            BixbySaLogger.sendLog("520", "5211")
            val offset: Int = hintOffset + 10
            val offset2 = if (offset > search.hintTotalCount) search.hintTotalCount else offset
            if (offset2 <= search.hints.size) {
                // The next 10 hints are already loaded, so this only re-renders. For example,
                // offset 4, total 30 and 20 loaded gives 14 <= 20.
                hintOffset = offset2
                setState(UiState.Success(createSearchItems(search, popularKeywords)))
            } else if (search.hints.size < search.hintTotalCount) {
                // Not enough hints loaded yet: fetch the next page
                searchDisposable?.dispose()
                // This fetches from the current offset. The new offset is applied only once the
                // page arrives, so a failed fetch keeps the old view.
                searchDisposable = searchModel.searchMoreHint(hintOffset)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onSuccess = { searchResult ->
                            hintOffset = offset2
                            val items = createSearchItems(searchResult!!, popularKeywords)
                            setState(UiState.Success(items))
                        },
                        onError = { err ->
                            setState(UiState.Error(err))
                        }
                    )
            }
        }
        // Callers must pass a non-null context.
        return ConsumerCallback<Context?> { context -> viewMoreHintsAction(context!!) }
    }

    private fun getViewLessHintsAction(search: Search, popularKeywords: List<String>): ConsumerCallback<Context?> {
        // The view shrinks by 10 but never goes below 4. An offset of 14 drops to 4, and so does
        // an offset of 6.
        viewLessHintsAction = { context ->
            BixbySaLogger.sendLog("520", "5212")
            val offset: Int = hintOffset - 10
            hintOffset = if (offset < 4) 4 else offset
            setState(UiState.Success(createSearchItems(search, popularKeywords)))
        }
        return ConsumerCallback<Context?> { context -> viewLessHintsAction(context!!) }
    }

    private fun getViewMoreCapsulesAction(search: Search, popularKeywords: List<String>): ConsumerCallback<Context?> {
        viewMoreCapsulesAction = { context ->
            BixbySaLogger.sendLog("520", "5211")
            val offset: Int = capsuleOffset + 5
            val offset2 = if (offset > search.capsuleTotalCount) search.capsuleTotalCount else offset
            if (offset2 <= search.capsules.size) {
                // The same paging as for hints, but with a step of 5 capsules. For example, offset
                // 2 and total 12 with 7 loaded gives 7, which needs no fetch.
                capsuleOffset = offset2
                setState(UiState.Success(createSearchItems(search, popularKeywords)))
            } else if (search.capsules.size < search.capsuleTotalCount) {
                // Not enough capsules loaded yet: fetch the next page
                searchDisposable?.dispose()
                searchDisposable = searchModel.searchMoreCapsule(capsuleOffset)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onSuccess = { searchResult ->
                            capsuleOffset = offset2
                            val items = createSearchItems(searchResult!!, popularKeywords)
                            setState(UiState.Success(items))
                        },
                        onError = { err ->
                            setState(UiState.Error(err))
                        }
                    )
            }
        }
        return ConsumerCallback<Context?> { context -> viewMoreCapsulesAction(context!!) }
    }

    private fun getViewLessCapsulesAction(search: Search, popularKeywords: List<String>): ConsumerCallback<Context?> {
        // The view shrinks by 5 but never goes below 2.
        viewLessCapsulesAction = { context ->
            BixbySaLogger.sendLog("520", "5212")
            val offset: Int = capsuleOffset - 5
            capsuleOffset = if (offset < 2) 2 else offset
            setState(UiState.Success(createSearchItems(search, popularKeywords)))
        }
        return ConsumerCallback<Context?> { context -> viewLessCapsulesAction(context!!) }
    }

    fun setTargetDevice(targetDevice: String) {
        // Only the exact label "this device" selects "this". Any other value, including a
        // different case or extra spaces, selects "all".
        this.targetDevice = if ("this device" == targetDevice) "this" else "all"
    }
}
