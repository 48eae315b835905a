/*
 * Serves a user's capsule preferences and preference proposals by pairing a local DAO stream with
 * a server request and passing both to MergeUtils.getMergedObservable. Server lists are unwrapped
 * from ResponseCommon and written through the DAOs in doOnSuccess, ahead of the Single's own
 * downstream. The preference path also keeps a fetch time in Throttle under
 * "v_preference"/"getUserCapsulePreference", which the code both writes and resets. State changes
 * go to the server first and reach the local tables only after the Completable completes. Deletes
 * run on the disk IO executor, and SQLiteFullException from those writes is logged rather than
 * rethrown.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference

import android.content.Context
import android.database.sqlite.SQLiteFullException
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.common.network.config.Throttle
import com.samsung.android.bixby.companion.repository.common.network.query.ParamForPrefState
import com.samsung.android.bixby.companion.repository.common.network.query.ParamForProposal
import com.samsung.android.bixby.companion.repository.common.utils.MergeUtils
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon
import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.PreferenceDao
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.ProposalPreferenceDao
import com.samsung.android.bixby.companion.repository.companionrepository.preference.remote.PreferenceService
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.Preference
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.PreferenceList
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.PreferenceProposalRequestBody
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.PreferenceRequestBody
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreferenceList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The context is used only to build ParamForProposal, and the executor only for the two delete
 * methods.
 */
