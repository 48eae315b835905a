/*
 * Connects the quick command repository to the domain model for one device type, covering listing,
 * search, counting, creation, editing, deletion and read tracking. Repository lists of
 * QuickCommandV2 pass through convertToDomainData, which tags each record with its read status
 * from QuickCommandReadStatusStore, keeps only the requested device type and sorts newest first.
 * Creating and editing first ask isDuplicateExisting whether a local command with the same keyword
 * exists for that device type, and fail with QuickCommandAlreadyExistsException if one does. Read
 * state lives in two places: the store, and a companion-level subject that the open streams of
 * every instance combine with, so marking commands read updates those streams at once.
 */
package com.samsung.android.bixby.companion.quickcommand

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.repository.quickcommandrepository.InjectionQuickCommand
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local.QuickCommandReadStatusStore
import com.samsung.android.bixby.companion.repository.quickcommandrepository.utils.QuickCommandUtils
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class QuickCommandModel {

    companion object {
        // The streams' steps under the names ModelQueryInvoker, QuickCommandInvoker and
        // CommandDispatcher call them by.
        // The repository's commands as the domain's, for the device type (the open stream, the server
        // list, the search and the duplicate check).
        @JvmStatic
        fun convertPendingList(model: QuickCommandModel, deviceType: String, list: List<QuickCommandV2>): List<QuickCommand> =
            model.convertToDomainData(list, deviceType)

        @JvmStatic
        fun convertToDomainList(model: QuickCommandModel, deviceType: String, list: List<QuickCommandV2>): List<QuickCommand> =
            model.convertToDomainData(list, deviceType)

        @JvmStatic
        fun convertFoundList(model: QuickCommandModel, deviceType: String, list: List<QuickCommandV2>): List<QuickCommand> =
            model.convertToDomainData(list, deviceType)

        @JvmStatic
        fun convertDuplicateList(model: QuickCommandModel, deviceType: String, list: List<QuickCommandV2>): List<QuickCommand> =
            model.convertToDomainData(list, deviceType)

        /**
         * Returns the first match in list order, so on the newest-first lists from
         * convertToDomainData the newest matching command wins. With no match, first throws
         * NoSuchElementException, which inside find's map becomes the Single's error.
         */
        @JvmStatic
        fun findByKeyword(quickCommand: String, list: List<QuickCommand>): QuickCommand =
            list.first { quickCommandData ->
                QuickCommandUtils.isKeywordEqual(
                    quickCommandData.quickCommand,
                    quickCommand)
            }

        /**
         * Each record is converted with read status false because only its device type is read
         * here; an empty list gives an empty result.
         */
        @JvmStatic
        fun filterByDeviceType(deviceType: String, list: List<QuickCommandV2>): List<QuickCommandV2> =
            list.filter { quickCommand ->
                // deviceType holds the device type's JSON (QuickCommandUtils); its key is compared
                quickCommand.toQuickCommand(false).deviceType.deviceType.equals(deviceType, true)
            }

        /** Nothing is posted for a duplicate; the error carries the device type data looked up for the message. */
        @JvmStatic
        fun createOrReject(model: QuickCommandModel, quickCommandFormData: QuickCommandForm, isDuplicate: Boolean): Single<String> =
            if (isDuplicate) {
                // The error is emitted only after the device type data lookup succeeds; if the
                // lookup fails, its own error reaches the subscriber instead.
                model.createAlreadyExistsException(quickCommandFormData.deviceType)
            } else {
                // The command is stamped with the current clock in milliseconds and the current
                // Bixby language, and it is posted for the form's device type alone.
                InjectionQuickCommand.provideQuickCommandRepository().postQuickCommandSingle(
                    quickCommandFormData.toQuickCommandSimple(
                        System.currentTimeMillis(),
                        BixbyCompanionContext.getBixbyLanguage()),
                    listOf(quickCommandFormData.deviceType))
            }

        @JvmStatic
        fun checkDuplicationResult(deviceType: String, isDuplicate: Boolean): Completable =
            if (isDuplicate) {
                // The device type data is fetched so the exception can carry it; a failed lookup
                // propagates its own error through flatMapCompletable.
                GetDeviceTypeDataUseCase().request(deviceType)
                    .flatMapCompletable {
                        Completable.error(QuickCommandAlreadyExistsException(it))
                    }
            } else {
                // No duplicate means the Completable finishes at once with no repository call.
                Completable.complete()
            }

        /** The local commands with the title, other than the one being edited. */
        @JvmStatic
        fun filterDuplicateKeywords(currentUniqueId: String?, quickCommandTitle: String, list: List<QuickCommandV2>): List<QuickCommandV2> =
            list.filter { quickCommand ->
                quickCommand.uniqueId != currentUniqueId && QuickCommandUtils.isKeywordEqual(
                    quickCommand.quickCommand,
                    quickCommandTitle)
            }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun checkDuplicationSource(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun completableMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun convertRequestList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun createSource(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun errorSingleSource(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun filterDuplicates(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun findQuickCommand(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun flatMapEdit(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toBooleanObservable(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toBooleanSingle(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toDuplicateKeywordList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toDuplicateList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toFilteredList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toIntegerSingle(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toRequestList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /**
         * Starts with an empty list so combineLatest in request can emit as soon as the
         * repository's first list arrives, instead of waiting for the first readAllQuickCommands
         * call. It holds only the most recently reported ids.
         */
        private val uniqueIdsSubject: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(emptyList())

        /** The two lists in one, the first's entries before the second's; a null list adds none. */
        @JvmStatic
        fun mergeLists(first: MutableList<QuickCommandModel>?, second: MutableList<QuickCommandModel>?): MutableList<QuickCommandModel> {
            // The result is a new list, so neither input is changed; when both inputs are null it
            // is empty.
            val merged = ArrayList<QuickCommandModel>()
            first?.let { merged.addAll(it) }
            second?.let { merged.addAll(it) }
            return merged
        }
    }

    /**
     * Passes checkNetwork as false, so the repository is asked not to go to the network.
     */
    fun hasUnreadQuickCommandsFromLocal(deviceType: String): Observable<Boolean> {
        return hasUnreadQuickCommands(deviceType, false)
    }

    fun hasUnreadQuickCommands(deviceType: String): Observable<Boolean> {
        return hasUnreadQuickCommands(deviceType, true)
    }

    /**
     * True if any command in the current list is unread: for example, isRead values [true, false]
     * give true. An empty list gives false. A new value is emitted on each list from request.
     */
    private fun hasUnreadQuickCommands(deviceType: String, checkNetwork: Boolean): Observable<Boolean> {
        return request(deviceType, checkNetwork)
            .map {
                it.any { quickCommand -> !quickCommand.isRead }
            }
    }

    fun request(deviceType: String): Observable<List<QuickCommand>> {
        return request(deviceType, true)
    }

    /**
     * A live stream: it emits again whenever the repository emits or readAllQuickCommands reports
     * ids.
     */
    private fun request(deviceType: String, checkNetwork: Boolean): Observable<List<QuickCommand>> {

        val deviceQuickCommandObservable: Observable<List<QuickCommandV2>> = InjectionQuickCommand.provideQuickCommandRepository()
            .getAndSyncQuickCommandList(BixbyCompanionContext.getBixbyLanguage(), checkNetwork)

        // Drops a converted list that equals the previous one, so subscribers are not re-notified
        // when a sync brings nothing new.
        val observable: Observable<List<QuickCommand>> = deviceQuickCommandObservable
            .map { convertPendingList(this, deviceType, it) }
            .distinctUntilChanged()

        // Marks commands whose ids were just reported as read, without waiting for the repository to emit again
        return Observable.combineLatest(observable, uniqueIdsSubject,
            { quickCommandList, uniqueIds ->
                quickCommandList.map {
                    // Only unread commands are rebuilt. Commands already read, or whose ids were
                    // not in the latest report, are passed on as they are.
                    if (!it.isRead && uniqueIds.contains(it.uniqueId)) {
                        // A copy with every field kept except the read flag, which is set to true.
                        QuickCommand(
                            it.uniqueId,
                            it.quickCommand,
                            it.commands,
                            it.deviceType,
                            it.locale,
                            it.timestamp,
                            it.timeOffset,
                            true,
                            it.shouldRunQuickly)
                    } else {
                        it
                    }
                }
            }
        )
    }

    /**
     * A one-shot Single for a caller-chosen language; unlike the stream, it does not combine with
     * ids reported through readAllQuickCommands.
     */
    fun request(bixbyLanguage: String, deviceType: String): Single<List<QuickCommand>> {
        return InjectionQuickCommand.provideQuickCommandRepository().getQuickCommandList(bixbyLanguage, deviceType)
            .map { convertToDomainList(this, deviceType, it) }
    }

    /**
     * With serverSync the list is first synced from the server in the current Bixby language;
     * otherwise only the local list is read. The result is then filtered to the exact device type
     * and searched by keyword.
     */
    fun find(deviceType: String, quickCommand: String, serverSync: Boolean = false): Single<QuickCommand> {
        return if (serverSync) {
            InjectionQuickCommand.provideQuickCommandRepository().syncQuickCommandList(BixbyCompanionContext.getBixbyLanguage())
        } else {
            InjectionQuickCommand.provideQuickCommandRepository().getQuickCommandListFromLocal()
        }
            .map { convertFoundList(this, deviceType, it) }
            .map { findByKeyword(quickCommand, it) }
    }

    fun getDistinctQuickCommandCount(): Single<Int> {
        return getDistinctQuickCommandCount(BixbyCompanionContext.getDeviceType())
    }

    /**
     * Compares the device type key ignoring case, unlike convertToDomainData, which requires an
     * exact match on deviceType.deviceType.
     */
    fun getDistinctQuickCommandCount(deviceType: String): Single<Int> {
        // Counts local records only, with no server call; an empty local list gives 0.
        return InjectionQuickCommand.provideQuickCommandRepository().getQuickCommandListFromLocal()
            .map { list -> filterByDeviceType(deviceType, list) }
            .map { it.size }
    }

    /**
     * The duplicate check runs first, and createOrReject posts only when it returns false,
     * emitting what the repository's post emits.
     */
    fun create(quickCommandFormData: QuickCommandForm): Single<String> {
        return isDuplicateExisting(quickCommandFormData.quickCommand, quickCommandFormData.deviceType)
            .flatMap { isDuplicate -> createOrReject(this, quickCommandFormData, isDuplicate) }
    }

    fun edit(uniqueId: String, quickCommandFormData: QuickCommandForm): Single<String> {
        // Both the keyword and the command list must be non-empty; otherwise the Single fails at
        // once with IllegalArgumentException and the repository is not touched.
        if (!isValidQuickCommand(quickCommandFormData)) {
            return Single.error(IllegalArgumentException())
        }

        // Passing uniqueId leaves the command being edited out of the check, so saving it under
        // its own keyword is not reported as a duplicate.
        return isDuplicateExisting(quickCommandFormData.quickCommand, quickCommandFormData.deviceType, uniqueId)
            .flatMap { isDuplicate ->
                if (isDuplicate) {
                    createAlreadyExistsException(quickCommandFormData.deviceType)
                } else {
                    // andThen subscribes to create only after the delete completes, so a failed
                    // delete stops the edit before anything is posted. create then runs its own
                    // duplicate check without excluding any id.
                    delete(listOf(uniqueId))
                        .andThen(create(quickCommandFormData))
                }
            }
    }

    /**
     * Checked only by edit, before any repository call.
     */
    private fun isValidQuickCommand(quickCommandFormData: QuickCommandForm) =
        quickCommandFormData.quickCommand.isNotEmpty() && quickCommandFormData.commands.isNotEmpty()

    /**
     * The ids are handed to the repository as they are; an empty list is passed through too.
     */
    fun delete(serverIdList: List<String>): Completable {
        return InjectionQuickCommand.provideQuickCommandRepository().deleteQuickCommandCompletable(serverIdList)
    }

    fun isDuplicateExisting(quickCommandTitle: String, deviceType: String): Single<Boolean> {
        return isDuplicateExisting(quickCommandTitle, deviceType, null)
    }

    /**
     * Same check as isDuplicateExisting, but a duplicate becomes an error carrying the device type
     * data instead of true.
     */
    fun checkDuplication(quickCommandTitle: String, deviceType: String): Completable {
        return this.isDuplicateExisting(quickCommandTitle, deviceType, null)
            .flatMapCompletable { isDuplicate -> checkDuplicationResult(deviceType, isDuplicate) }
    }

    /**
     * Keyword and id matching run on the raw local records first, then convertToDomainData drops
     * other device types. For example, a single record with the same title but another device type
     * leaves an empty list, which gives false.
     */
    private fun isDuplicateExisting(quickCommandTitle: String, deviceType: String, currentUniqueId: String?): Single<Boolean> {
        return InjectionQuickCommand.provideQuickCommandRepository().getQuickCommandListFromLocal()
            .map { filterDuplicateKeywords(currentUniqueId, quickCommandTitle, it) }
            .map { convertDuplicateList(this, deviceType, it) }
            .map { it.isNotEmpty() }
    }

    /**
     * The store keeps the ids for later conversions, and the subject marks them read in streams
     * that are already open.
     */
    fun readAllQuickCommands(uniqueIds: List<String>) {
        QuickCommandReadStatusStore.addReadQuickCommandUniqueIds(uniqueIds)
        // Replaces the subject's previous list, so only these ids are applied by combineLatest.
        // Ids reported earlier show as read once the repository emits again and the store is read
        // anew.
        uniqueIdsSubject.onNext(uniqueIds)
    }

    /**
     * Always ends in an error; the device type data is looked up first so the exception can carry
     * it.
     */
    private fun createAlreadyExistsException(deviceType: String): Single<String> {
        return GetDeviceTypeDataUseCase().request(deviceType)
            .flatMap {
                Single.error<String>(QuickCommandAlreadyExistsException(it))
            }
    }

    private fun convertToDomainData(repositoryDataList: List<QuickCommandV2>, deviceType: String): List<QuickCommand> {
        // Read once per conversion, so ids stored afterwards take effect only on the next
        // repository emission.
        val readQuickCommandUniqueIds = QuickCommandReadStatusStore.getReadQuickCommandUniqueIds()

        // Device types must match exactly, case included. Survivors are ordered by timestamp,
        // largest first: timestamps 5, 9, 7 come out as 9, 7, 5.
        return repositoryDataList
            .map { repositoryData ->
                repositoryData.toQuickCommand(
                    readQuickCommandUniqueIds.contains(repositoryData.uniqueId))
            }
            .filter { quickCommand ->
                quickCommand.deviceType.deviceType == deviceType
            }
            .sortedByDescending { it.timestamp }
    }
}
