/*
 * Runs a multi-step reminder sync with a connected watch node by chaining channel exchanges: space
 * info, then space delta, then validation check, then reminder item chunks until no data remains.
 * Each response string becomes the input that RequestControl turns into the next payload. Each
 * node gets its own single-thread executor, so syncs for one node run one at a time. That executor
 * is shut down after a run when nothing is queued, and a new one is created on the next request.
 * The repository stored by requestSync is shared state that sync reads later on the executor
 * thread.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SmartSwitchRequestModel
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.AbstractRequestV2
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl
import com.samsung.android.companionapps.reminder.utils.CompanionServiceManager
import com.samsung.android.companionapps.reminder.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class WatchSynchronizer{
    companion object {
        const val TAG = "WatchSynchronizer"

        /**
         * PUBLICATION mode lets several threads run createInstance at the same time on first
         * access, but every caller gets the first value that was stored.
         */
        @get:JvmName("lazyInstance")
        private val instance : WatchSynchronizer by
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            createInstance()
        }

        // The lazy holder's first value, under the name StaticCallDispatcher calls.
        @JvmStatic
        fun createInstance(): WatchSynchronizer = WatchSynchronizer()

        fun getInstance() : WatchSynchronizer {
            return instance
        }
    }

    /**
     * Maps a node id to its serial executor. It is read and written only inside
     * synchronized(this), in requestSyncInternal and shutDownExecutor. Entries are never removed;
     * a shut-down executor stays in the map until it is replaced.
     */
    private val queuedExecutorMap = mutableMapOf<String, ThreadPoolExecutor>()
    /**
     * requestSync overwrites this before each enqueue, and sync reads it when the queued run
     * starts. A run therefore uses whatever value the latest caller stored.
     */
    private var reminderRepository: ReminderRepository ?= null

    /**
     * result is 0 or 1, and callers treat any result > 0 as failure. resultString carries the
     * peer's reply into the next step. needPhoneSync is set only by the reminder phase.
     */
    data class RequestResult(val result: Int, val resultString: String?, val needPhoneSync: Boolean) {
        companion object {
            const val RESULT_SUCCESS = 0
            const val RESULT_FAIL = 1
        }
    }
    /**
     * First step of sync: builds the "sync_operation_v2" payload and asks the node for its space
     * info, with no prior reply as input.
     */
    private fun requestSpaceInfo(requestControl: RequestControl, context: Context, nodeId: String): RequestResult {
        val spaceInfoResult = requestControl.createSendData("sync_operation_v2")
        if (spaceInfoResult?.data == null) {
            Logger.w(TAG, "requestSpaceInfo sendData creation failed")
            return RequestResult(RequestResult.RESULT_FAIL, null, false)
        }
        val spaceSyncResponse = DataLayerUtil.requestDataByChannelWithRetry(
                context, nodeId, spaceInfoResult.path, spaceInfoResult.data, 20000L)
        if (spaceSyncResponse.result > 0) {
            Logger.i(TAG, "requestSpaceInfo requestDataByChannel failed ${spaceSyncResponse.result}")
            return RequestResult(RequestResult.RESULT_FAIL, null, false)
        }
        return RequestResult(RequestResult.RESULT_SUCCESS, spaceSyncResponse.resultString, false)
    }

    private fun sendSpaceAndGetValidationCheckInfo(
            requestControl: RequestControl, context: Context, nodeId: String, data: String): RequestResult {
        // RequestControl turns the node's space reply into the "space_item_change_v2" payload. The
        // node's answer is the validation-check data for the next step.
        val spaceSyncDeltaResult = requestControl.processRequestedData("space_item_change_v2", nodeId, data)
        if (spaceSyncDeltaResult?.data == null) {
            Logger.w(TAG, "sendSpaceAndGetValidationCheckInfo responseData creation failed")
            return RequestResult(RequestResult.RESULT_FAIL, null, false)
        }
        val validationCheckSyncResponse = DataLayerUtil.requestDataByChannelWithRetry(
                context, nodeId, spaceSyncDeltaResult.path, spaceSyncDeltaResult.data, 20000L)
        if (validationCheckSyncResponse.result > 0) {
            Logger.w(TAG, "sendSpaceAndGetValidationCheckInfo requestDataByChannel failed ${validationCheckSyncResponse.result}")
            return RequestResult(RequestResult.RESULT_FAIL, null, false)
        }
        return RequestResult(RequestResult.RESULT_SUCCESS, validationCheckSyncResponse.resultString, false)
    }

    private fun sendValidationAndReminderSync(
            requestControl: RequestControl, context: Context, nodeId: String, data: String): RequestResult {
        // Turns the validation reply into the "sync_validation_check_v2" payload. The node answers
        // with the first reminder data, which starts the chunked reminderSync loop with
        // needPhoneSync false.
        val validationData = requestControl.processRequestedData("sync_validation_check_v2", nodeId, data)
        if (validationData?.data == null) {
            Logger.i(TAG, "sendValidationAndReminderSyncInfo validationData creation failed")
            return RequestResult(RequestResult.RESULT_FAIL, null, false)
        }
        val reminderSyncResponse = DataLayerUtil.requestDataByChannelWithRetry(
                context, nodeId, validationData.path, validationData.data, 20000L)
        if (reminderSyncResponse.result > 0) {
            Logger.i(TAG, "sendValidationAndReminderSync requestDataByChannel failed ${reminderSyncResponse.result}")
            return RequestResult(RequestResult.RESULT_FAIL, null, false)
        }
        val reminderSyncResponseString = reminderSyncResponse.resultString!!
        return reminderSync(requestControl, context, nodeId, reminderSyncResponseString, false)
    }

    /**
     * Recurses once per chunk. While hasRemainData is true, it sends the chunk, waits for the
     * node's reply and processes that reply in the next call. The final chunk is only sent, and no
     * reply is read. needPhoneSync is OR-ed across rounds: if rounds 1 to 3 report false, true,
     * false, the result carries true. It also carries true when a later round fails.
     */
    private fun reminderSync(
            requestControl: RequestControl, context: Context, nodeId: String,
            data: String, needPhoneSync: Boolean): RequestResult {
        val reminderSync = requestControl.processRequestedData("reminder_item_change_v2", nodeId, data)
        if (reminderSync?.data == null) {
            Logger.i(TAG, "syncRequest reminderData creation failed")
            return RequestResult(RequestResult.RESULT_FAIL, null, needPhoneSync)
        }
        // the phone-sync flag is carried across all chunks of the exchange
        if (reminderSync.hasRemainData) { // reminder item sync not yet done
            val syncResponse = DataLayerUtil.requestDataByChannelWithRetry(
                    context, nodeId, reminderSync.path, reminderSync.data, 30000L)
            if (syncResponse.result > 0) {
                return RequestResult(RequestResult.RESULT_FAIL, null, needPhoneSync || reminderSync.needPhoneSync)
            }
            return reminderSync(requestControl, context, nodeId, syncResponse.resultString!!, needPhoneSync || reminderSync.needPhoneSync)
        }
        // Last chunk: it uses the send-only call, so a successful result has a null resultString.
        val syncResponse = DataLayerUtil.sendDataByChannelWithRetry(
                context, nodeId, reminderSync.path, reminderSync.data, 30000L)
        if (syncResponse.result > 0) {
            return RequestResult(RequestResult.RESULT_FAIL, null, needPhoneSync || reminderSync.needPhoneSync)
        }
        return  RequestResult(RequestResult.RESULT_SUCCESS, null, needPhoneSync || reminderSync.needPhoneSync)
    }

    /**
     * Only the first connected node is used. The whole list is passed along just for the log line,
     * and the !! is needed because list elements are nullable.
     */
    fun sendConditionPreset(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val nodeList = DataLayerUtil.getConnectedNodes(context)
            nodeList.stream().findFirst().ifPresent { nodeId -> sendConditionPresets(nodeList, context, nodeId!!) }
        }
    }

    /** sendConditionPreset's step for the first connected node (also called by PresetSendFunction). */
    fun sendConditionPresets(connectedNodes: List<String?>, context: Context, nodeId: String): Unit? {
        Logger.i(TAG, "[sendConditionPreset] nodeId: $nodeId (${connectedNodes.size})")
        val localRepository = Injection.provideLocalRepository(context)
        val remoteRepository = Injection.provideRemoteRepository(context)
        // The local copy is refreshed only when the remote list is non-empty. A null remote
        // repository or an empty list leaves it unchanged, and the send below goes ahead either
        // way.
        val createConditionPreset = remoteRepository?.getAllConditionPreset()
        if (!createConditionPreset.isNullOrEmpty()) {
            localRepository.updateConditionPreset(createConditionPreset)
        }
        val requestControl = RequestControl.getInstance(context, localRepository, remoteRepository)
        val sendData = requestControl.createSendData("condition_preset_v2")
        if (sendData?.data == null) {
            Logger.w(TAG, "[sendConditionPreset] Invalid sendData")
            return Unit
        }
        // The reply of this request is ignored; both paths return Unit.
        DataLayerUtil.requestDataByChannelWithRetry(context, nodeId, sendData.path, sendData.data, 20000L)
        return Unit
    }

    fun getReminderRepository(): ReminderRepository? {
        return reminderRepository
    }

    fun setReminderRepository(repository: ReminderRepository?) {
        reminderRepository = repository
    }
    
    /**
     * Kids mode skips the sync. A null (unknown) state is skipped too.
     */
    fun requestSync(context: Context, repository: ReminderRepository?, nodeId: String) {
        val isKidsMode = CompanionServiceManager.isKidsMode(nodeId)
        // unknown kids mode state is treated like kids mode
        if (isKidsMode != false) {
            Logger.i(TAG, "[requestSync] isKidsMode = $isKidsMode, skip sync")
            return
        }
        reminderRepository = repository
        // Only the enqueue is guarded here, and its rejection is already caught inside. sync
        // itself runs later on the executor thread, outside this try.
        try {
            requestSyncInternal(context, nodeId)
        } catch (e: Exception) {
            Logger.e(TAG, "requestSync failed")
            e.printStackTrace()
        }
    }

    private fun requestPhoneSync(context: Context, repository: ReminderRepository?, localRepository: CompanionRepository) {
        Logger.i(TAG, "requestPhoneSync")
        ReminderSynchronizer.getInstance().requestSync(context, repository, localRepository)
    }

    private fun requestSyncInternal(context: Context, nodeId: String) {
        Logger.i(TAG, "requestSyncInternal")
        synchronized(this@WatchSynchronizer) {
            // One worker plus a fair queue of capacity 2: one sync runs while two wait. For
            // example, a fourth request arriving during a run is rejected and only logged.
            var queuedExecutor: ThreadPoolExecutor? = queuedExecutorMap.getOrPut(nodeId) {
                ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, ArrayBlockingQueue(2, true))
            }
            // An executor that shutDownExecutor closed after an earlier run stays in the map, so
            // it is replaced with a fresh one here.
            if (queuedExecutor!!.isShutdown) {
                queuedExecutor = ThreadPoolExecutor(
                    1, 1, 0, TimeUnit.SECONDS, ArrayBlockingQueue(2, true)
                ).also { queuedExecutorMap[nodeId] = it }
            }
            try {
                // Enqueuing under the same lock that shutDownExecutor takes keeps its empty-queue
                // check and this enqueue from interleaving. A request either lands in the live
                // queue or sees isShutdown and gets a new executor.
                queuedExecutor!!.execute { sync(context, nodeId) }
            } catch (e: RejectedExecutionException) {
                Logger.e(TAG, "SyncManager queue is full, e: $e")
            }
        }
    }

    /**
     * Each step's failure ends the run early. Every exit path calls shutDownExecutor, so the
     * node's executor is closed once its queue is empty.
     */
    fun sync(context: Context, nodeId: String) {
        Logger.i(TAG, "$nodeId sync start!")
        if (!DataLayerUtil.isConnectedNode(context, nodeId)) {
            Logger.i(TAG, "$nodeId is not connected")
            shutDownExecutor(nodeId)
            return
        }
        val localRepository: CompanionRepository = Injection.provideLocalRepository(context)
        // Built with the shared repository field, so this run uses the value stored by the most
        // recent requestSync.
        val requestControl = RequestControl.getInstance(context, localRepository, reminderRepository)
        val space = requestSpaceInfo(requestControl, context, nodeId)
        if (space.result > 0) {
            shutDownExecutor(nodeId)
            return
        }
        val spaceDeltaResponse = sendSpaceAndGetValidationCheckInfo(requestControl, context, nodeId, space.resultString!!)
        if (spaceDeltaResponse.result > 0) {
            shutDownExecutor(nodeId)
            return
        }
        val validateCheck = sendValidationAndReminderSync(requestControl, context, nodeId, spaceDeltaResponse.resultString!!)
        if (validateCheck.result > 0) {
            // Only the reminder phase can set needPhoneSync, and a phone sync is requested even
            // when that phase failed partway.
            if (validateCheck.needPhoneSync) {
                requestPhoneSync(context, reminderRepository, localRepository)
            }
            shutDownExecutor(nodeId)
            return
        }
        if (validateCheck.needPhoneSync) {
            requestPhoneSync(context, reminderRepository, localRepository)
        }
        Logger.i(TAG, "sync done!")
        shutDownExecutor(nodeId)
    }

    /**
     * Asks the node for its backup and parses the reply with Gson into SmartSwitchRequestModel. It
     * then replaces the stored reminders and space categories for that node.
     */
    fun syncSmartSwitchBackup(context: Context, nodeId: String, sendData: AbstractRequestV2.CreateDataResult) {
        val syncResponse = DataLayerUtil.requestDataByChannelWithRetry(
                context, nodeId, sendData.path, sendData.data!!, 20000L)
        val resultString = syncResponse.resultString
        // On a failed request or an empty reply, the method returns before touching any stored
        // backup data.
        if (syncResponse.result > 0 || resultString == null) {
            Logger.w(TAG, "[syncSmartSwitchBackup] requestDataByChannel failed ${syncResponse.result}")
            return
        }
        // Gson's fromJson can yield null, so the parsed model and its lists are treated as
        // nullable.
        val smartSwitchRespnse = Gson().fromJson(resultString, SmartSwitchRequestModel::class.java) as SmartSwitchRequestModel?
        val backupList = smartSwitchRespnse?.backupList
        val size = backupList?.size
        val categoryList = smartSwitchRespnse?.categoryList
        val size2 = categoryList?.size
        Logger.i(TAG, "[syncSmartSwitchBackup] backupList.size: $size / category.size: $size2")
        val smartSwitchRepository = Injection.provideSmartSwitchRepository(context)
        // The node's old reminders are deleted first, even when backupList is null. In that case
        // the node ends up with no saved reminders, while the categories are updated only when
        // present.
        smartSwitchRepository.deleteRemindersByNodeId(nodeId)
        if (backupList != null) {
            smartSwitchRepository.saveReminders(nodeId, backupList)
        }
        if (categoryList != null) {
            smartSwitchRepository.updateSpaceCategory(nodeId, categoryList)
        }
    }

    /**
     * This is called from inside the executor's own task at the end of sync. It shuts down only
     * when nothing is waiting, so queued requests still run, and the last run ends the executor.
     */
    private fun shutDownExecutor(nodeId: String) {
        synchronized(this@WatchSynchronizer) {
            val queuedExecutor = queuedExecutorMap[nodeId]
            if (queuedExecutor != null && queuedExecutor.queue.size == 0) {
                Logger.i(TAG, "all sync request done.")
                queuedExecutor.shutdownNow()
            }
        }
    }
}
