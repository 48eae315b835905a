/*
 * Keeps a node's copy of the phone's call logs in step with the phone. It diffs the current logs
 * against a saved snapshot and hands insert, update and delete JSON, or an encrypted file of rows,
 * to a listener. Each public load method queues its work on one single-thread executor, so loads
 * run one after another and share plain fields without locks: the id-to-cached-name map, the three
 * id sets, lastUpdatedTime and the pending JSON object. initParams seeds that state from persisted
 * values. loadDataInternal classifies the changes and builds and hands off the JSON, and
 * saveSnapshot persists the ids and time for the next instance.
 */
package com.samsung.android.companionapps.contacts.backend

import android.content.Context
import android.telephony.TelephonyManager

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2LogRowModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2LogsTableBuilderModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2MetaDataBuilderModel
import com.samsung.android.companionapps.contacts.sdk.LogsSyncManager
import com.samsung.android.companionapps.contacts.sdk.SaContactSecurityManager
import com.samsung.android.companionapps.contacts.sdk.datamodel.CallLog
import com.samsung.android.companionapps.contacts.sdk.datamodel.SimpleCallLog
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2ContactFile
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaContactVersionFeatureManager
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher

class SaContactB2LogsModelLoader(
    private val nodeId: String,
    private val listener: LogsModelBuilderListener,
    private val sendFilePath: String
) {
    private var lastUpdatedTime: Long = 0L
    private var isMultiSimDevice = false
    private var isConnected = false

    private val context: Context by lazy { getAppContext() }
    private val isSamsungDevice: Boolean by lazy { checkSamsungDevice() }

    private val logsSyncManager: LogsSyncManager by lazy {
        LogsSyncManager(context, isSamsungDevice)
    }

    /**
     * Core size 0, maximum 1 and an unbounded queue give at most one worker thread, so tasks from
     * the four public load methods run strictly in submission order and never overlap on the
     * shared fields.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
    private val compositeDisposable = CompositeDisposable()

    /**
     * Linked sets drop duplicate ids and keep first-seen order, which is the order the ids are
     * queried and sent in.
     */
    private val idsToInsert = LinkedHashSet<String>()
    private val idsToUpdate = LinkedHashSet<String>()
    private val idsToDelete = LinkedHashSet<String>()

    /**
     * Null right after a send; prepareModelForType creates a fresh object before it adds a change
     * type.
     */
    private var jsonObjectToSend: JSONObject? = JSONObject()
    /**
     * -1 marks a limit not yet read; the load paths call loadMaxCount again while either limit is
     * still -1.
     */
    private var maxCallLogLimit: Int = -1
    private var maxMessageLogLimit: Int = -1
    /**
     * Holds every call log id the node is believed to have, with its cached name as last sent; ids
     * restored from the snapshot start with an empty name.
     */
    private var idToCachedNameMap: HashMap<String, String> = HashMap()

    /**
     * Runs after the property initializers above it, so the id sets, the JSON field and the lazy
     * context and device check already exist when initParams touches them.
     */
    init {
        initParams()
        loadMaxCount()
    }

    fun loadAllCallLogIds() {
        SaContactB2LogUtil.i(TAG, "loadAllCallLogIds")
        val disposable = Completable.fromAction { loadCallLogsAction(this) }
            .subscribeOn(Schedulers.from(executor))
            .subscribe()

        compositeDisposable.add(disposable)
    }

    fun initLoader() {
        SaContactB2LogUtil.i(TAG, "initLoader")
        val disposable = Completable.fromAction { goodLockModeVisibilityAction(this) }
            .subscribeOn(Schedulers.from(executor))
            .subscribe()

        compositeDisposable.add(disposable)
    }

    fun loadData() {
        SaContactB2LogUtil.i(TAG, "loadData")
        val disposable = Completable.fromAction { reloadAction(this) }
            .subscribeOn(Schedulers.from(executor))
            .subscribe()

        compositeDisposable.add(disposable)
    }

    fun loadDataFromCallLogIds(callLogIds: String) {
        SaContactB2LogUtil.i(TAG, "loadDataFromCallLogIds")
        val disposable = Completable.fromAction { loadDataFromCallLogIdsInternal(callLogIds) }
            .subscribeOn(Schedulers.from(executor))
            .subscribe()

        compositeDisposable.add(disposable)
    }

    private fun initParams() {
        SaContactB2LogUtil.i(TAG, "initParams")
        isMultiSimDevice = isMultiSimDevice()
        SaContactB2LogUtil.i(TAG, "isMultiSimDevice: $isMultiSimDevice")

        idsToInsert.clear()
        idsToUpdate.clear()
        idsToDelete.clear()
        jsonObjectToSend = JSONObject()

        val snapshotManager = SnapshotManager()
        lastUpdatedTime = snapshotManager.getCallLogLastUpdatedTime(nodeId)
        // A zero time means no snapshot was stored, so the time is taken from
        // SaSkippedContactsUtil and saved as the snapshot.
        if (lastUpdatedTime == 0L) {
            lastUpdatedTime = SaSkippedContactsUtil.getLastUpdatedTimeCallLogs(nodeId)
            snapshotManager.saveCallLogSnapshot(nodeId, lastUpdatedTime)
        }
        SaContactB2LogUtil.i(TAG, "lastUpdatedTime: $lastUpdatedTime")
        val callIdList = SaSkippedContactsUtil.getLogIdList(nodeId)
        // Names are not persisted, so each saved id maps to "". Example: saved ids [7, 9] give
        // {7="", 9=""}, and a later handleUpdateType marks any of them whose current name is
        // non-empty as updated. toMutableMap yields a LinkedHashMap, which is a HashMap, so the
        // cast holds.
        idToCachedNameMap = callIdList.associateWith { "" }.toMutableMap() as HashMap<String, String>
    }

    private fun loadMaxCount() {
        maxCallLogLimit = SaContactVersionFeatureManager.getCallMaxCount(nodeId)
        maxMessageLogLimit = SaContactVersionFeatureManager.getMessageMaxCount(nodeId)
    }

    private fun loadAllCallLogIdsInternal() {
        SaContactB2LogUtil.i(TAG, "loadAllCallLogIdsInternal")
        if (!DataLayerUtil.hasConnection(context, nodeId)) return
        // Retries reading the limits in case the constructor's read left either at -1.
        if (maxCallLogLimit == -1 || maxMessageLogLimit == -1) {
            loadMaxCount()
        }
        try {
            @Suppress("UNCHECKED_CAST")
            val idString = logsSyncManager.getAllCallLogIds(maxCallLogLimit)
                .joinToString(transform = BixbyCallDispatcher(6) as (String) -> CharSequence)
            // The prefix names the response, and the joined ids follow the colon.
            val data = "$RES_GET_ALL_CALL_LOG_IDS:$idString"
            val hashData = data.hashCode()
            val hashPreviousData = SaSkippedContactsUtil.getAllLogJsonHash(nodeId)

            // The String hash of the whole message is compared with the last stored one, so an
            // unchanged id list is not sent again.
            if (hashData == hashPreviousData) {
                return
            }
            SaContactB2LogUtil.secI(TAG, data)

            // The new hash is stored only inside the callback given to sendMessage, so if that
            // callback never runs, the next call sends the same list again.
            DataLayerUtil.sendMessage(context, nodeId, data, true) {
                SaSkippedContactsUtil.setAllLogJsonHash(nodeId, hashData)
                SaContactB2LogUtil.i(TAG, "send message successfully")
            }
        } catch (e: Exception) {
            SaContactB2LogUtil.w(TAG, "exception is occurred! $e")
        }
    }

    private fun loadDataFromCallLogIdsInternal(callLogIds: String) {
        SaContactB2LogUtil.i(TAG, "loadDataFromCallLogIdsInternal: $callLogIds")
        if (!DataLayerUtil.hasConnection(context, nodeId)) return

        try {
            val callLogListModel = JSONArray()
            val callLogList = logsSyncManager.getCallLogListById(callLogIds)
            for (callLog in callLogList) {
                val callLogRowModel = createCallLogRowModel(callLog)
                // Records the name being sent, so a later handleUpdateType compares against what
                // the node now holds.
                idToCachedNameMap[callLog.id] = callLog.cachedName ?: ""
                try {
                    // A row that fails to convert is logged and skipped; the rest of the list is
                    // still sent.
                    callLogListModel.put(callLogRowModel.toJson())
                } catch (e: JSONException) {
                    SaContactB2LogUtil.e(TAG, "json exception is occurred in for loop! $e")
                }
            }
            SaContactB2LogUtil.i(TAG, "load data from call log ids, count: ${callLogList.size}, $lastUpdatedTime")
            sendFile(callLogListModel)
        } catch (e: JSONException) {
            LogHelper.logJsonException("json exception is occurred! ", e, TAG)
        }
    }

    /**
     * The rows go under a "REQUEST" key beside the meta data, are encoded as UTF-8 and are passed
     * through encryptData with the support flag. They are then written to sendFilePath, and only
     * the file's path goes to the listener.
     */
    private fun sendFile(callLogRowModelList: JSONArray) {
        val builderModel = SaContactB2LogsTableBuilderModel(callLogRowModelList, TABLE_LOGS)

        val dataModelJson = JSONObject()
        dataModelJson.put("REQUEST", builderModel.toJson())
        val metaDataModel = SaContactB2MetaDataBuilderModel(1, 1, 1)
        dataModelJson.put("meta_data", metaDataModel.toJson())

        val isEncryptionSupported = SaContactSecurityManager.isEncryptionSupported
        val isCompressionRequired = SaContactSecurityManager.isCompressionRequired

        val byteEncrypted: ByteArray? = SaContactSecurityManager.encryptData(
            dataModelJson.toString().toByteArray(StandardCharsets.UTF_8),
            isEncryptionSupported
        )

        val file = SaContactB2ContactFile(byteEncrypted, true, isCompressionRequired, this.sendFilePath)

        // The connection is checked again after the file is written, since writing and encrypting
        // can take time; no path reaches the listener if either step fails.
        if (file.makeFile(sendFilePath) && DataLayerUtil.hasConnection(context, nodeId)) {
            listener.sendLogsFile(file.getPath())
            SaContactB2LogUtil.i(TAG, "send call log file for data from call log ids")
        } else {
            SaContactB2LogUtil.e(TAG, "file creation error or has no connection!")
        }
    }

    private fun loadDataInternal(isFirstTimeSnapshot: Boolean) {
        SaContactB2LogUtil.i(TAG, "loadDataInternal: $isFirstTimeSnapshot")
        if (maxCallLogLimit == -1 || maxMessageLogLimit == -1) {
            loadMaxCount()
        }

        val callLogList = logsSyncManager.getUpdatedCallLogs(
            isFirstTimeSnapshot, lastUpdatedTime, maxCallLogLimit
        )

        SaContactB2LogUtil.i(TAG, "size: ${callLogList.size}, time: $lastUpdatedTime")

        val allCallLogs = logsSyncManager.getAllCallLogs(maxCallLogLimit)

        // Example: no updated logs but 50 logs on the phone leads to a diff for deletions and name
        // changes. No logs at all leads to a delete of every known id. Any updated logs are
        // classified as inserts or updates only, and deletions wait for a pass with no updates.
        if (callLogList.isEmpty()) {
            if (allCallLogs.isNotEmpty()) {
                handleDeleteType(allCallLogs)
                handleUpdateType(allCallLogs)
            } else {
                handleDeleteType(emptyList())
            }
        } else {
            handleInsertType(callLogList)
        }

        // Runs after the classification so that ids the node is missing, up to the phone's current
        // list size, are added as inserts.
        fillCallLogsToMaxCount(allCallLogs)
        handleDbJsonSend()
        if (isSamsungDevice) {
            listener.sendResponseNotification()
        }

        // Zero is the value initParams reads as "no snapshot", so it is replaced by 1 and saved to
        // keep the next start from falling back again.
        if (isFirstTimeSnapshot && lastUpdatedTime == 0L) {
            lastUpdatedTime = 1L
            SnapshotManager().saveCallLogSnapshot(nodeId, lastUpdatedTime)
            SaContactB2LogUtil.i(
                TAG,
                "nothing is loaded at first time! $nodeId, ${lastUpdatedTime}"
            )
        }
    }

    private fun createIdToCachedNameMap(callLogList: List<SimpleCallLog>): Map<String, String> {
        // A null cached name becomes "", matching the default used in idToCachedNameMap, so a
        // missing name compares equal to an empty one.
        return callLogList.associate { it.id to it.cachedName.orEmpty() }
    }

    private fun handleInsertType(updatedCallLogList: List<SimpleCallLog>) {
        SaContactB2LogUtil.i(TAG, "handleInsertType")

        if (updatedCallLogList.isEmpty()) {
            return
        }

        for (newCallLog in updatedCallLogList) {
            val keyGenerated = newCallLog.id
            val newCachedName: String = newCallLog.cachedName ?: ""
            // An id already in the map was sent before, so it becomes an update; a new id becomes
            // an insert.
            if (idToCachedNameMap.containsKey(keyGenerated)) {
                // UPDATE
                idsToUpdate.add(keyGenerated)
            } else {
                // INSERT
                idsToInsert.add(keyGenerated)
            }
            idToCachedNameMap[keyGenerated] = newCachedName
        }
        // The time is taken from the first entry of the list as LogsSyncManager returned it.
        lastUpdatedTime = updatedCallLogList[0].date
    }

    /**
     * Every known id that is absent from the phone's current list moves to the delete set and
     * leaves the map. Example: map {1, 2, 3} and current logs {1, 3} give delete set {2} and map
     * {1, 3}.
     */
    private fun handleDeleteType(allCallLogList: List<SimpleCallLog>) {
        SaContactB2LogUtil.i(TAG, "handleDeleteType")
        val latestCallLogIds: Map<String, String> = createIdToCachedNameMap(allCallLogList)
        val iterator = idToCachedNameMap.keys.iterator()

        while (iterator.hasNext()) {
            val keyGenerated = iterator.next()
            if (isDeletedCallLog(latestCallLogIds, keyGenerated)) {
                // An id already pending deletion is left as is; otherwise any pending insert or
                // update for it is dropped so that the id is sent only as a delete.
                if (!idsToDelete.contains(keyGenerated)) {
                    idsToInsert.remove(keyGenerated)
                    idsToUpdate.remove(keyGenerated)
                    idsToDelete.add(keyGenerated)
                }
                // Removal goes through the iterator, since removing from the map directly during
                // iteration would throw ConcurrentModificationException.
                iterator.remove()
            }
        }

        lastUpdatedTime = System.currentTimeMillis()
    }

    /**
     * Builds one "?" placeholder per item for bound arguments. Example: ("_id", 3) adds "?, "
     * while --counter gives 2 and 1, then closes with "?)", giving "_id IN (?, ?, ?)"; a count of
     * 1 gives "_id IN (?)".
     */
    private fun createInQuerySelection(columnName: String, itemCount: Int): String {
        var tagUriStatement = "$columnName IN ("
        var counter = itemCount
        while (--counter > 0) {
            tagUriStatement += "?, "
        }

        tagUriStatement += "?)"
        return tagUriStatement
    }

    private fun handleUpdateType(allCallLogList: List<SimpleCallLog>) {
        SaContactB2LogUtil.i(TAG, "handleUpdateType")

        if (allCallLogList.isEmpty()) {
            return
        }

        val latestCallLogIds: Map<String, String> = createIdToCachedNameMap(allCallLogList)

        // Replacing the value of an existing key is not a structural change to a HashMap, so
        // writing into the map while walking its keys does not throw.
        for (callLogId in idToCachedNameMap.keys) {
            // After handleDeleteType every known id is in the latest list, so the "" fallback only
            // applies when this method runs without it.
            val latestCachedName = latestCallLogIds[callLogId] ?: ""
            if (latestCachedName != idToCachedNameMap[callLogId]) {
                // UPDATE
                SaContactB2LogUtil.i(TAG, "make to update call log: $callLogId")
                idToCachedNameMap[callLogId] = latestCachedName
                idsToUpdate.add(callLogId)
            }
        }
        // As in handleInsertType, the time comes from the first entry of the returned list.
        lastUpdatedTime = allCallLogList[0].date
    }

    private fun isDeletedCallLog(callLogIdMap: Map<String, String>, callLogId: String): Boolean {
        return callLogIdMap.containsKey(callLogId).not()
    }

    private fun fillCallLogsToMaxCount(allCallLogList: List<SimpleCallLog>) {
        if (allCallLogList.isEmpty()) return

        // Only an exact size match skips the fill. A map that is larger still walks the whole list
        // and adds any ids it lacks.
        if (idToCachedNameMap.size == allCallLogList.size) {
            return
        }

        // walk the list from its end
        for (callLog in allCallLogList.asReversed()) {
            val keyGenerated = callLog.id
            val newCachedName = callLog.cachedName
            // Example: map {a, b, c} and phone logs [a, b, c, d, e] walk e then d, adding both as
            // inserts; the size reaches 5 and the loop stops.
            if (!idToCachedNameMap.containsKey(keyGenerated)) {
                // INSERT
                SaContactB2LogUtil.i(TAG, "fill call log $keyGenerated")
                idsToInsert.add(keyGenerated)
                idToCachedNameMap[keyGenerated] = newCachedName ?: ""
            }

            if (idToCachedNameMap.size == allCallLogList.size) {
                break
            }
        }
    }

    /**
     * Each non-empty set becomes one entry keyed "insert", "update" or "delete" in the pending
     * object, in that order. The object then goes to the listener once and the sets are cleared.
     */
    private fun handleDbJsonSend() {
        val sizeInsert = idsToInsert.size
        val sizeUpdate = idsToUpdate.size
        val sizeDelete = idsToDelete.size

        SaContactB2LogUtil.secI(
            TAG,
            "insert: $sizeInsert, update: $sizeUpdate, delete: $sizeDelete"
        )

        if (sizeInsert > 0) {
            prepareModelForType(idsToInsert.toList(), "insert")
        }
        if (sizeUpdate > 0) {
            prepareModelForType(idsToUpdate.toList(), "update")
        }
        if (sizeDelete > 0) {
            prepareModelForType(idsToDelete.toList(), "delete")
        }

        // Right after initParams the pending object exists even with no changes, so the listener
        // gets an empty object. After a send the field is null, and no call is made unless some
        // type was prepared.
        jsonObjectToSend?.let {
            listener.onLogsModelLoadComplete(it)

            // Clearing the field and the sets after the hand-off keeps the next load from
            // resending the same changes.
            jsonObjectToSend = null

            idsToInsert.clear()
            idsToUpdate.clear()
            idsToDelete.clear()
        }
    }

    /**
     * Raises lastUpdatedTime to the newest date seen while rows are built; a date that fails to
     * parse is logged and the row is still built.
     */
    private fun createCallLogRowModel(callLog: CallLog): SaContactB2LogRowModel {
        try {
            val time = callLog.date?.toLong()
            if (time != null) {
                if (lastUpdatedTime < time) {
                    lastUpdatedTime = time
                }
            }
        } catch (e: NumberFormatException) {
            SaContactB2LogUtil.w(TAG, "converting error! $e")
        }

        return SaContactB2LogRowModel(callLog)
    }

    private fun prepareTableRowInfoModel(
        callLogList: List<CallLog>,
        callLogListModel: JSONArray
    ) {
        SaContactB2LogUtil.i(TAG, "prepareTableRowInfoModel")
        for (callLog in callLogList) {
            val callLogRowModel = createCallLogRowModel(callLog)
            try {
                callLogListModel.put(callLogRowModel.toJson())
            } catch (e: JSONException) {
                LogHelper.logJsonException("json error! ", e, TAG)
            }
        }
    }

    private fun getCallLogListModelForType(
        callLogIds: List<String>,
        changeType: String
    ): JSONArray {
        val callLogListModel = JSONArray()

        // Deleted logs no longer exist on the phone, so their rows are built from the id alone
        // without a query.
        if (changeType == "delete") {
            for (callLogId in callLogIds) {
                val callLogRowModel = SaContactB2LogRowModel(callLogId)
                try {
                    callLogListModel.put(callLogRowModel.toDeleteJSON())
                } catch (e: JSONException) {
                    LogHelper.logJsonException("json error! ", e, TAG)
                }
            }

        } else {
            // Ids are queried in chunks of at most 200, so one selection never has more
            // placeholders than that. Example: 450 ids give chunks of 200, 200 and 50.
            val listOfCallLogIds = callLogIds.chunked(CALL_LOG_SIZE_PER_QUERY)
            for (listChunk in listOfCallLogIds) {
                if (listChunk.isEmpty()) continue
                val selection = createInQuerySelection("_id", listChunk.size)
                val callLogListPerQuery: List<CallLog> =
                    logsSyncManager.getCallLogListBySelection(selection, listChunk.toTypedArray())
                prepareTableRowInfoModel(callLogListPerQuery, callLogListModel)
            }
        }

        return callLogListModel
    }

    private fun prepareModelForType(id: List<String>, changeType: String) {
        SaContactB2LogUtil.i(TAG, "prepareModelForType: $changeType, size: ${id.size}")
        // Recreates the object after a previous send set it to null.
        if (jsonObjectToSend == null) jsonObjectToSend = JSONObject()

        try {
            val callLogListModel = getCallLogListModelForType(id, changeType)
            val builderModel = SaContactB2LogsTableBuilderModel(callLogListModel, TABLE_LOGS)
            // A JSON failure here is logged, and only this change type is left out of the object.
            jsonObjectToSend?.put(changeType, builderModel.toJson())

            SaContactB2LogUtil.secI(TAG, "call log ids: $id")
        } catch (e: JSONException) {
            SaContactB2LogUtil.w(TAG, "create builder failed $e")
        }
    }

    private fun isMultiSimDevice(): Boolean {
        // Non-Samsung devices always report false without any telephony query.
        if (!isSamsungDevice) return false
        val sim = com.google.android.material.sidesheet.a_2.k()
        val telephonyManager: TelephonyManager = sim.getTelephonyManager(context)
        val isMultiSim = sim.isMultiSim(telephonyManager)
        val simSlotCount: Int = sim.getSimSlotCount(telephonyManager)
        // Either more than one SIM slot or the multi-SIM flag is enough.
        return simSlotCount > 1 || isMultiSim
    }

    /**
     * Persists the known ids and lastUpdatedTime so that a later initParams resumes the diff from
     * here; names are not saved.
     */
    fun saveSnapshot() {
        try {
            val objectIdSet = idToCachedNameMap.keys
            SaSkippedContactsUtil.setLogIdList(nodeId, objectIdSet)
            val snapshotManager = SnapshotManager()

            snapshotManager.saveCallLogSnapshot(nodeId, lastUpdatedTime)
            SaContactB2LogUtil.i(TAG, "saveSnapshot: $nodeId, $lastUpdatedTime")
        } catch (e: Exception) {
            LogHelper.logExceptionError("exception is occurred during saveSnapshot! ", TAG, e)
        }
    }

    fun dispose() {
        // Only pending subscriptions are disposed. The executor stays usable, since the loader is
        // reused after dispose; its thread ends whenever no task is queued.
        compositeDisposable.clear()
    }

    /**
     * The flag is only stored and read back; the load paths check the connection through
     * DataLayerUtil.
     */
    fun setConnectionState(isConnected: Boolean) {
        this.isConnected = isConnected
    }

    fun isConnected(): Boolean {
        return isConnected
    }

    companion object {
        private const val TAG = "SaContactB2LogsModelLoader"

        // The context and device check initializers (CompanionProvider 27 and 28).
        @JvmStatic
        fun getAppContext(): Context = ApplicationUtil.getAppContext()

        @JvmStatic
        fun checkSamsungDevice(): Boolean = SaContactB2Utils.isSamsungDevice()

        /** A call log id as it is joined into the id list sent to the watch (BixbyCallDispatcher 6). */
        @JvmStatic
        fun callLogIdText(id: String): CharSequence = id

        /** The read of every call log id (LogsModelLoaderRunnable 0). */
        @JvmStatic
        fun loadCallLogsAction(loader: SaContactB2LogsModelLoader) = loader.loadAllCallLogIdsInternal()

        /** The loader's first load: settings, limits, then all logs (LogsModelLoaderRunnable 1). */
        @JvmStatic
        fun goodLockModeVisibilityAction(loader: SaContactB2LogsModelLoader) {
            // initParams runs again so the id sets, the pending object and the map are reset from
            // the persisted snapshot before the first-time load, and the limits are read again.
            with(loader) {
                initParams()
                loadMaxCount()
                loadDataInternal(true)
            }
        }

        /** A later load of the changed logs (LogsModelLoaderRunnable 2 and any other value). */
        @JvmStatic
        fun reloadAction(loader: SaContactB2LogsModelLoader) = loader.loadDataInternal(false)

        private const val TABLE_LOGS = "logs"
        /**
         * Caps the ids bound into a single IN selection.
         */
        private const val CALL_LOG_SIZE_PER_QUERY = 200

        /**
         * Prefix placed before the colon in the id list message, which is also part of the hashed
         * text.
         */
        private const val RES_GET_ALL_CALL_LOG_IDS = "Response_get_all_log_ids"
    }
}
