/*
 * Runs a search screen in three modes: recent searches with popular keywords, autocomplete
 * suggestions while typing, and full results made of capsules and hints that page in place. load,
 * searchAsAutoComplete and search each call setMode first. setMode records the requested mode at
 * once and posts it to currentMode. Replies go through setStateWithMode, which drops a list whose
 * mode no longer matches the latest request. Search, autocomplete and paging fetches share
 * searchDisposable, so each new one cancels the last, while load and keyword fetches pile up in a
 * CompositeDisposable until onCleared. capsuleOffset and hintOffset hold the paging position that
 * every rebuild of the result rows reads.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.bixby.companion.marketplace.search.AutoComplete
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
 * All four constructor values go straight to the base class, and each UiState.Success this class
 * sets carries the list of rows to show.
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
            // With 3 hints in total the offset becomes 3, and with 25 it becomes 4; capsules work
            // the same way, capped at 2.
            viewModel.hintOffset =
                if (4 <= search.hintTotalCount) 4 else search.hintTotalCount
            // The offsets must be set before createSearchItems runs, because it hands them to the
            // row builders. The unchecked cast relies on the keyword source emitting strings.
            return viewModel.createSearchItems(search, keywords as List<String>)
        }

        /** This watch's device and the popular keywords have arrived: the recent list is built. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadWithDevice(viewModel: BixbySearchViewModel, context: Context, device: Device, keywords: List<*>): List<AppendableTextItem> {
            // Stored so that later searches can send myDevice's subtype; before this runs, search
            // passes null for it.
            viewModel.myDevice = device
            return viewModel.loadRecent(context, keywords as List<String>)
        }

        /**
         * No search starts here: the keyword only reaches observers of queryData, and context is
         * not used.
         */
        fun onPopularKeywordClick(viewModel: BixbySearchViewModel, context: Context?, query: String) {
            BixbySaLogger.sendLog("520", "5206")
            viewModel._queryData.postValue(query)
        }

        /**
         * Same as a popular keyword tap, except that the log event is sent after posting and with
         * a different code.
         */
        fun onRecentItemClick(viewModel: BixbySearchViewModel, context: Context?, query: String) {
            viewModel._queryData.postValue(query)
            BixbySaLogger.sendLog("520", "5205")
        }

        /**
         * Reloads without forcing a keyword refresh; context must not be null here, because load
         * is called with context!!.
         */
        fun removeRecentAndReload(viewModel: BixbySearchViewModel, context: Context?, query: String) {
            viewModel.searchModel.removeRecentSearch(context, query)
            viewModel.load(context!!, false)
        }

        // The steps of loading, searching and paging, named for the callback classes that run
        // them; the view model's own requests run the same functions.

        @JvmStatic
        fun showLoadingState(viewModel: BixbySearchViewModel, disposable: Disposable?): Any {
            // Runs when load subscribes, on the caller's thread, because doOnSubscribe sits after
            // subscribeOn; Loading is set without checking the mode.
            viewModel.setState(UiState.Loading())
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun showLoadedItems(viewModel: BixbySearchViewModel, items: List<*>): Any {
            // Goes through the mode check, so if a search or autocomplete started after load, this
            // recent list is dropped and the newer request's state stands.
            viewModel.setStateWithMode(Mode.Recent, items as List<AppendableTextItem>)
            return Unit
        }

        /** Loading failed: the recent searches are still shown, without popular keywords. */
        @JvmStatic
        fun onLoadError(viewModel: BixbySearchViewModel, context: Context, e: Throwable): Any {
            // Sets Success directly instead of going through setStateWithMode, and myDevice keeps
            // whatever value it had before.
            viewModel.setState(UiState.Success(viewModel.loadRecent(context, emptyList())))
            return Unit
        }

        /**
         * Hands both zipped values to zipper unchanged and returns whatever it returns.
         */
        @JvmStatic
        fun applyZipLoad(zipper: SearchDispatchFunction, device: Any?, keywords: Any?): Any? = zipper.invoke(device, keywords)

        @JvmStatic
        fun showSearchLoading(viewModel: BixbySearchViewModel, disposable: Disposable?): Any {
            // Like showLoadingState, it is called from doOnSubscribe right after search has set
            // the Search mode.
            viewModel.setState(UiState.Loading())
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun showSearchResults(viewModel: BixbySearchViewModel, items: List<*>): Any {
            // Dropped if the user typed again (AutoComplete) or cleared the field (Recent) before
            // the reply arrived, because searchAsAutoComplete changes requestMode.
            viewModel.setStateWithMode(Mode.Search, items as List<AppendableTextItem>)
            return Unit
        }

        @JvmStatic
        fun showSearchError(viewModel: BixbySearchViewModel, e: Throwable): Any {
            // Error is set without the mode check that successful results go through.
            viewModel.setState(UiState.Error(e))
            return Unit
        }

        /** The query was cleared and the popular keywords arrived: the recent view comes back. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onAutoCompleteSuccess(viewModel: BixbySearchViewModel, context: Context, keywords: List<*>): Any {
            // Checked against Recent, so keywords arriving after the user has typed again are
            // discarded.
            viewModel.setStateWithMode(Mode.Recent, viewModel.loadRecent(context, keywords as List<String>))
            return Unit
        }

        @JvmStatic
        fun onAutoCompleteError(viewModel: BixbySearchViewModel, context: Context, e: Throwable): Any {
            // Shows recent searches alone, set directly without a mode check.
            viewModel.setState(UiState.Success(viewModel.loadRecent(context, emptyList())))
            return Unit
        }

        @JvmStatic
        fun onAutoCompleteResult(viewModel: BixbySearchViewModel, autoComplete: AutoComplete): Any {
            // Shown only while the mode is still AutoComplete. The helper receives the query
            // LiveData, the search model and deviceAddress, which comes from the base class, along
            // with the result.
            viewModel.setStateWithMode(
                Mode.AutoComplete,
                SearchViewModelHelper.createAutoCompleteItems(autoComplete, viewModel._queryData, viewModel.searchModel, viewModel.deviceAddress)
            )
            return Unit
        }

        @JvmStatic
        fun logAutoCompleteError(e: Throwable): Any {
            // Failures only reach the log; the UI state is left as it was.
            BLog.i(TAG, "searchAsAutoComplete() : $e")
            return Unit
        }

        @JvmStatic
        fun clearRecentSearchesAndReload(viewModel: BixbySearchViewModel, context: Context?) {
            // Bound to the recent row's CLEAR action. The reload is not forced, and context must
            // not be null.
            viewModel.searchModel.clearRecentSearches(context)
            viewModel.load(context!!, false)
            BixbySaLogger.sendLog("520", "5204")
        }

        /** The view-more and view-less actions before any search result: they do nothing. */
        @JvmStatic
        fun initFromContextFirst(context: Context): Any {
            return Unit
        }

        @JvmStatic
        fun initFromContextSecond(context: Context): Any {
            return Unit
        }

        @JvmStatic
        fun initFromContextThird(context: Context): Any {
            return Unit
        }

        @JvmStatic
        fun initFromContextFourth(context: Context): Any {
            return Unit
        }

        @JvmStatic
        fun invokeViewMoreCapsules(viewModel: BixbySearchViewModel, context: Context) = viewModel.viewMoreCapsulesAction(context)

        @JvmStatic
        fun invokeViewLessCapsules(viewModel: BixbySearchViewModel, context: Context) = viewModel.viewLessCapsulesAction(context)

        @JvmStatic
        fun invokeViewMoreHints(viewModel: BixbySearchViewModel, context: Context) = viewModel.viewMoreHintsAction(context)

        @JvmStatic
        fun invokeViewLessHints(viewModel: BixbySearchViewModel, context: Context) = viewModel.viewLessHintsAction(context)

        /**
         * Five more capsules: shown from those already loaded, or the next page is fetched and
         * the new offset applied once it arrives.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onViewMoreCapsules(viewModel: BixbySearchViewModel, search: Search, popularKeywords: List<*>, context: Context): Any {
            BixbySaLogger.sendLog("520", "5211")
            // Steps by five, capped at the total: an offset of 5 with a total of 9 gives 9, not
            // 10.
            val offset: Int = viewModel.capsuleOffset + 5
            val offset2 = if (offset > search.capsuleTotalCount) search.capsuleTotalCount else offset
            if (offset2 <= search.capsules.size) {
                // For example, offset 2 and total 12 with 7 loaded gives 7, which needs no fetch.
                viewModel.capsuleOffset = offset2
                viewModel.setState(UiState.Success(viewModel.createSearchItems(search, popularKeywords as List<String>)))
            } else if (search.capsules.size < search.capsuleTotalCount) {
                // Disposing here also cancels a search or autocomplete still running, because they
                // share this field.
                viewModel.searchDisposable?.dispose()
                // The fetch starts from the offset shown before the click, and offset2 is applied
                // only on success through applyCapsulePage. A failure therefore leaves
                // capsuleOffset unchanged.
                viewModel.searchDisposable = viewModel.searchModel.searchMoreCapsule(viewModel.capsuleOffset)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onSuccess = { searchResult -> applyCapsulePage(viewModel, offset2, popularKeywords, searchResult!!) },
                        onError = { err -> onViewMoreCapsulesError(viewModel, err) }
                    )
            }
            return Unit
        }

        /** Five capsules fewer, never below 2. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onViewLessCapsules(viewModel: BixbySearchViewModel, search: Search, popularKeywords: List<*>, context: Context): Any {
            BixbySaLogger.sendLog("520", "5212")
            // An offset of 12 gives 7, and an offset of 4 gives 2 because of the floor.
            val offset: Int = viewModel.capsuleOffset - 5
            viewModel.capsuleOffset = if (offset < 2) 2 else offset
            // Shrinking never fetches; it rebuilds from the Search captured when the rows were
            // made.
            viewModel.setState(UiState.Success(viewModel.createSearchItems(search, popularKeywords as List<String>)))
            return Unit
        }

        /**
         * Ten more hints: shown from those already loaded (offset 4, total 30 and 20 loaded gives
         * 14 <= 20), or the next page is fetched and the new offset applied once it arrives, so a
         * failed fetch keeps the old view.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onViewMoreHints(viewModel: BixbySearchViewModel, search: Search, popularKeywords: List<*>, context: Context): Any {
            BixbySaLogger.sendLog("520", "5211")
            val offset: Int = viewModel.hintOffset + 10
            val offset2 = if (offset > search.hintTotalCount) search.hintTotalCount else offset
            if (offset2 <= search.hints.size) {
                viewModel.hintOffset = offset2
                viewModel.setState(UiState.Success(viewModel.createSearchItems(search, popularKeywords as List<String>)))
            } else if (search.hints.size < search.hintTotalCount) {
                // Cancels whatever search, autocomplete or capsule page is in flight in the shared
                // slot, just as the capsule path does.
                viewModel.searchDisposable?.dispose()
                // Same pattern as capsules: the fetch starts from the current hintOffset, and
                // offset2 is stored only when the reply arrives.
                viewModel.searchDisposable = viewModel.searchModel.searchMoreHint(viewModel.hintOffset)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onSuccess = { searchResult -> applyHintPage(viewModel, offset2, popularKeywords, searchResult!!) },
                        onError = { err -> onViewMoreHintsError(viewModel, err) }
                    )
            }
            return Unit
        }

        /** Ten hints fewer, never below 4: an offset of 14 drops to 4, and so does one of 6. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onViewLessHints(viewModel: BixbySearchViewModel, search: Search, popularKeywords: List<*>, context: Context): Any {
            BixbySaLogger.sendLog("520", "5212")
            val offset: Int = viewModel.hintOffset - 10
            viewModel.hintOffset = if (offset < 4) 4 else offset
            // Uses setState directly, so the rebuilt list is shown whatever requestMode holds.
            viewModel.setState(UiState.Success(viewModel.createSearchItems(search, popularKeywords as List<String>)))
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyCapsulePage(viewModel: BixbySearchViewModel, offset: Int, popularKeywords: List<*>, search: Search): Any {
            // The offset is the one computed before the fetch, while search is the fetched reply.
            // Building from it rebinds the action fields, so later view-more and view-less clicks
            // page against the new Search.
            viewModel.capsuleOffset = offset
            viewModel.setState(UiState.Success(viewModel.createSearchItems(search, popularKeywords as List<String>)))
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyHintPage(viewModel: BixbySearchViewModel, offset: Int, popularKeywords: List<*>, search: Search): Any {
            // Mirrors applyCapsulePage for hints: the precomputed offset is stored, then the rows
            // are rebuilt from the reply.
            viewModel.hintOffset = offset
            viewModel.setState(UiState.Success(viewModel.createSearchItems(search, popularKeywords as List<String>)))
            return Unit
        }

        @JvmStatic
        fun onViewMoreCapsulesError(viewModel: BixbySearchViewModel, e: Throwable): Any {
            // A failed page replaces the results with Error; the offset keeps its value from
            // before the click.
            viewModel.setState(UiState.Error(e))
            return Unit
        }

        @JvmStatic
        fun onViewMoreHintsError(viewModel: BixbySearchViewModel, e: Throwable): Any {
            // Same as the capsule case, and hintOffset is left unchanged.
            viewModel.setState(UiState.Error(e))
            return Unit
        }

        /** A consumer of a load or search step hands the value to its step. */
        @JvmStatic
        fun invokeLoadCallback(handler: BixbySearchViewModelHandler, value: Any?) {
            // Passes the value to the handler unchanged; invokeSearchCallback below does exactly
            // the same.
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeSearchCallback(handler: BixbySearchViewModelHandler, value: Any?) {
            handler.invoke(value)
        }
    }

    /**
     * setMode writes the mode to requestMode and currentMode; each reply states the mode it
     * belongs to when it goes through setStateWithMode.
     */
    enum class Mode {
        Recent,
        AutoComplete,
        Search
    }

    /**
     * Collects load and blank-query keyword fetches. Nothing removes them before onCleared, so
     * several can run at the same time.
     */
    private val disposable = CompositeDisposable()
    /**
     * One slot shared by search, autocomplete and both page fetches; every new request disposes
     * the previous one before replacing it.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Created here rather than injected. It serves every request and keeps the stored recent
     * searches.
     */
    private val searchModel = SearchModel()

    /**
     * Updated with postValue, so observers see a new mode only after the main thread handles it.
     */
    private val _currentMode = MutableLiveData<Mode>()
    val currentMode: LiveData<Mode> = _currentMode

    // Set at once, while _currentMode's posted value may not have arrived yet when a reply does.
    @Volatile
    private var requestMode: Mode? = null

    /**
     * Written by taps on keywords and recent items, and handed to the autocomplete row builder.
     */
    private val _queryData = MutableLiveData<String>()
    val queryData = _queryData as LiveData<String>

    /**
     * Holds only "this" or "all" (see setTargetDevice) and is sent with each search and
     * autocomplete request.
     */
    private var targetDevice: String = "this"
    /**
     * Stays null until load's zip succeeds.
     */
    private var myDevice: Device? = null
    /**
     * Count of capsules currently shown. It is 0 until the first result sets it, and paging keeps
     * it between 2 and the total.
     */
    private var capsuleOffset = 0
    private var hintOffset = 0

    /**
     * These default to no-ops until createSearchItems first replaces them with actions bound to a
     * real result.
     */
    private var viewMoreCapsulesAction: (Context) -> Unit = { initFromContextFirst(it) }
    private var viewLessCapsulesAction: (Context) -> Unit = { initFromContextSecond(it) }
    private var viewMoreHintsAction: (Context) -> Unit = { initFromContextThird(it) }
    private var viewLessHintsAction: (Context) -> Unit = { initFromContextFourth(it) }

    /**
     * requestMode is written synchronously, so a reply on another thread sees the new mode at
     * once; currentMode follows later.
     */
    private fun setMode(mode: Mode) {
        BLog.d(TAG, "setMode() : $mode")
        requestMode = mode
        _currentMode.postValue(mode)
    }

    /**
     * For example, a Search reply that arrives after the user typed again meets requestMode
     * AutoComplete and is dropped without any state change.
     */
    private fun setStateWithMode(mode: Mode, items: List<AppendableTextItem>) {
        if (requestMode == mode) {
            setState(UiState.Success(items))
        }
    }

    /**
     * Cancels the shared request slot and clears the composite before the base class cleans up.
     */
    override fun onCleared() {
        searchDisposable?.dispose()
        disposable.clear()
        super.onCleared()
    }

    /**
     * Needs both the device and the popular keywords, and forceRefresh only reaches
     * getPopularKeywords; if either fails, onLoadError shows recent searches alone.
     */
    fun load(context: Context, forceRefresh: Boolean) {
        setMode(Mode.Recent)
        // Added to the composite rather than the shared slot, so a load does not cancel a running
        // search.
        disposable += Single.zip(
            searchModel.getMyDevice(),
            searchModel.getPopularKeywords(forceRefresh),
            BiFunction { device: Device, keywords: List<String> ->
                loadWithDevice(this, context, device, keywords)
            }
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoadingState(this, it) }
            .subscribeBy(
                onSuccess = { items -> showLoadedItems(this, items) },
                onError = { e -> onLoadError(this, context, e) }
            )
    }

    /**
     * A query that is blank after trimming is ignored, with no mode change. Otherwise the trimmed
     * query is saved to recents before the request starts, so it stays there even if the search
     * fails.
     */
    fun search(context: Context, query: String) {
        BLog.i(TAG, "Search : '$query'")
        val searchQuery = query.trim()
        if (searchQuery.isEmpty()) {
            return
        }
        setMode(Mode.Search)
        searchModel.addRecentSearch(context, searchQuery)
        // Drops any earlier search, autocomplete or page fetch, so only this search's reply can
        // reach the UI.
        searchDisposable?.dispose()
        searchDisposable = Single.zip(
            searchModel.search(searchQuery, targetDevice, myDevice?.deviceSubtype),
            searchModel.getPopularKeywords(false),
            BiFunction { search: Search, keywords: List<String> ->
                searchResultLambda(this, search, keywords)
            }
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showSearchLoading(this, it) }
            .subscribeBy(
                onSuccess = { items -> showSearchResults(this, items!!) },
                onError = { e -> showSearchError(this, e) }
            )
    }

    /**
     * A blank query does not dispose searchDisposable; a search still in flight then reaches
     * setStateWithMode and is dropped because the mode is now Recent.
     */
    fun searchAsAutoComplete(context: Context, query: String) {
        if (query.isBlank()) {
            setMode(Mode.Recent)
            BLog.d(TAG, "auto complete query is empty")
            disposable += searchModel.getPopularKeywords(false)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { items -> onAutoCompleteSuccess(this, context, items!!) },
                    onError = { e -> onAutoCompleteError(this, context, e) }
                )
            return
        }
        setMode(Mode.AutoComplete)
        searchDisposable?.dispose()
        // Unlike search, the query is sent untrimmed and is not saved to recents.
        searchDisposable = searchModel.searchAutoComplete(query, targetDevice, 3)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { autoComplete -> onAutoCompleteResult(this, autoComplete!!) },
                onError = { e -> logAutoCompleteError(e) }
            )
    }

    /**
     * A row is added only for a non-empty list, so with no recents and no keywords the result is
     * empty. getRecentSearches must not return null, because of the !!.
     */
    private fun loadRecent(context: Context, popularKeywords: List<String>): List<AppendableTextItem> {
        BLog.i(TAG, "loadRecent()")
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

    /**
     * The keyword container binds SEARCH to a SearchActionConsumer with index 0; the recent row
     * uses indices 1 and 2.
     */
    private fun createPopularKeywordsItem(popularKeywords: List<String>): AppendableTextItem {
        return ContainerItem(popularKeywords, R.layout.companionui_search_popular_keywords_item).apply {
            viewBinders["SEARCH"] = SearchActionConsumer(this@BixbySearchViewModel, 0)
        }
    }

    /**
     * SEARCH and DELETE are written straight into viewBinders, while CLEAR is added with putBinder
     * as a ConsumerCallback.
     */
    private fun createRecentItems(recentSearches: List<String>): AppendableTextItem {
        return ContainerItem(recentSearches, R.layout.companionui_search_recent_item).apply {
            viewBinders["SEARCH"] = SearchActionConsumer(this@BixbySearchViewModel, 1)
            viewBinders["DELETE"] = SearchActionConsumer(this@BixbySearchViewModel, 2)
            putBinder("CLEAR", ConsumerCallback { context -> clearRecentSearchesAndReload(this@BixbySearchViewModel, context) })
        }
    }

    /**
     * Capsule rows come before hint rows, and each call rebinds all four action fields to this
     * search and keyword list.
     */
    private fun createSearchItems(search: Search, popularKeywords: List<String>): List<AppendableTextItem> {
        val items = mutableListOf<AppendableTextItem>()
        // With zero capsules and zero hints, only the no-result row is returned, and the action
        // fields keep their earlier lambdas.
        if (search.capsuleTotalCount == 0 && search.hintTotalCount == 0) {
            items.add(LayoutItem(-1, R.layout.companionui_search_no_result_item))
            return items
        }
        items.addAll(SearchViewModelHelper.createCapsuleItems(search.capsules, search.capsuleTotalCount, capsuleOffset, getViewMoreCapsulesAction(search, popularKeywords), getViewLessCapsulesAction(search, popularKeywords), deviceAddress))
        items.addAll(SearchViewModelHelper.createHintItems(search.hints, search.hintTotalCount, hintOffset, getViewMoreHintsAction(search, popularKeywords), getViewLessHintsAction(search, popularKeywords), deviceAddress))
        return items
    }

    // Each action lives in a field that is replaced on every rebuild. The returned callback reads
    // the field when clicked, so rows built earlier run the newest action; callers must pass a
    // non-null context.
    private fun getViewMoreHintsAction(search: Search, popularKeywords: List<String>): ConsumerCallback<Context?> {
        viewMoreHintsAction = { context -> onViewMoreHints(this, search, popularKeywords, context) }
        return ConsumerCallback<Context?> { context -> invokeViewMoreHints(this, context!!) }
    }

    private fun getViewLessHintsAction(search: Search, popularKeywords: List<String>): ConsumerCallback<Context?> {
        viewLessHintsAction = { context -> onViewLessHints(this, search, popularKeywords, context) }
        return ConsumerCallback<Context?> { context -> invokeViewLessHints(this, context!!) }
    }

    private fun getViewMoreCapsulesAction(search: Search, popularKeywords: List<String>): ConsumerCallback<Context?> {
        viewMoreCapsulesAction = { context -> onViewMoreCapsules(this, search, popularKeywords, context) }
        return ConsumerCallback<Context?> { context -> invokeViewMoreCapsules(this, context!!) }
    }

    private fun getViewLessCapsulesAction(search: Search, popularKeywords: List<String>): ConsumerCallback<Context?> {
        viewLessCapsulesAction = { context -> onViewLessCapsules(this, search, popularKeywords, context) }
        return ConsumerCallback<Context?> { context -> invokeViewLessCapsules(this, context!!) }
    }

    /**
     * Only the exact string "this device" maps to "this"; every other value becomes "all".
     */
    fun setTargetDevice(targetDevice: String) {
        this.targetDevice = if ("this device" == targetDevice) "this" else "all"
    }
}
