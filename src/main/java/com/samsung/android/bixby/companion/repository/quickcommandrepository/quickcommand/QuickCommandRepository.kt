/*
 * Keeps quick commands and quick command recipes in step between a remote repository and a local
 * data source, and serves both to callers. A fetched server list goes through an io-scheduled Rx
 * chain that keeps only the requested locale, collapses duplicates per command and device type,
 * deletes the losing duplicates on the server, and then replaces the whole local list. Recipes are
 * converted and replace the local recipe list in the same way. Several public reads return local
 * observables at once, while the server fetch runs unawaited in the background. Read marks are
 * trimmed to the surviving unique ids at startup, on each list replacement and on deletion.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon
import com.samsung.android.bixby.companion.repository.quickcommandrepository.di.QuickCommandLocalDataSourceDelegator
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local.QuickCommandReadStatusStore
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote.QuickCommandRemoteRepository
import com.samsung.android.bixby.companion.repository.quickcommandrepository.utils.QuickCommandSyncConstraint
import com.samsung.android.bixby.companion.repository.quickcommandrepository.utils.QuickCommandUtils
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandDetail
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecommendation
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandSimple
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2
import com.samsung.android.bixby.companion.utils.SuppressFBWarnings

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The constructor's only dependency is the remote side; every local read and write goes through
 * the static QuickCommandLocalDataSourceDelegator and QuickCommandReadStatusStore, so all
 * instances share that state.
 */
