/*
 * Routes reminder sync messages by name to a fixed set of handlers built in the constructor, with
 * older handlers in requestMap and V2 handlers in requestMapV2. executeRequest, sendRequest and
 * sendJsonRequest only queue work on one single-thread executor shared by every instance, so
 * handler work runs off the caller's thread in submission order. Handler results come back through
 * executeResult, which either feeds them into another handler's sendRequestJson or sends them over
 * the data layer. The V2 entry points run on the caller's thread and return the handler's result
 * directly. getInstance keeps one instance and rebuilds it when the reminder repository's version
 * numbers change.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import android.content.Context

import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil
import com.samsung.android.companionapps.reminder.sync.synchronizer.Synchronizer
import com.samsung.android.companionapps.reminder.utils.Logger

import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Each handler is stored under the same name it is given, and a name found in neither map is
 * ignored by every entry point without a log. The smart switch handlers get a null reminder
 * repository whatever is passed here.
 */
class RequestControl(context: Context, companionRepository: CompanionRepository, reminderRepository: ReminderRepository?) {

    private val requestMap: MutableMap<String, AbstractRequest> = LinkedHashMap()
    private val requestMapV2: MutableMap<String, AbstractRequestV2> = LinkedHashMap()
    /**
     * The executor lives in the companion object, so work queued by an instance that getInstance
     * has replaced still runs on the same thread, ahead of work queued later.
     */
    private val syncThreadExecutor: Executor = sharedSyncExecutor
    var context: Context

    init {
        this.context = context
        requestMap["reminder_item_change"] = ReminderItemRequest("reminder_item_change", companionRepository, reminderRepository)
        requestMap["sync_operation"] = SyncOperationRequest("sync_operation", companionRepository, reminderRepository)
        requestMap["space_item_change"] = SpaceCategoryRequest("space_item_change", companionRepository, reminderRepository)
        requestMap["setting_item"] = SettingInfoRequest("setting_item", companionRepository, reminderRepository)
        requestMap["notification"] = NotificationRequest("notification", companionRepository, reminderRepository)
        requestMap["action"] = ActionRequest("action", this.context, companionRepository, reminderRepository)
        requestMapV2["sync_operation_v2"] = SyncOperationRequestV2("sync_operation_v2", companionRepository, reminderRepository)
        requestMapV2["space_item_change_v2"] = SpaceCategoryRequestV2("space_item_change_v2", companionRepository, reminderRepository)
        requestMapV2["sync_validation_check_v2"] = SyncValidationCheckRequestV2("sync_validation_check_v2", this.context, companionRepository, reminderRepository)
        requestMapV2["reminder_item_change_v2"] = ReminderItemRequestV2("reminder_item_change_v2", companionRepository, reminderRepository)
        requestMapV2["smart_switch_backup_v2"] = SmartSwitchRequest("smart_switch_backup_v2", companionRepository, null)
        requestMapV2["smart_switch_restore_v2"] = SmartSwitchRequest("smart_switch_restore_v2", companionRepository, null)
        requestMap["action_request_group_invitation"] = GroupInvitationRequest("action_request_group_invitation", companionRepository, reminderRepository)
        requestMap["action_group_deleted"] = GroupDeleteRequest("action_group_deleted", companionRepository, reminderRepository)
        requestMap["action_member_deleted"] = MemberDeleteRequest("action_member_deleted", companionRepository, reminderRepository)
        requestMap["action_group"] = GroupActionRequest("action_group", this.context, companionRepository, reminderRepository)
        requestMapV2["condition_preset_v2"] = ConditionPresetRequest("condition_preset_v2", companionRepository, reminderRepository)
    }

    private fun executeRequestImpl(id: String?, name: String, jsonString: String) {
        // An unknown name or a null result list does nothing; otherwise each result goes through
        // executeResult in list order on the sync thread.
        requestMap[name]?.execute(id, jsonString)?.stream()?.forEach { requestResult -> relayExecuteResult(this, requestResult) }
    }

    private fun sendRequestImpl(idList: List<String>?, name: String, type: String) {
        // A type 1 result reaches this method again through executeResult, so handlers can chain
        // requests to one another.
        requestMap[name]?.sendRequestJson(idList, type)?.stream()?.forEach { requestResult -> relayExecuteResult(this, requestResult) }
    }

