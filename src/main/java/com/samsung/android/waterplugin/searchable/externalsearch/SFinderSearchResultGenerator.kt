package com.samsung.android.waterplugin.searchable.externalsearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.source.sourcelist.sFinderExcludeSourceList
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.repositories.SearchResultRepository
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutineJobIds
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutines
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.runBlocking
import kotlin.Pair

/**
 * The class implements the logic to generate results to provide to S-Finder.
 * Observers are registered as soon as the class is constructed and are removed
 * using the [deInit] method.
 * This class internally, start result collection job as soon as initialized.
 * After the result is generated, the result collection job can be cancelled, which will be requested
 * by the caller.
 */
class SFinderSearchResultGenerator(private val context: Context,
                                   private val repository: SearchResultRepository?) {

    /**
     * the [searchResults] maintains the list of the result which is collected and used to
     * prepare the final result based on available search result.
     */
    private val searchResults: HashMap<SearchResultItem, List<ISearchViewData>> =
        HashMap<SearchResultItem, List<ISearchViewData>>()

    /**
     * These fields are written by observers on the main thread and read by the thread calling
     * generateFinderSearchResult.
     */
    @Volatile
    private var isDictionaryCreated: Boolean = false
    @Volatile
    private var isNoSpaceDictionaryCreated: Boolean = false
    @Volatile
    private var rawQuery: String = ""
    private lateinit var resultCollectionJob: Job

    /**
     * This empty candidate stays in use until correctedQueryUpdateObserver delivers a value.
     */
    @Volatile
    private var correctedSearchQuery: SearchCandidateQuery = SearchCandidateQuery("", false, false, "")

    /**
     * The [queryTextChangeObserver] notifies if the value of query is changed.
     */
    private val queryTextChangeObserver: Observer<String?> =
        Observer { query ->
            LogUtils.searchDebugString("queryTextChangeObserver:: value changed to: ", query, TAG)
            rawQuery = query ?: ""
        }

    /**
     * The [isDictionaryCreatedObserver] notifies  if dictionary is updated.
     */
    private val isDictionaryCreatedObserver: Observer<Boolean> =
        Observer { dictionaryCreated ->
            LogUtils.searchDebugBool("isDictionaryCreatedObserver:: value updated to: ", TAG, dictionaryCreated)
            isDictionaryCreated = dictionaryCreated
        }

    /**
     * The [isNoSpaceDictionaryCreatedObserver] notifies  if NoSpaceDictionary is updated.
     */
    private val isNoSpaceDictionaryCreatedObserver: Observer<Boolean> =
        Observer { spaceIgnoredDictionaryCreated ->
            LogUtils.searchDebugBool("isNoSpaceDictionaryCreatedObserver:: value updated to: ", TAG,
                spaceIgnoredDictionaryCreated)
            isNoSpaceDictionaryCreated = spaceIgnoredDictionaryCreated
        }

    /**
     * The [correctedQueryUpdateObserver] notifies when the corrected Query is updated.
     */
    private val correctedQueryUpdateObserver: Observer<Pair<SearchType, SearchCandidateQuery?>> =
        Observer { queryPair ->
            SearchLog.d(TAG, "correctedQueryUpdateObserver:: value updated to $queryPair")
            correctedSearchQuery = queryPair.second!!
        }

    /**
     * This block initializes observers and coroutines to be in running mode.
     */
    init {
        // observeForever and removeObserver must run on the main thread, so registration is posted
        // and completes some time after the constructor returns. Values set before that are
        // delivered when the observer attaches.
        Handler(Looper.getMainLooper()).post(SFinderTask(this, 0))

        // Collection stops at FINISHED_EMITTING, and that marker is never stored. The job is
        // cancelled in deInit.
        resultCollectionJob = SearchCoroutines.backgroundDefault {
             repository?.searchResultItem
                ?.takeWhile { it.first != SearchResultItem.FINISHED_EMITTING }
                ?.collect {
                    SearchLog.i(TAG, "init() collected the value for resultItem: " + it.first + " item count: " +
                            it.second.size)

                    // CLEAR_ALL is a marker, not a result. It is not stored, and earlier entries
                    // stay in the map.
                    if (it.first != SearchResultItem.CLEAR_ALL) {
                        // A later emission for the same item replaces its earlier list.
                        synchronized(searchResults) {
                            searchResults.put(it.first, it.second)
                        }
                    }
                }
        }
    }

    /**
     * Hook to remove observers and deinitialized the blocks and free up the resources.
     */
    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        Handler(Looper.getMainLooper()).post(SFinderTask(this, 1))

        // resultCollectionJob is always assigned in init, so it is initialized here. Observer
        // removal is posted and may run after this cancel.
        resultCollectionJob.cancel()
    }

    /**
     * The function initiates the result generation process which finally
     * generate and notify the result to S-Finder that can be further used in S-Finder UI.
     */
    fun <T> generateFinderSearchResult(finderResultCallback: T) {
        SearchLog.d(TAG, "generateFinderSearchResult() enter.")

        /**
         * create the dictionaries, leaving out the sources excluded for S-Finder.
         */
        var backgroundDictionaryJob = SearchCoroutines.background {
            repository?.createDictionaryWordList(true,
                sFinderExcludeSourceList)

            repository?.createNoSpaceDictionaryWordList(sFinderExcludeSourceList)
        }

        // runBlocking blocks the calling thread until the dictionary job finishes.
        runBlocking {
            SearchLog.d(TAG, "generateFinderSearchResult() coroutine blocked for creating dictionary")
            backgroundDictionaryJob.join()
        }

        runBlocking {
            // The dictionary flags arrive through main-thread observers, not through the joined
            // job, so this short wait lets them land before they are read below.
            delay(DELAY_FOR_OBSERVER)
        }

        // Both dictionaries and a non-empty query are required. Otherwise only an error is logged
        // and the callback is never handed to the builder.
        if (isDictionaryCreated == true && isNoSpaceDictionaryCreated == true &&
            !TextUtils.isEmpty(rawQuery)) {

            var backgroundCorrectionJob = SearchCoroutines.background(
                CoroutineScope(Dispatchers.Default), SearchCoroutineJobIds.CREATE_CANDIDATE_WORD) {
                // The query is captured when the job starts. Later text changes do not affect this
                // run.
                repository?.createCorrectedQueryFromUserInput(rawQuery)
            }

            /**
             * create hook to wait for words to be suggested for the input query
             */
            runBlocking {
                SearchLog.d(TAG, "generateFinderSearchResult() coroutine blocked for creating corrected query")
                backgroundCorrectionJob.join()
            }

            runBlocking {
                // The corrected query also arrives via an observer. Without this wait, the search
                // may run with the empty default candidate.
                delay(DELAY_FOR_OBSERVER)
            }

            var resultCollectorJob = SearchCoroutines.background(CoroutineScope(Dispatchers.IO),
                SearchCoroutineJobIds.CREATE_SEARCH_RESULT_VIEW_DATA) {
                kotlinx.coroutines.delay(DELAY_FOR_SUSPENDING)
                repository?.startSearchOperation(correctedSearchQuery, SearchType.S_FINDER_SEARCH)
            }

            runBlocking {
                SearchLog.d(TAG, "generateFinderSearchResult() coroutine blocked to get result from collector.")
                resultCollectorJob.join()
            }

            runBlocking {
                // This gives the collection job time to store emitted results. Items not stored
                // yet are passed to the builder as null.
                delay(DELAY_FOR_COLLECTOR)
            }


            /**
             * Use SFinderSearchResultBuilder to set the final result which will be sent to S-Finder.
             */
            synchronized(searchResults) {
            SFinderSearchResultBuilder(context, finderResultCallback).
            addItem(SearchResultItem.GALAXY_WEARABLE_SETTINGS, searchResults.get(SearchResultItem.GALAXY_WEARABLE_SETTINGS))
                .addItem(SearchResultItem.WATCH_SETTINGS, searchResults.get(SearchResultItem.WATCH_SETTINGS))
                .addItem(SearchResultItem.TIPS, searchResults.get(SearchResultItem.TIPS)).
                build()
            }
        } else {
            SearchLog.ew(TAG, "generateFinderSearchResult() error while creating dictionary " +
                    "dictionary: $isDictionaryCreated noSpace: $isNoSpaceDictionaryCreated query: $rawQuery")
        }
    }

    companion object {
        @JvmStatic
        fun initObservers(generator: SFinderSearchResultGenerator) {
            with(generator) {
                repository?.userQueryText?.observeForever(queryTextChangeObserver)

                repository?.isDictionaryListCreated?.observeForever(isDictionaryCreatedObserver)

                repository?.isNoSpaceDictionaryListCreated?.observeForever(isNoSpaceDictionaryCreatedObserver)

                repository?.searchCorrectedQuery?.observeForever(correctedQueryUpdateObserver)
            }
        }

        @JvmStatic
        fun removeObservers(generator: SFinderSearchResultGenerator) {
            with(generator) {
                repository?.userQueryText?.removeObserver(queryTextChangeObserver)

                repository?.isDictionaryListCreated?.removeObserver(isDictionaryCreatedObserver)

                repository?.isNoSpaceDictionaryListCreated?.removeObserver(isNoSpaceDictionaryCreatedObserver)

                repository?.searchCorrectedQuery?.removeObserver(correctedQueryUpdateObserver)
            }
        }

        /** The repository's values, each handed to the observer of it (SFinderResultObserver's kinds). */
        @JvmStatic
        fun notifyQueryTextChanged(generator: SFinderSearchResultGenerator, query: String?) =
            generator.queryTextChangeObserver.onChanged(query)

        @JvmStatic
        fun notifyDictionaryCreated(generator: SFinderSearchResultGenerator, created: Boolean) =
            generator.isDictionaryCreatedObserver.onChanged(created)

        @JvmStatic
        fun notifyNoSpaceDictionaryCreated(generator: SFinderSearchResultGenerator, created: Boolean) =
            generator.isNoSpaceDictionaryCreatedObserver.onChanged(created)

        @JvmStatic
        fun notifyCorrectedQueryUpdated(
            generator: SFinderSearchResultGenerator,
            queryPair: Pair<SearchType, SearchCandidateQuery?>
        ) = generator.correctedQueryUpdateObserver.onChanged(queryPair)

        private const val TAG = "SFinderSearchResultGenerator"

        /**
         * Each successful call waits at least 10 + 10 + 2 + 70 = 92 ms on top of the joined jobs.
         */
        private const val DELAY_FOR_OBSERVER = 10L
        private const val DELAY_FOR_SUSPENDING = 2L

        private const val DELAY_FOR_COLLECTOR = 70L
    }
}