class PreferenceRepository(
    private val executor: ThreadExecutors,
    private val preferenceDao: PreferenceDao,
    private val proposalPreferenceDao: ProposalPreferenceDao,
    private val context: Context
) : IPreferenceDataSource {
    /**
     * First, get preference list from database via @Dao.
     * Second, check the validity of the preference list.
     *      if it is not valid, request new value from the
     *      server by using preference service
     * Last, wrap the database and response of the preference
     * service to observable.
     */
    override fun getUserCapsulePreference(isForced: Boolean, capsuleId: String): Observable<List<Preference>> {
        // get preference from db and check whether it should be reloaded from the server
        val cap = getUserCapsulePreferenceObservableFromDb(capsuleId)
        // Both sources are built on every call; which of them is subscribed, and when, is decided
        // by MergeUtils.
        val sdp = getUserCapsulePreferenceSingleFromServer(capsuleId)
        // The same name and key are written by onUserCapsulePreferenceLoaded and reset by
        // mapPreferenceItems, so all three must change together.
        val condition = Throttle.shouldFetchFromServer(
            "v_preference",
            "getUserCapsulePreference",
            isForced
        )

        return MergeUtils.getMergedObservable(cap, sdp, condition)
    }

    override fun getPreferenceProposalList(isForced: Boolean, capsuleId: String?): Observable<List<ProposalPreference>> {
        val opdb = getPreferenceProposalsObservableFromDb(capsuleId)
        val sdp = getPreferenceProposalsSingleFromServer(capsuleId)
        // Unlike the preference path, isForced is passed on directly, with no Throttle check and
        // no fetch time recorded on success.
        return MergeUtils.getMergedObservable(opdb, sdp, isForced)
    }

    private fun getPreferenceProposalsObservableFromDb(capsuleId: String?): Observable<List<ProposalPreference>> {
        // A null or empty capsuleId selects every stored proposal; any other value filters by that
        // capsule.
        return if (capsuleId.isNullOrEmpty()) {
            proposalPreferenceDao.loadProposalsAll()
        } else {
            proposalPreferenceDao.getProposalByCapsuleId(capsuleId)
        }
    }

    companion object {
        // The server answers' and disk work's steps under the names DialogClickListener and
        // ActivityTaskRunnable call them by.
        /** The capsule's preferences arrived: each is tagged with the capsule and stored. */
        @JvmStatic
        fun onUserCapsulePreferenceLoaded(repository: PreferenceRepository, capsuleId: String, preferences: List<Preference>): Any {
            // Set the capsuleId on each preference for later use
            preferences.forEach {
                // This mutates the received objects in place, so the tagged instances are also the
                // ones the Single emits downstream.
                it.capsuleId = capsuleId
            }
            // The DAO write comes before writeFetchedTime, so if it throws, no fetch time is
            // recorded and the exception becomes an error of the server Single.
            repository.preferenceDao.updateWithNewPreferenceList(preferences)
            Throttle.writeFetchedTime(
                "v_preference",
                "getUserCapsulePreference")
            // Unit is returned as Any to fit the untyped callback shape the bridges below use.
            return Unit
        }

        // A fetch finished: its time is written under the preference name and key given.
        @JvmStatic
        fun onUserCapsulePreferenceFetchCompleted(repository: PreferenceRepository, prefName: String, key: String) {
            Throttle.writeFetchedTime(prefName, key)
        }

        @JvmStatic
        fun onPreferenceProposalListFetchCompleted(repository: PreferenceRepository, prefName: String, key: String) {
            Throttle.writeFetchedTime(prefName, key)
        }

        @JvmStatic
        fun onPreferenceProposalListLoaded(repository: PreferenceRepository, capsuleId: String?, proposals: List<ProposalPreference>): Any {
            // capsuleId is passed unchanged, so a request for all capsules stores with null; there
            // is no SQLiteFullException catch and no Throttle write here.
            repository.proposalPreferenceDao.updateWithNewProposalPreferenceList(proposals, capsuleId)
            return Unit
        }

        /** SQLiteFullException is only logged. */
        @JvmStatic
        fun deleteAllPreferences(repository: PreferenceRepository) {
            // Only SQLiteFullException is caught; any other exception escapes to the disk IO
            // thread.
            try {
                repository.preferenceDao.deletePreferenceAll()
            } catch (e: SQLiteFullException) {
                // A null exception message is logged as an empty string.
                Logger.e(TAG, e.message ?: "")
            }
        }

        @JvmStatic
        fun deleteAllProposals(repository: PreferenceRepository) {
            try {
                // Same handling as deleteAllPreferences, applied to the proposal table.
                repository.proposalPreferenceDao.deleteProposalAll()
            } catch (e: SQLiteFullException) {
                Logger.e(TAG, e.message ?: "")
            }
        }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun acceptWithListFunction(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun forwardToListFunction(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptWithDispatcher(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /**
         * Unlike the three bridges above, which drop the result, this one and the ones below
         * return what the function gives back.
         */
        @JvmStatic
        fun onPreferenceProposalListFetched(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onUserCapsulePreferenceFetched(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toPreferenceList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun toProposalList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        private const val TAG = "PreferenceRepository"

        /** The stored preferences read (FunctionDispatcher 7): an empty result invalidates the last fetch so the server is asked again. */
        @JvmStatic
        fun mapPreferenceItems(list: List<*>): Any {
            // Runs in doOnNext, so every empty emission of the stored preferences clears the time
            // again, while a non-empty one leaves it as it was.
            if (list.isEmpty()) {
                Throttle.resetFetchedTime("v_preference", "getUserCapsulePreference")
            }
            // Returns Unit so it fits the same callback shape as the other steps.
            return Unit
        }

        /** The preference list that a capsule preference response carries. */
        @JvmStatic
        fun unwrapPreferenceResponse(response: ResponseCommon<*>): PreferenceList = response.detail as PreferenceList

        /**
         * The casts in the unwrap methods throw when detail is null or of another type, and inside
         * the server chain's map that becomes an error of the Single, not an empty list.
         */
        @JvmStatic
        fun toPreferences(list: PreferenceList): List<Preference> = list.preferenceList

        /** The proposal list that a preference proposal response carries. */
        @JvmStatic
        fun unwrapProposalResponse(response: ResponseCommon<*>): ProposalPreferenceList =
            response.detail as ProposalPreferenceList

        @JvmStatic
        fun toProposalPreferences(list: ProposalPreferenceList): List<ProposalPreference> = list.preferenceProposalList
    }

    override fun updateUserProposalCompletable(capsuleId: String, id: String, state: String): Completable {
        // ParamForProposal supplies the request context; the body's arguments are positional, so
        // their order must match PreferenceProposalRequestBody.
        val paramForProposal = ParamForProposal(context, capsuleId)
        val body = PreferenceProposalRequestBody(
            capsuleId,
            paramForProposal.conversationId,
            paramForProposal.isHandsFree,
            id,
            paramForProposal.location,
            paramForProposal.requestId,
            paramForProposal.isScreenLocked,
            state,
            paramForProposal.timeZone,
            paramForProposal.viewportId
        )
        // The local row is changed only after the server call completes, so a server error leaves
        // the stored state as it was.
        return getPreferenceService().updateUserProposalCompletable(body)
            .doOnComplete {
                // A full database is only logged, so the Completable still completes even though
                // the local state then differs from the server's.
                try {
                    proposalPreferenceDao.updateProposalPreference(id, state)
                } catch (e: SQLiteFullException) {
                    Logger.e(TAG, e.message ?: "")
                }
            }
    }

    override fun updatePreferenceCompletable(capsuleId: String, id: String, state: String): Completable {
        // Unlike the proposal update, no context is needed; id and state in the body are read back
        // from prefState rather than from the arguments.
        val prefState = ParamForPrefState(capsuleId, id, state)
        val body = PreferenceRequestBody(
            capsuleId,
            prefState.conversationId,
            prefState.id,
            prefState.state)
        return getPreferenceService().updatePreferenceCompletable(body)
            .doOnComplete {
                try {
                    // Same ordering as updateUserProposalCompletable: the server first, then the
                    // local preference row, with a full database only logged.
                    preferenceDao.updatePreference(id, state)
                } catch (e: SQLiteFullException) {
                    Logger.e(TAG, e.message ?: "")
                }
            }
    }

    private fun getPreferenceService(): PreferenceService {
        // The service is read from CompanionServiceMgr on each call instead of being held by the
        // repository.
        return CompanionServiceMgr.preferenceService
    }

    /* Preference only for given capsule */
    private fun getUserCapsulePreferenceObservableFromDb(capsuleId: String): Observable<List<Preference>> {
        // Each emission from the database is passed through mapPreferenceItems before it reaches
        // MergeUtils.
        return preferenceDao.getPreferenceByCapsuleId(capsuleId).doOnNext { mapPreferenceItems(it) }
    }

    private fun getUserCapsulePreferenceSingleFromServer(capsuleId: String): Single<List<Preference>> {
        // Of the built parameters, only conversationId and revision are sent with this request.
        val paramForProposal = ParamForProposal(context, capsuleId)

        return getPreferenceService()
            .getUserCapsulePreference(
                capsuleId,
                paramForProposal.conversationId,
                paramForProposal.revision
            ).map { unwrapPreferenceResponse(it) }
            .map { toPreferences(it) }
            .doOnSuccess { preferences -> onUserCapsulePreferenceLoaded(this, capsuleId, preferences) }
    }

    /* Preference Proposals that include more capsules */
    private fun getPreferenceProposalsSingleFromServer(capsuleId: String?): Single<List<ProposalPreference>> {
        // A null capsuleId becomes "" for the request parameters, while the nullable original goes
        // to onPreferenceProposalListLoaded; with null, the request uses "" but the DAO receives
        // null.
        val paramForProposal = ParamForProposal(context, capsuleId ?: "")
        return getPreferenceService()
            .getPreferenceProposalList(
                paramForProposal.location,
                paramForProposal.canTypeId,
                paramForProposal.conversationId,
                paramForProposal.requestId,
                paramForProposal.timeZone,
                paramForProposal.viewportId,
                paramForProposal.isHandsFree,
                paramForProposal.isScreenLocked,
                paramForProposal.capsuleId,
                paramForProposal.revision
            ).map { unwrapProposalResponse(it) }
            .map { toProposalPreferences(it) }
            .doOnSuccess { onPreferenceProposalListLoaded(this, capsuleId, it) }

    }

    override fun deletePreferenceAll() {
        // Fire-and-forget: the method returns before the delete runs, and the caller gets no
        // completion or error signal.
        executor.diskIO().execute { deleteAllPreferences(this) }
    }

    override fun deleteProposalAll() {
        // Runs on the same disk IO executor and with the same logging as deletePreferenceAll, but
        // against the proposal table.
        executor.diskIO().execute { deleteAllProposals(this) }
    }


}