    internal fun executeResult(requestResult: AbstractRequest.RequestResult) {
        // 1: pass on as a further request, 2: send the data to the peer
        when (requestResult.resultType) {
            1 -> {
                sendRequestImpl(requestResult.idList, requestResult.name, requestResult.data)
                Logger.i(TAG, "[executeResult] send request")
            }
            2 -> {
                // For example, the name "notification" gives the path "/c_reminder/notification".
                val channelPath = "/c_reminder/" + requestResult.name
                val result = when (requestResult.name) {
                    "reminder_item_change" -> {
                        // The phone app sync is requested before the item data is sent by channel.
                        if (requestResult.needPhoneSync) {
                            Synchronizer.getInstance().requestSyncWithPhoneApp(context)
                        }
                        DataLayerUtil.sendByChannel(context, channelPath, requestResult.idList, requestResult.data)
                    }
                    "notification" -> DataLayerUtil.sendNotification(context, channelPath, requestResult.data)
                    else -> DataLayerUtil.sendMessage(context, channelPath, requestResult.idList, requestResult.data)
                }
                Logger.i(TAG, "[executeResult] sendResult: $result")
            }
            else -> Logger.w(TAG, "[executeResult] wrong resultType")
        }
    }

    fun createSendData(name: String): AbstractRequestV2.CreateDataResult? {
        Logger.d(TAG, "[createSendData] $name")
        // Runs on the caller's thread and returns null for an unknown name.
        return requestMapV2[name]?.createSendData()
    }

    fun executeRequest(id: String?, name: String, jsonString: String) {
        syncThreadExecutor.execute { executeRequestImpl(id, name, jsonString) }
    }

    fun processReceivedData(name: String, nodeId: String, data: String): AbstractRequestV2.ProcessResult? {
        Logger.d(TAG, "[processReceivedData] $name")
        return requestMapV2[name]?.processReceivedData(nodeId, data)
    }

    fun processRequestedData(name: String, nodeId: String, data: String): AbstractRequestV2.RequestedResult? {
        Logger.d(TAG, "[processRequestedData] $name")
        return requestMapV2[name]?.processRequestedData(nodeId, data)
    }

    fun sendJsonRequest(idList: List<String>?, name: String, jsonString: String) {
        Logger.i(TAG, "[sendJsonRequest] $name")
        // The JSON is wrapped as a type 2 result without passing through a handler, so name only
        // selects the channel path and the transport.
        syncThreadExecutor.execute { relaySendJsonRequest(this, idList, name, jsonString) }
    }

    fun sendRequest(idList: List<String>?, name: String, type: String) {
        Logger.i(TAG, "sendRequest $name $type")
        // The type string reaches the named handler's sendRequestJson as its data.
        syncThreadExecutor.execute { relaySendRequest(this, idList, name, type) }
    }

    companion object {
        // The sync thread's work under the names RequestControlTask calls it by.
        @JvmStatic
        fun relaySendJsonRequest(control: RequestControl, idList: List<String>?, name: String, jsonString: String) {
            control.executeResult(AbstractRequest.RequestResult(2, idList, name, jsonString))
        }

        @JvmStatic
        fun relayExecuteResult(control: RequestControl, requestResult: AbstractRequest.RequestResult): Unit? {
            control.executeResult(requestResult)
            return Unit
        }

        @JvmStatic
        fun relaySendRequest(control: RequestControl, idList: List<String>?, name: String, type: String) {
            control.sendRequestImpl(idList, name, type)
        }

        private const val TAG = "RequestControl"
        /**
         * A single thread runs the queued tasks one at a time, in order.
         */
        private val sharedSyncExecutor: Executor = Executors.newSingleThreadExecutor()
        @Volatile
        private var instance: RequestControl? = null
        /**
         * Versions the current instance was built for, set to -1 when it was built without a
         * reminder repository.
         */
        private var mSpecVersion: Int = -1
        private var mCurrentVersion: Int = 0

        @JvmStatic
        fun getInstance(context: Context, companionRepository: CompanionRepository, reminderRepository: ReminderRepository?): RequestControl {
            synchronized(this) {
                // A null repository always drops an existing instance, so every such call builds a
                // new one; otherwise the instance is rebuilt when either version differs, for
                // example cached version 3 against a repository now at 4. When the instance is
                // reused, the context and repositories passed in are ignored.
                if (instance != null && (reminderRepository == null || mCurrentVersion != reminderRepository.dataSourceVersion || mSpecVersion != reminderRepository.dataSourceSpecVersion)) {
                    instance = null
                }
                if (instance == null) {
                    instance = RequestControl(context, companionRepository, reminderRepository)
                    mCurrentVersion = if (reminderRepository != null) reminderRepository.dataSourceVersion else -1
                    mSpecVersion = if (reminderRepository != null) reminderRepository.dataSourceSpecVersion else -1
                }
                return instance!!
            }
        }
    }
}
