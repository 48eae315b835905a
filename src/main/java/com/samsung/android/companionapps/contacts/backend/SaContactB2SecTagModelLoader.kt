/*
 * Works out, for one node, which sec tags were added, changed or removed since the last saved
 * snapshot, and hands the result to a listener as a JSON object. initSecTagModelLoader and
 * secTagDataOnChange each queue a fetch on a one-thread executor through an RxJava Completable.
 * Both reach fetchTagData, which compares getAllSecTags against the tag ids stored for the node
 * and against the lastUpdateTime read from SnapshotManager. A fetch only stages the new ids and
 * timestamp; saveSnapshot commits them, and until it runs each later fetch reports the same
 * changes again. dispose clears pending subscriptions.
 */
package com.samsung.android.companionapps.contacts.backend

import android.content.Context
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2SecTagModel
import com.samsung.android.companionapps.contacts.sdk.SecTagSyncManager
import com.samsung.android.companionapps.contacts.sdk.datamodel.SecTagData
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.contacts.ObserverManagerConsumer

class SaContactB2SecTagModelLoader(private val nodeId: String, secTagModelBuilderListener: SecTagModelBuilderListener) {

    companion object {
        /** A sec tag change goes to its handler (ObserverManagerConsumer 19). */
        @JvmStatic
        fun acceptSecTagChange(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /** The initial fetch's result goes to its handler (ObserverManagerConsumer 20). */
        @JvmStatic
        fun acceptInitResult(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        private const val TAG = "SaContactB2SecTagModelLoader"

        /** The first sec tag fetch (SecTagModelLoaderRunnable 0). */
        @JvmStatic
        fun contentsObserverAction(loader: SaContactB2SecTagModelLoader) = loader.initAndFetchSecTags()

        /** The fetch after a sec tag change (SecTagModelLoaderRunnable 1 and any other value). */
        @JvmStatic
        fun reloadEventAction(loader: SaContactB2SecTagModelLoader) = loader.refreshSecTagData()

        /** The initial fetch ended well; nothing more to do. */
        @JvmStatic
        fun doNothingOnInit() {
            return
        }

        /** The initial fetch failed (BixbyCallDispatcher 7). */
        @JvmStatic
        fun onInitFetchError(throwable: Throwable): Any {
            SaContactB2LogUtil.e(TAG, "Error fetching data : $throwable")
            return Unit
        }

        /** A change fetch failed (BixbyCallDispatcher 8). */
        @JvmStatic
        fun onSecTagFetchError(throwable: Throwable): Any {
            SaContactB2LogUtil.e(TAG, "Error fetching data : $throwable")
            return Unit
        }

        /** A change fetch ended well; nothing more to do. */
        @JvmStatic
        fun doNothingOnChange() {
            return
        }
    }

    private val context: Context = ApplicationUtil.getAppContext()
    /**
     * Core size 0, maximum 1 and an unbounded queue: at most one thread exists, queued fetches run
     * one after another in submission order, and with zero keep-alive the thread ends once the
     * queue is empty.
     */
    private val executor: Executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
    /**
     * Holds the subscriptions of queued fetches so dispose can cancel them.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val secTagSyncManager: SecTagSyncManager = SecTagSyncManager(context)

    private val secTagModelBuilderListener: SecTagModelBuilderListener = secTagModelBuilderListener
    /**
     * Ids of the tags seen by the latest fetch; saveSnapshot stores this set as the node's applied
     * ids.
     */
    private val secTagIdsSet: MutableSet<String> = mutableSetOf()
    /**
     * Committed timestamp: a known tag counts as updated only if its timestamp is strictly greater
     * than this.
     */
    private var lastUpdateTime: Long = 0L
    /**
     * Staged by fetchTagData and copied into lastUpdateTime only by saveSnapshot.
     */
    private var tempLastUpdateTime: Long = 0L

    init {
        SaContactB2LogUtil.i(TAG, "SaContactB2SecTagModelLoader Constructor")
        // Loads the stored timestamp before any fetch can be queued.
        initParams()
    }

    interface SecTagModelBuilderListener {
        fun onSecTagModelLoadComplete(jsonObject: JSONObject?)
    }

    private fun createJsonForInsert(insertSecTags: List<SecTagData>): JSONArray {

        val insertSecTagArray = JSONArray()

        for (tagData in insertSecTags) {
            // Each tag becomes one SaContactB2SecTagModel JSON object; update entries below use
            // the same shape.
            insertSecTagArray.put(SaContactB2SecTagModel(tagData.id,
                tagData.number,
                tagData.normalizedNumber,
                tagData.e164Number,
                tagData.memo,
                tagData.countryIso,
                tagData.postDialDigits,
                tagData.lastUpdatedTimestamp).toJson())
        }
        return insertSecTagArray
    }

    private fun createJsonForUpdate(updateSecTags: List<SecTagData>): JSONArray {
        val updateSecTagArray = JSONArray()

        for (tagData in updateSecTags) {
            updateSecTagArray.put(SaContactB2SecTagModel(tagData.id,
                tagData.number,
                tagData.normalizedNumber,
                tagData.e164Number,
                tagData.memo,
                tagData.countryIso,
                tagData.postDialDigits,
                tagData.lastUpdatedTimestamp).toJson())
        }
        return updateSecTagArray
    }

    private fun createJsonForDelete(deleteSecTagIds: List<String>): JSONArray {
        val deleteSecTagArray = JSONArray()

        for (tagId in deleteSecTagIds) {
            // Deleted tags are sent as bare id strings, not full objects.
            deleteSecTagArray.put(tagId)
        }
        return deleteSecTagArray
    }

    private fun createJsonToSend(insertSecTags: List<SecTagData>, updateSecTags: List<SecTagData>, deleteSecTagIds: List<String>): JSONObject {
        SaContactB2LogUtil.i(TAG, "TagInsert Size: ${insertSecTags.size}, TagUpdate Size: ${updateSecTags.size}, TagDelete Size: ${deleteSecTagIds.size}")

        val secTagDataObject = JSONObject()

        // Only non-empty lists get a key; with all three empty no key is added, and the caller
        // still passes this empty object, not null, to the listener.
        if (!insertSecTags.isEmpty() || !updateSecTags.isEmpty() || !deleteSecTagIds.isEmpty()) {
            if (!insertSecTags.isEmpty()) {
                secTagDataObject.put("insert", createJsonForInsert(insertSecTags))
            }
            if (!updateSecTags.isEmpty()) {
                secTagDataObject.put("update", createJsonForUpdate(updateSecTags))
            }
            if (!deleteSecTagIds.isEmpty()) {
                secTagDataObject.put("delete", createJsonForDelete(deleteSecTagIds))
            }
        }
        return secTagDataObject
    }

    private fun fetchTagData() {
        SaContactB2LogUtil.i(TAG, "fetchTagData()")
        val secTagDataList: List<SecTagData>
        val insertSecTags: MutableList<SecTagData> = mutableListOf<SecTagData>()
        val updateSecTags: MutableList<SecTagData> = mutableListOf<SecTagData>()
        val deleteSecTagIds: MutableList<String> = mutableListOf<String>()

        secTagDataList = secTagSyncManager.getAllSecTags()
        // Ids already applied for this node, as last stored by saveSnapshot.
        val appliedSecTagIds = SaSkippedContactsUtil.getSecTagIdList(nodeId)

        if (secTagDataList.isNotEmpty())
            // Takes the timestamp of the first tag returned; with no tags the previously staged
            // value stays.
            tempLastUpdateTime = secTagDataList[0].lastUpdatedTimestamp

        // Example: lastUpdateTime 100, applied ids {a, b}, current tags a at 150 and c at 90. c is
        // an insert whatever its timestamp, a is an update because 150 > 100, and b goes to the
        // delete list below.
        for (tagData in secTagDataList) {
            if (!appliedSecTagIds.contains(tagData.id)) {
                insertSecTags.add(tagData)
                continue
            }
            if (tagData.lastUpdatedTimestamp > lastUpdateTime &&
                appliedSecTagIds.contains(tagData.id)
            ) {
                updateSecTags.add(tagData)
            }
        }

        // An applied id is deleted when no current tag has it; each check scans the whole current
        // list.
        for (tagId in appliedSecTagIds) {
            if (!secTagDataList.stream().anyMatch { item -> item.id == tagId }) {
                deleteSecTagIds.add(tagId)
            }
        }

        // Rebuilt from scratch so saveSnapshot persists exactly the current tag ids, dropping
        // deleted ones.
        secTagIdsSet.clear()
        for (tagData in secTagDataList) {
            secTagIdsSet.add(tagData.id)
        }

        val jsonData: JSONObject = createJsonToSend(insertSecTags, updateSecTags, deleteSecTagIds)
        // Called on the executor thread, so the listener runs off the caller's thread.
        secTagModelBuilderListener.onSecTagModelLoadComplete(jsonData)
    }

    private fun initParams() {
        SaContactB2LogUtil.i(TAG, "initParams")
        secTagIdsSet.clear()
        // A new SnapshotManager reads the node's stored sec tag timestamp, which is 0 when the
        // node has no row yet.
        lastUpdateTime = SnapshotManager().getSecTagLastUpdatedTime(nodeId)
        SaContactB2LogUtil.i(TAG, "initParams - Last Update Time: ${lastUpdateTime}")
    }

    /**
     * clear disposes every queued subscription but leaves the container usable, so fetches can be
     * queued again afterwards; the executor is kept.
     */
    fun dispose() = compositeDisposable.clear()

    fun initSecTagModelLoader() {
        SaContactB2LogUtil.i(TAG, "initSecTagModelLoader")
        // The action runs on the executor, not the caller's thread; a thrown error goes to the
        // ObserverManagerConsumer instead of the caller.
        val disposable: Disposable = Completable.fromAction { contentsObserverAction(this) }
            .subscribeOn(Schedulers.from(executor))
            .subscribe( { doNothingOnInit() },
                        ObserverManagerConsumer(20, BixbyCallDispatcher(7)))
        compositeDisposable.add(disposable)
    }

    private fun initAndFetchSecTags() {
        // Rereads the stored timestamp so the first fetch compares against the persisted snapshot
        // rather than the in-memory value.
        initParams()
        fetchTagData()
    }


    fun saveSnapshot() {
        try {
            // The in-memory timestamp is advanced before either write, so it stays advanced even
            // when a write throws and the exception is only logged.
            lastUpdateTime = tempLastUpdateTime
            SaSkippedContactsUtil.setSecTagIdList(nodeId, secTagIdsSet)

            SnapshotManager().saveSecTagSnapshot(nodeId, lastUpdateTime)

            SaContactB2LogUtil.i(TAG, "Save snapshot: $nodeId, $lastUpdateTime")
        } catch (e: Exception) {
            SaContactB2LogUtil.e(TAG, "Exception at setSharedPreference: ${e.message}")
        }
    }

    fun secTagDataOnChange() {
        SaContactB2LogUtil.i(TAG, "secTagDataOnChange")
        val disposable: Disposable = Completable.fromAction { reloadEventAction(this) }
            .subscribeOn(Schedulers.from(executor))
            .subscribe( { doNothingOnChange() },
                        ObserverManagerConsumer(19, BixbyCallDispatcher(8)))
        compositeDisposable.add(disposable)
    }

    private fun refreshSecTagData() {
        // Uses the in-memory lastUpdateTime as last committed by saveSnapshot, without rereading
        // storage.
        fetchTagData()
    }
}
