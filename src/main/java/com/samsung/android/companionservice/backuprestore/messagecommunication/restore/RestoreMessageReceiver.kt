/*
 * Receives restore messages from the watch through the Wearable message API, parses their JSON
 * envelope and turns each response into a broadcast, notification updates and changes to the
 * shared restore state. onMessageReceived filters by path and decodes the payload as UTF-8 before
 * handing it to processData, which rebuilds the context and the RestoreWearable helper on every
 * call. processData reads the restore state before changing it, so notification choices depend on
 * the state from before the current message. Progress messages are throttled through
 * BnRCommonUtils, and a completion message triggers an acknowledgement through
 * RestoreMessageSender.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.restore

import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody.BnRCommonMessageResponseBody
import com.samsung.android.companionservice.backuprestore.messagecommunication.BackupRestoreMessageReceiverInterface
import com.samsung.android.companionservice.backuprestore.utils.BNRConverter
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.plugin.sharedlib.consant.Constant

import org.json.JSONObject

class RestoreMessageReceiver : BackupRestoreMessageReceiverInterface {

    /**
     * Rebuilt from the application context on each processData call, and null when no context is
     * available; in that case every notification call is skipped.
     */
    private var restoreWearable: RestoreWearable? = null
    /**
     * Set by processData and by sendAcknowledgementMessage; broadcasts go out only while it is
     * non-null.
     */
    var localContext: Context? = null

    companion object {
        const val TAG = " [BackupRestore] [RestoreMessageReceiver]"
    }

    /**
     * Notifies the registered restore plugin instance only when the watch reports that
     * setting-item restoration succeeded in the given data array text; if no instance is set,
     * nothing happens.
     */
    private fun checkSettingItemRestorationStatus(data: String) {
        if (BnRCommonUtils.isSettingItemRestorationSucceedInWatch(data)) {
            BnRCommonUtils.restorePluginSettingInstance?.settingItemRestorationSuccessFromWatch()
        }
    }

    /**
     * Re-parses the whole received JSON into a response body; when parsing yields null the method
     * returns early and no acknowledgement is sent.
     */
    private fun sendAcknowledgementMessage(receivedString: String) {
        val messageResponseBody: BnRCommonMessageResponseBody? =
            LogHelper.gsonFromJson(
                BnRCommonMessageResponseBody::class.java, receivedString
            )
        Log.d(TAG, "BnR Common Message ResponseBody: ${messageResponseBody ?: "Null"}")
        messageResponseBody ?: return
        localContext = HMApplication.getAppContext()
        localContext?.let {
            RestoreMessageSender(it).sendAcknowledgementMessage(messageResponseBody)
        }
    }

    override fun onMessageReceived(msgEvent: MessageEvent?) {
        Log.d(TAG, "Restore onMessageReceived with path: ${msgEvent?.path}")

        // A null event is logged with reason 1 and a message on any other path with reason 2, and
        // both are dropped.
        if (msgEvent != null && msgEvent.path == "/watch_samsung_cloud") {
            processData(msgEvent.data.toString(Charsets.UTF_8))
        } else {
            Log.d(
                TAG, "incomplete msg [IGNORE] [reason=${if (msgEvent == null) 1 else 2}]"
            )
        }
    }

    override fun processData(receivedString: String) {
        Log.d(TAG, "processing received bnr message")
        HMApplication.getAppContext().let {
            localContext = it
            restoreWearable = if (it != null) RestoreWearable(it) else null
        }

        // Every key read here must be present: JSONObject throws on malformed text or a missing
        // key, and the exception propagates out of processData before any state changes.
        val mainObject = JSONObject(receivedString)
        val msgType = mainObject.getInt("msgType")
        val msgId = mainObject.getString("msgId")
        val dataArray = mainObject.getJSONArray("data")
        val result = mainObject.getInt("result")
        val reason = mainObject.getInt("reason")
        val nodeId = mainObject.getString("nodeId")

        // Captured before any update below, so each branch compares against the earlier state; for
        // example, a progress message arriving while the state is 8 leaves the state unchanged and
        // shows no progress notification.
        val pastRestoreState = BnRCommonUtils.currentRestoreState

        // For the device-list response, the raw response is stored and the pending-request flag is
        // cleared before the broadcast is built.
        if (msgId.equals("bnr_restore_get_devices_list_info") && msgType == 3) {
            BnRCommonUtils.apply {
                setBackgroundRestoreDataResponse(receivedString, result)
                setPendingRestoreDeviceInfoListRequestStatus(false)
            }
        }

        // Only progress messages are throttled: BnRCommonUtils decides from the parsed percentage
        // whether an update is due, and every other msgId counts as due.
        val isTimeElapsedToUpdateProgress =
            if (msgId.equals("bnr_restore_progress")) {
                val percentage = BNRConverter().getCurrentProgressPercentage(dataArray.toString())
                BnRCommonUtils.isTimeElapsedToUpdateProgress(percentage).let {
                    Log.d(TAG, "isTimeElapsedToUpdateProgress = $it")
                    it
                }
            } else {
                true
            }

        // Messages with any other msgType stop here, so no broadcast, state change or notification
        // follows.
        if (msgType == 3) {
            val restoreResponseIntent: Intent = Intent().apply {
                this.action = Constant.ACTION_SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR
                this.putExtra("what", BnRConstants.JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR)
                this.putExtra("data", dataArray.toString())
                this.putExtra("msgId", msgId)
                this.putExtra("result", result)
                this.putExtra("reason", reason)
            }
            // This message also resets the state to 0 and records the sending watch node;
            // device_available_storage is required only here, and getLong throws if it is absent.
            if (msgId.equals("bnr_restore_get_devices_list_info")) {
                BnRCommonUtils.apply {
                    currentRestoreState = 0
                    currentWatchNode = nodeId
                }
                restoreResponseIntent.putExtra("device_available_storage", mainObject.getLong("device_available_storage"))
            }
            if (msgId == "bnr_restore_start") {
                BnRCommonUtils.currentRestoreState = 7
            }

            // A throttled progress broadcast is skipped, while every other msgId is broadcast
            // unconditionally.
            if (msgId == "bnr_restore_progress") {
                if (isTimeElapsedToUpdateProgress) {
                    localContext?.sendBroadcast(restoreResponseIntent)
                }
            } else {
                localContext?.sendBroadcast(restoreResponseIntent)
            }

            // The acknowledgement is sent first. If the earlier state was 8, the restore
            // notification is removed; otherwise a completion notification showing the result
            // appears. The state returns to 0 in both cases.
            if (msgId == "bnr_restore_complete") {
                // send acknowledgement
                sendAcknowledgementMessage(receivedString)
                if (pastRestoreState != 8) {
                    restoreWearable?.showRestoreCompleteNotification(result)
                } else {
                    restoreWearable?.removeRestoreNotification()
                }
                BnRCommonUtils.currentRestoreState = 0

                checkSettingItemRestorationStatus(dataArray.toString())
            }

            // The state is set to 5 even when the update is throttled, but the progress
            // notification is refreshed only when an update is due.
            if (msgId == "bnr_restore_progress"
                && pastRestoreState != 8
            ) {
                BnRCommonUtils.currentRestoreState = 5
                if (isTimeElapsedToUpdateProgress) {
                    restoreWearable?.showProgressNotification(dataArray.toString())
                }
            }
        }
    }
}