class QuickCommandRepository(
    private val quickCommandRemoteRepository: QuickCommandRemoteRepository
) : IQuickCommandDataSource {

    /**
     * Construction starts background work: an async read-mark cleanup and, only when a migration
     * actually ran, a forced refresh of both lists for the current Bixby language.
     */
    init {
        clearInvalidReadStatus()

        if (QuickCommandLocalDataSourceDelegator.checkAndRunMigration()) {
            // refreshCache still returns without fetching when the delegator reports no managed
            // cache, even right after a migration.
            refreshCache(BixbyCompanionContext.getBixbyLanguage())
        }
    }

    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED", justification = "This operation should be completed on background")
    private fun clearInvalidReadStatus() {
        Logger.i(TAG, "clearInvalidReadStatus()")
        // The whole local list is read on an io thread and reduced to unique ids, and read marks
        // for any other id are dropped; a failure is only logged.
        QuickCommandLocalDataSourceDelegator.getAllQuickCommands()
            .map { extractUniqueIds(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { uniqueIds -> keepValidReadStatus(uniqueIds) },
                { e -> onClearStatusError(e) }
            )
    }

    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED", justification = "This operation should be completed on background")
    private fun fetchQuickCommandListForAllDevices(bixbyLocale: String, isForced: Boolean, onFinished: ((List<QuickCommandV2>?) -> Unit)? = null) {
        // Only non-forced calls check the sync block. A blocked call still reports an empty list
        // to onFinished, so callers such as syncQuickCommandList always get an answer.
        if (!isForced && QuickCommandSyncConstraint.checkQuickCommandSyncBlocked()) {
            Logger.i(TAG, "fetchQuickCommandListForAllDevices($bixbyLocale) ignored")
            onFinished?.invoke(emptyList())
            return
        }

        // The map step runs on the io thread, so deduplication, server-side deletion of duplicates
        // and replacement of the local list all happen before onFinished sees the result.
        quickCommandRemoteRepository.getQuickCommandListForAllDevices(bixbyLocale, isForced)
            .subscribeOn(Schedulers.io())
            .map { detailList -> distinctAndSyncFetchedList(this, bixbyLocale, detailList) }
            .subscribe(
                { quickCommandList ->
                    Logger.i(TAG, "Succeeded to get quick command list from server")
                    onFinished?.invoke(quickCommandList)
                },
                { e ->
                    Logger.e(TAG, "Failed to get quick command list from server($e)")
                    // A server or mapping error is reported as an empty list, not as an error, so
                    // a listener cannot tell a failure from a genuinely empty account.
                    onFinished?.invoke(emptyList())
                }
            )
    }

    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED", justification = "This operation should be completed on background")
    private fun fetchQuickCommandRecipeAll(bixbyLocale: String, isForced: Boolean) {
        // As with the command list, only non-forced calls honour the block; refreshCache always
        // forces.
        if (!isForced && QuickCommandSyncConstraint.checkQuickCommandRecipeSyncBlocked()) {
            Logger.i(TAG, "fetchQuickCommandRecipeAll($bixbyLocale) ignored.")
            return
        }

        // The response detail is cast to QuickCommandRecommendation; a different detail type
        // throws inside map and ends in onRecipeFetchError, so nothing is marked synced or written
        // locally.
        quickCommandRemoteRepository.getQuickCmdRecipe(bixbyLocale)
            .subscribeOn(Schedulers.io())
            .map { extractRecipeList(it) }
            .map { detail ->
                QuickCommandUtils.getQuickCommandRecipes(detail.quickCommands, detail.categories)
            }
            .map { quickCommandRecipeList ->
                QuickCommandSyncConstraint.setQuickCommandRecipeSynced()
                // The recipe sync time is recorded only once conversion has succeeded, and just
                // before the local recipes are replaced.
                syncLocalDataSourceOnQuickCommandRecipeRetrieved(quickCommandRecipeList)
            }
            .subscribe(
                { quickCommandRecipeList -> onRecipeFetchSuccess(quickCommandRecipeList) },
                { e -> onRecipeFetchError(e) }
            )
    }

    // Keeps one entry per command and device type; the older duplicate is deleted on the server.
    private fun getDistinctDetailList(detailList: List<QuickCommandDetail>, locale: String): List<QuickCommandDetail> {
        // A LinkedHashMap keeps the first-seen order of the keys in the returned list, even when a
        // later duplicate replaces the stored value.
        val map: LinkedHashMap<String, QuickCommandDetail> = LinkedHashMap()

        for (detail in detailList) {
            // Entries without a simple part are skipped; a nested data object takes precedence
            // over the outer simple object for locale, name and timestamp.
            val quickCommandSimple = detail.getQuickCommandSimple() ?: continue
            val quickCommand: QuickCommandSimple = quickCommandSimple.getData() ?: quickCommandSimple

            if (locale != quickCommand.getBixbyLocale()) {
                continue
            }

            // Command "A" on device type "X" gives key "A_X", so the same command on two device
            // types survives twice.
            val key = String.format("%s_%s", quickCommand.getQuickCommand(), detail.getDeviceType())
            if (map[key] == null) {
                map[key] = detail
                continue
            }

            val storedSimple = map[key]!!.getQuickCommandSimple()
            // A stored timestamp of 200 against an incoming 100 deletes the incoming entry. With
            // 100 against 200, or two equal timestamps, the stored entry is deleted and the later
            // one in the list wins.
            if ((storedSimple.getData() ?: storedSimple).getTimeStamp() > quickCommand.getTimeStamp()) {
                // The deletion is started and not awaited, so the server and local removal can
                // finish after this method has already returned its list.
                deleteQuickCommand(detail.getServerId())
                continue
            }

            deleteQuickCommand(map[key]!!.getServerId())
            map[key] = detail
        }
        return ArrayList(map.values)
    }

    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED", justification = "This operation should be completed on background")
    private fun deleteQuickCommand(serverId: String) {
        // Failures are only logged; the surrounding deduplication continues either way.
        deleteQuickCommandCompletable(listOf(serverId))
            .subscribe(
                { onDeleteSuccess() },
                { e -> onDeleteError(e) }
            )
    }

    override fun deleteQuickCommandCompletable(serverIdList: List<String>): Completable {
        // Because andThen is used, the local rows and read marks are removed only after the remote
        // delete completes; a remote failure leaves local data untouched.
        return quickCommandRemoteRepository.deleteQuickCommandCompletable(serverIdList)
            .andThen(syncLocalDataSourceOnQuickCommandDeleted(serverIdList))
    }

    override fun getAndSyncQuickCommandList(locale: String, serverSync: Boolean): Observable<List<QuickCommandV2>> {
        if (serverSync) {
            // The fetch is not awaited; its outcome reaches callers only through the local data
            // source that the returned observable reads.
            fetchQuickCommandListForAllDevices(locale, false)
        }

        return QuickCommandLocalDataSourceDelegator.getAllQuickCommandsObservable()
    }

    override fun getAndSyncQuickCommandRecipeList(locale: String, forceRefresh: Boolean): Observable<List<QuickCommandRecipeV2>> {
        // The recipe fetch always runs here; forceRefresh only decides whether the sync block is
        // ignored.
        fetchQuickCommandRecipeAll(locale, forceRefresh)
        return QuickCommandLocalDataSourceDelegator.getAllQuickCommandRecipesObservable()
    }

    override fun getQuickCommandList(locale: String, deviceType: String): Single<List<QuickCommandV2>> {
        // Results are deduplicated, and losing duplicates are deleted on the server, but this list
        // is not written into the local store.
        return quickCommandRemoteRepository.getQuickCommandList(locale, deviceType)
            .subscribeOn(Schedulers.io())
            .map { detailList -> distinctQuickCommandList(this, locale, detailList) }
    }

    override fun getQuickCommandListFromLocal(): Single<List<QuickCommandV2>> {
        return QuickCommandLocalDataSourceDelegator.getAllQuickCommands()
            .subscribeOn(Schedulers.io())
    }

    override fun postQuickCommandSingle(quickCommand: QuickCommandSimple, deviceList: List<String>): Single<String> {
        // After the server returns the new id, a forced full refetch is started and the id is
        // passed on without waiting for it.
        return quickCommandRemoteRepository.postQuickCommand(quickCommand, deviceList)
            .map { serverId -> syncLocalDataSourceOnQuickCommandCreated(serverId, quickCommand) }
    }

    private fun syncLocalDataSourceOnQuickCommandRetrieved(quickCommandsNew: List<QuickCommandV2>) {
        Logger.i(TAG, "syncLocalDataSourceOnQuickCommandRetrieved(size: ${quickCommandsNew.size})")
        // Read marks are trimmed to the new unique ids before the list is replaced, so marks for
        // removed commands do not linger.
        QuickCommandReadStatusStore.keepValidReadUniqueIdsOnly(quickCommandsNew.map { it.uniqueId })
        QuickCommandLocalDataSourceDelegator.replaceAllQuickCommands(quickCommandsNew);
    }

    private fun syncLocalDataSourceOnQuickCommandDeleted(serverIdList: List<String>): Completable {
        // The read marks are cleared only after the local delete completes, and with the same id
        // list.
        return QuickCommandLocalDataSourceDelegator.deleteQuickCommands(serverIdList)
            .andThen(CompletableSource { observer ->
                QuickCommandReadStatusStore.removeReadQuickCommandUniqueIds(serverIdList)
                observer.onComplete()
            })
    }

    private fun syncLocalDataSourceOnQuickCommandRecipeRetrieved(quickCommandRecipeList: List<QuickCommandRecipeV2>): List<QuickCommandRecipeV2> {
        QuickCommandLocalDataSourceDelegator.replaceAllQuickCommandRecipes(quickCommandRecipeList)

        return quickCommandRecipeList
    }

    override fun syncQuickCommandList(locale: String): Single<List<QuickCommandV2>> {
        // Forcing the fetch skips the sync block; the callback always receives a non-null list, so
        // the Single succeeds, with an empty list if the server call fails.
        return Single.create { emitter ->
            fetchQuickCommandListForAllDevices(locale, true) { qcList ->
                qcList?.apply { emitter.onSuccess(this) }
            }
        }
    }

    private fun syncLocalDataSourceOnQuickCommandCreated(serverId: String, quickCommand: QuickCommandSimple): String {
        // The forced fetch uses the created command's own locale, not the current Bixby language.
        fetchQuickCommandListForAllDevices(quickCommand.getBixbyLocale(), true)
        return serverId
    }

    private fun getDistinctQuickCommandListFromDetailList(detailList: List<QuickCommandDetail>, locale: String): List<QuickCommandV2> {
        return QuickCommandUtils.getQuickCommands(getDistinctDetailList(detailList, locale))
    }

    override fun refreshCache(bixbyLocale: String) {
        // Without a managed cache both fetches are skipped; otherwise both are forced so they run
        // even while syncing is blocked.
        if (!QuickCommandLocalDataSourceDelegator.hasManagedCache()) {
            Logger.i(TAG, "No managed cache. Ignore refresh.")
            return
        }
        
        fetchQuickCommandListForAllDevices(bixbyLocale, true)
        fetchQuickCommandRecipeAll(bixbyLocale, true)
    }

    companion object {
        // The fetched lists' steps under the names QuickCommandListFunction calls them by.
        /** The server's list with one entry per command and device type (kind 0). */
        @JvmStatic
        fun distinctQuickCommandList(
            repository: QuickCommandRepository,
            locale: String,
            detailList: List<QuickCommandDetail>
        ): List<QuickCommandV2> = repository.getDistinctQuickCommandListFromDetailList(detailList, locale)

        /** As distinctQuickCommandList, and the local list is replaced with the result. */
        @JvmStatic
        fun distinctAndSyncFetchedList(
            repository: QuickCommandRepository,
            locale: String,
            detailList: List<QuickCommandDetail>
        ): List<QuickCommandV2> {
            // Syncing the local store happens here inside the Rx map, so subscribers receive the
            // list only after the local replacement is done.
            val quickCommands = repository.getDistinctQuickCommandListFromDetailList(detailList, locale)
            repository.syncLocalDataSourceOnQuickCommandRetrieved(quickCommands)
            return quickCommands
        }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun onCreateQuickCommandResult(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun acceptClearStatus(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptDeleteResult(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptFetchedListCallback(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptFetchedListFallback(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptRecipeCallback(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptRecipeFetched(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptStatusCleared(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun mapRecipeList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onQuickCommandCreated(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onQuickCommandDeleted(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onQuickCommandListFetched(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onRecipeListFetched(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        private const val TAG = "QuickCommandRepository"

        @JvmStatic
        fun extractUniqueIds(quickCommands: List<QuickCommandV2>): List<String> {
            // Order and duplicates of the input are kept; one id per command.
            return quickCommands.map { it.uniqueId }
        }

        /** Read marks are kept only for the quick commands that still exist. */
        @JvmStatic
        fun keepValidReadStatus(uniqueIds: List<String>) {
            QuickCommandReadStatusStore.keepValidReadUniqueIdsOnly(uniqueIds)
        }

        @JvmStatic
        fun onClearStatusError(e: Throwable) {
            Logger.e(TAG, "Failed to clear invalid read status - " + e)
        }

        @JvmStatic
        fun extractRecipeList(response: ResponseCommon<*>): QuickCommandRecommendation =
            response.detail as QuickCommandRecommendation

        @JvmStatic
        fun onRecipeFetchSuccess(quickCommandRecipeList: List<*>) {
            Logger.i(TAG, "Succeeded to get quick command recipe from server")
        }

        @JvmStatic
        fun onRecipeFetchError(e: Throwable) {
            Logger.e(TAG, "Failed to get quick command recipe from server($e)")
        }

        @JvmStatic
        fun onDeleteSuccess() {
            Logger.i(TAG, "Succeeded to delete quick command")
        }

        @JvmStatic
        fun onDeleteError(e: Throwable) {
            Logger.e(TAG, "Failed to delete quick command($e)")
        }
    }
}
