/*
 * Brings a local cache database of contacts in line with the device contact database, on one
 * background thread. syncCacheDb queues doSync on a single-thread executor. doSync stops unless a
 * Bluetooth connection exists. Otherwise it diffs the raw contact ids changed since the stored
 * timestamp against the cache, then saves the timestamp that updateCacheDb returns. When
 * isSamsungDevice is set, two speed-dial tables are diffed the same way. Each diff splits keys
 * into insert, update and delete sets that are handed to SaContactDbManager.
 */
package com.samsung.android.companionapps.contacts.sync

import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.contacts.ObserverManagerConsumer

object SaContactDbSyncManager {
    private const val TAG = "SaContactDbSyncManager"

    /** The cache database sync (also CapsuleAction's default kind). */
    @JvmStatic
    fun runSync(manager: SaContactDbSyncManager) = manager.doSync()

    /** The sync ended well (also CleanupAction's default kind). */
    @JvmStatic
    fun logSyncCompleted() {
        SaContactB2LogUtil.i(TAG, "cache db sync is completed")
    }
    /**
     * Cleared before each add, so it holds at most one sync subscription at a time.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * A single worker thread, so queued syncs run one after another and never overlap.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Read once, when the object is first initialised; later changes are not seen.
     */
    private val isSamsungDevice = SaContactB2Utils.isSamsungDevice()

    private fun getDeletedRawContactIds(rawContactIdFromSaContactDb: HashSet<String>): Set<String> {
        // Full id list of the contact db (timestamp 0L, not the incremental one); whatever the
        // cache holds beyond it counts as deleted. A null result throws at the !! below.
        val rawContactIdFromContactDb = SaContactDbManager.getInstance().getRawContactIdsFromContactDb(0L)
        val set = HashSet(rawContactIdFromSaContactDb)
        set.removeAll(rawContactIdFromContactDb!!)
        return set
    }

    private fun getDeletedSpeedDialData(contactDb: Map<Long, Long?>, saContactDb: Map<Long, Long?>): List<Long> {
        // Keys present only in the cache map; values are not compared.
        return saContactDb.filter { !contactDb.containsKey(it.key) }.map { it.key }
    }

    // Each value holds "/"-separated ids; returns the ids only present in the cache db.
    private fun getDeletedSpeedDialDataWithKeys(contactDb: Map<Long, String>, saContactDb: Map<Long, String>): HashSet<Long> {
        val saKeyList = ArrayList<Long>()
        for (data in saContactDb) {
            // A segment that is not a number throws NumberFormatException, which escapes doSync
            // and fails the whole sync.
            val keys = data.value.split("/").map { it.toLong() }
            saKeyList.addAll(keys)
        }
        val setSA = HashSet<Long>(saKeyList)

        val contactKeyList = ArrayList<Long>()
        for (data in contactDb) {
            val keys = data.value.split("/").map { it.toLong() }
            contactKeyList.addAll(keys)
        }
        // Ids are pooled across all entries, so an id that moved to another key is not deleted.
        // Example: cache {1:"5/6"} and contact {1:"5"} give {6}.
        setSA.removeAll(contactKeyList.toSet())

        return setSA
    }

    private fun getInsertedRawContactIds(rawContactId: Set<String>, saRawContactId: HashSet<String>): Set<String> {
        // Ids changed since the timestamp that the cache does not hold yet.
        val result = HashSet(rawContactId)
        result.removeAll(saRawContactId)
        return result
    }

    private fun getInsertedSpeedDialData(contactDb: Map<Long, Long?>, saContactDb: Map<Long, Long?>): Map<Long, Long?> {
        // Example: contact {1→10, 2→20} and cache {2→21, 3→30} give insert {1→10}, update {2→20}
        // and delete [3].
        return contactDb.filter { !saContactDb.containsKey(it.key) }
    }

    private fun getInsertedSpeedDialDataWithKeys(contactDb: Map<Long, String>, saContactDb: Map<Long, String>): Map<Long, String> {
        return contactDb.filter { !saContactDb.containsKey(it.key) }
    }

    private fun getUpdatedRawContactIds(rawContactId: Set<String>, saRawContactId: HashSet<String>): Set<String> {
        // Ids changed since the timestamp that the cache already holds.
        val result = HashSet(rawContactId)
        result.retainAll(saRawContactId)
        return result
    }

    private fun getUpdatedSpeedDialData(contactDb: Map<Long, Long?>, saContactDb: Map<Long, Long?>): Map<Long, Long?> {
        // Keys in both maps whose values differ; null counts as a value, so null against 7 is an
        // update.
        return contactDb.filter { saContactDb.containsKey(it.key) && it.value != saContactDb.get(it.key) }
    }

    private fun getUpdatedSpeedDialDataWithKeys(contactDb: Map<Long, String>, saContactDb: Map<Long, String>): Map<Long, String> {
        return contactDb.filter { saContactDb.containsKey(it.key) && it.value != saContactDb.get(it.key) }
    }

    private fun doSync() {
        SaContactB2LogUtil.i(TAG, "cache db sync begins")
        // Without a Bluetooth connection the run ends here and the stored timestamp stays
        // unchanged.
        if (!DataLayerUtil.hasAnyBTConnectionAwait()) {
            SaContactB2LogUtil.i(TAG, "no BT connection")
            return
        }
        val lastUpdatedTime = SaSkippedContactsUtil.getLastUpdateTimeInContactDb()
        SaContactB2LogUtil.secI(TAG, "lastUpdatedTime : $lastUpdatedTime")

        // The new timestamp is saved only after the insert, delete and update calls return. If any
        // of them throws, the old timestamp remains and the next run reads the same changes again.
        SaSkippedContactsUtil.setLastUpdatedTimeInContactDb(updateCacheDb(lastUpdatedTime))
        if (isSamsungDevice) {
            updateCacheDbForSpeedDial()
            updateCacheDbForSpeedDialKeyList()
        }

        SaContactB2LogUtil.i(TAG, "cache db sync ends")
    }

