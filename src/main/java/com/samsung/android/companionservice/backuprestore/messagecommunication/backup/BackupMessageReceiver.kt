/*
 * Decodes backup messages that arrive from the watch over the Wearable message channel and turns
 * each one into a broadcast for the rest of the companion service. onMessageReceived reads the
 * payload as UTF-8 text and hands it to processData. processData parses the JSON fields, updates
 * the shared backup state in BnRCommonUtils, and shows or clears the progress notification through
 * BackupWearable. When a backup completes, it acknowledges through BackupMessageSender and, on
 * success, stores the next auto backup time one day ahead in shared preferences.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.backup

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.wearable.MessageEvent
import _COROUTINE.ContextHelper
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody.BnRCommonMessageResponseBody
import com.samsung.android.companionservice.backuprestore.messagecommunication.BackupRestoreMessageReceiverInterface
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils
import com.samsung.android.companionservice.backuprestore.utils.BNRConverter
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.constant.GlobalConst
import com.samsung.android.plugin.sharedlib.consant.Constant
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class BackupMessageReceiver : BackupRestoreMessageReceiverInterface {
    /**
     * Rebuilt from the application context on every processData call, so it is null only while
     * that context is null.
     */
    private var backupWearable: BackupWearable? = null
    /**
     * Set from HMApplication.appContext before use; every broadcast goes through it and is skipped
     * without error while it is null.
     */
    var localContext: Context? = null

    override fun onMessageReceived(msgEvent: MessageEvent?) {
        Log.d(
            TAG,
            "backup message received with path: " + msgEvent?.getPath()
        )
        if (msgEvent?.getPath() == "/watch_samsung_cloud") {
            Log.d(
                TAG,
                "Backup message received with path: /watch_samsung_cloud"
            )
        }
        // The path logging above uses safe calls, so a null event is logged before it is dropped
        // here.
        if (msgEvent == null) {
            Log.d(TAG, "incomplete msg [IGNORE] [reason=1]")
            return
        }
        val data: ByteArray = msgEvent.getData()
        // The bytes are decoded as UTF-8, the same encoding BackupMessageSender uses for outgoing
        // messages.
        processData(String(data, Charsets.UTF_8))
    }

    override fun processData(receivedString: String) {
        Log.d(TAG, "processing received bnr message")
        // Each getter throws JSONException if its key is missing or has the wrong type. A message
        // must therefore carry msgType, msgId, result, reason, data and nodeId, even when the
        // branch taken below ignores some of them.
        val json = JSONObject(receivedString)
        val msgType = json.getInt("msgType")
        val msgId = json.getString("msgId")
        val result = json.getInt("result")
        val reason = json.getInt("reason")
        val responseBodyData: JSONArray = json.getJSONArray("data")
        val nodeId = json.getString("nodeId")

        this.localContext = HMApplication.appContext
        backupWearable = this.localContext?.let {
            BackupWearable(it)
        }


        var shouldUpdateProgress = true
        // Only progress messages are throttled; every other message keeps shouldUpdateProgress
        // true. The percentage is read out of the data array and passed to the time check.
        if(msgId == "bnr_backup_progress"){
            shouldUpdateProgress = BnRCommonUtils.isTimeElapsedToUpdateProgress(
                BNRConverter().getCurrentProgressPercentage(responseBodyData.toString()))
            Log.d(TAG, "isTimeElapsedToUpdateProgress = $shouldUpdateProgress")
        }

        // One intent carries the data array as text plus msgId, result and reason; each branch
        // below decides whether it is sent.
        val intent = Intent()
        intent.action = Constant.ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR
        intent.putExtra("what", GlobalConst.JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR)
        intent.putExtra(
            "backup_items_list",
            responseBodyData.toString()
        )
        intent.putExtra("msgId", msgId)
        intent.putExtra("result", result)
        intent.putExtra("reason", reason)

        // A start message is handled whatever its msgType and sets state 2. Every other id is
        // acted on only when msgType is 3.
        if (msgId == "bnr_backup_start") {
            BnRCommonUtils.currentBackupState = 2
            localContext?.sendBroadcast(intent)
        } else if (msgType == 3 && msgId != null) {
            when (msgId) {
                "bnr_backup_items_upload_size" -> {
                    localContext?.sendBroadcast(intent)
                }
                "bnr_backup_get_items" -> {
                    BnRCommonUtils.currentBackupState = 0
                    BnRCommonUtils.currentWatchNode = nodeId
                    localContext?.sendBroadcast(intent)
                }
                "bnr_backup_progress" -> if (BnRCommonUtils.currentBackupState != 3) {
                    BnRCommonUtils.currentBackupState = 4
                    if(shouldUpdateProgress){
                        backupWearable?.showProgressNotification(responseBodyData.toString())
                        localContext?.sendBroadcast(intent)
                    }
                } else {
                    localContext?.sendBroadcast(intent)
                }

                "bnr_backup_complete" -> {
                    BnRCommonUtils.currentBackupState = 0
                    // The acknowledgement is sent before the notification is removed and the
                    // broadcast goes out; it re-parses the original message text.
                    sendAcknowledgementMessage(receivedString)
                    backupWearable?.removeBackupNotification()
                    localContext?.sendBroadcast(intent)

                    if(result == 0){ // If backup is success update schedule time
                        // For example, a completion handled at time T stores T + 86,400,000,
                        // exactly 24 hours later.
                        val nextBackupSchedule = System.currentTimeMillis() + 86400000L // Whole day in millis
                        val sharedPreferences = localContext?.let {
                            ContextHelper.getPreferenceContext(it)
                                ?.getSharedPreferences("auto_backup_settings", Context.MODE_PRIVATE)
                        }
                        val editor = sharedPreferences?.edit()
                        // The key is "<watch BT address><AUTO_BACKUP_SCHEDULE>", as the auto backup
                        // service and timer read it, so each watch keeps its own schedule.
                        val addressKey = BnRDeviceInfoUtils.getCurrentWatchBTAddress() + AutoBackupUtils.AUTO_BACKUP_SCHEDULE

                        //Storing the next backup time as schedule
                        editor?.putLong(addressKey, nextBackupSchedule)
                        Log.i(TAG, "$addressKey - ${Date(nextBackupSchedule)}")
                        // apply writes in the background; if the context or preferences are null,
                        // nothing is stored.
                        editor?.apply()
                    }
                }
            }
        }
    }

    /**
     * Parses the raw message with Gson into a response body; a null parse result ends here without
     * sending anything.
     */
    private fun sendAcknowledgementMessage(receivedString: String?) {
        val responseBody = LogHelper.gsonFromJson(
            BnRCommonMessageResponseBody::class.java,
            receivedString
        )
        Log.d(TAG, "BnR Common Message ResponseBody: " + (responseBody ?: "Null"))
        if (responseBody == null) {
            return
        }
        this.localContext = HMApplication.appContext
        this.localContext?.also {
            val messageSender = BackupMessageSender(it)
            messageSender.sendAcknowledgementMessage(responseBody)
        }
    }

    companion object {
        const val TAG = " [BackupRestore] [BackupMessageReceiver]"
    }
}