    fun syncCacheDb() {
        // Disposes the previous sync's subscription before the new one is added.
        compositeDisposable.clear()
        compositeDisposable.add(
            Completable.fromAction { runSync(this) }.subscribeOn(Schedulers.from(executor)).subscribe({
                logSyncCompleted()
            }, ObserverManagerConsumer(24, BixbyCallDispatcher(11)))
        )
    }

    private fun updateCacheDb(tsForCacheDb: Long): Long {
        // Passed as a mutable holder so the contact-db query can move it forward. The value read
        // back afterwards becomes the new stored timestamp, or stays equal to the input if the
        // query leaves it untouched.
        val tsForContactDb = AtomicLong(tsForCacheDb)
        val rawContactIdFromContactDb = SaContactDbManager.getInstance().getRawContactIdsFromContactDb(tsForContactDb)
        val rawContactIdFromSaContactDb = SaContactDbManager.getInstance().getRawContactIdsFromSaContactDb(0L)

        // Example: ids changed since the timestamp {1,2}, cache {2,3}, full contact db {1,2} give
        // update {2}, insert {1} and delete {3}.
        val updateSet = getUpdatedRawContactIds(rawContactIdFromContactDb!!, rawContactIdFromSaContactDb!!)
        SaContactB2LogUtil.secI(TAG, "cache db update count : " + updateSet.size)

        val insertSet = getInsertedRawContactIds(rawContactIdFromContactDb, rawContactIdFromSaContactDb)
        SaContactB2LogUtil.secI(TAG, "cache db insert count : " + insertSet.size)

        val deleteList = getDeletedRawContactIds(rawContactIdFromSaContactDb)
        SaContactB2LogUtil.secI(TAG, "cache db delete count : " + deleteList.size)

        SaContactDbManager.getInstance().processInsert(insertSet)
        SaContactDbManager.getInstance().processDelete(deleteList)
        SaContactDbManager.getInstance().processUpdate(updateSet)
        SaContactB2LogUtil.secI(TAG, "new lastUpdatedTime : " + tsForContactDb.get())
        return tsForContactDb.get()
    }

    private fun updateCacheDbForSpeedDial() {
        val speedDialDataOfContactDb = SaContactDbManager.getInstance().getSpeedDialDataFromContactDb()
        val speedDialDataOfSAContactDb = SaContactDbManager.getInstance().getSpeedDialDataFromSaContactDb(0L)
        // Nothing to diff when both sides are empty.
        if (speedDialDataOfContactDb.isEmpty() && speedDialDataOfSAContactDb.isEmpty()) {
            return
        }

        val insertSpeedDialData = getInsertedSpeedDialData(speedDialDataOfContactDb, speedDialDataOfSAContactDb!!)
        val updateSpeedDialData = getUpdatedSpeedDialData(speedDialDataOfContactDb, speedDialDataOfSAContactDb)
        val deleteSpeedDialData = getDeletedSpeedDialData(speedDialDataOfContactDb, speedDialDataOfSAContactDb)

        // Deletes run first, then inserts, then updates.
        SaContactDbManager.getInstance().deleteSpeedDialData(deleteSpeedDialData)
        SaContactDbManager.getInstance().insertSpeedDialData(insertSpeedDialData)
        SaContactDbManager.getInstance().updateSpeedDialData(updateSpeedDialData)
    }

    private fun updateCacheDbForSpeedDialKeyList() {
        val speedDialDataOfContactDb = SaContactDbManager.getInstance().getSpeedDialMultiKeyNumberDataFromContactDb()
        val speedDialDataOfSAContactDb = SaContactDbManager.getInstance().getSpeedDialMultiKeyNumberDataFromContactDb(0L)
        // Skips all work when both maps are empty.
        if (speedDialDataOfContactDb.isEmpty() && speedDialDataOfSAContactDb.isEmpty()) {
            return
        }

        val insertSpeedDialData = getInsertedSpeedDialDataWithKeys(speedDialDataOfContactDb, speedDialDataOfSAContactDb!!)
        val updateSpeedDialData = getUpdatedSpeedDialDataWithKeys(speedDialDataOfContactDb, speedDialDataOfSAContactDb)
        val deleteSpeedDialData = getDeletedSpeedDialDataWithKeys(speedDialDataOfContactDb, speedDialDataOfSAContactDb)

        // The removed ids are pooled from every "/"-separated value rather than taken per key.
        SaContactDbManager.getInstance().deleteSpeedDialKeyNumberListData(deleteSpeedDialData)
        SaContactDbManager.getInstance().updateSpeedDialKeyNumberListData(insertSpeedDialData)
        SaContactDbManager.getInstance().updateSpeedDialKeyNumberListData(updateSpeedDialData)
    }

    /** The cache db sync failed (BixbyCallDispatcher 11). */
    @JvmStatic
    fun onSyncError(t: Throwable): Any {
        // Logs only the message, not the stack trace; Unit is returned to fill the Any result.
        SaContactB2LogUtil.i(TAG, "sync error : " + t.message)
        return Unit
    }

    /** A sync result goes to its handler (ObserverManagerConsumer 24). */
    @JvmStatic
    fun applyConsumer(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
        // Hands the value straight to the function and discards its return value.
        function.invoke(value)
    }
}
