/*
 * Runs the phone side of a watch auto-backup handshake that is carried in JSON messages. A state
 * kept in AutoBackupUtils goes from none to checking readiness, then gear ready, then backup
 * started, and back to none on a "nok", a finished backup or a successful cancel. doAutoBackup
 * asks the watch whether it is ready, dataFromGear reads the watch's replies and starts the backup
 * on an "ok", and completion replies schedule the next run through AutoBackupServiceSchedule.
 * Every outgoing request goes through sendMessage, which builds and sends on a background
 * coroutine, so a state change written just after a send may land before the message leaves.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup

import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils
import com.samsung.android.companionservice.backuprestore.utils.BackupPluginSettingsInterface
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no backup state of its own; the handshake state lives in AutoBackupUtils, so several
 * instances see and change the same state.
 */
class AutoBackupWearable(val context: Context) {
    private val TAG = " [BackupRestore] [AutoBackupWearable]"
    private lateinit var autoBackupMessageSender: AutoBackupMessageSender
    /**
     * Overwritten by each sendMessage coroutine, so concurrent sends share this field rather than
     * holding separate copies.
     */
    private var pluginNodeId: String? = null


    init {
        autoBackupMessageSender = AutoBackupMessageSender(
            context
        )
    }
    /**
     * Turns the periodic service on only when the newer backup path is not supported; for example,
     * isOn true with new support present still calls disableService.
     */
    fun setAutoBackupServiceON(isOn: Boolean) {
        if (isOn && !WRCompanionServiceInterface.isNewSSBnRSupported()) {
            AutoBackupService.initService(context)
        } else {
            AutoBackupService.disableService(context)
        }
    }

    /**
     * Acts only from the none state, so a second call during a handshake in progress does nothing.
     */
    fun doAutoBackup() {
        var autoBackupState: Int = AutoBackupUtils.getAutoBackupState()
        Log.i(TAG, "doAutoBackup() " + AutoBackupUtils.autoBackupStateString(autoBackupState))

        if(autoBackupState == AutoBackupUtils.AUTO_BACKUP_STATE_NONE) {
            // send msg to gear to check gear readiness
            try {
                sendMessage("bnr_auto_backup_ready", 0)
                // Marks the readiness check as pending so that dataFromGear later accepts the
                // watch's "ok" reply.
                AutoBackupUtils.setAutoBackupState(AutoBackupUtils.AUTO_BACKUP_STATE_CHECKING_GEAR_READINESS)
            } catch (exp: JSONException) {
                Log.e(TAG, "exception in doAutoBackup() - " + exp.message, exp)
            }
        }
    }

    fun cancelAutoBackupFromGM() {
        var autoBackupState: Int = AutoBackupUtils.getAutoBackupState()
        Log.i(
            TAG,
            "cancelAutoBackupFromGM() - autoBackupState: " + AutoBackupUtils.autoBackupStateString(
                autoBackupState
            )
        )

        // A cancel request goes to the watch only once a backup has started; in any other state
        // the handshake is just cleared locally.
        if (autoBackupState == AutoBackupUtils.AUTO_BACKUP_STATE_BACKUP_STARTED) {
            try {
                sendMessage("bnr_auto_backup_cancel_from_gw", 0)
                AutoBackupUtils.setAutoBackupState(AutoBackupUtils.AUTO_BACKUP_STATE_CANCEL_STARTED)
            } catch (exp: JSONException) {
                Log.e(TAG, "exception in cancelAutoBackupFromGM() - " + exp.message, exp)
            }
        } else {
            AutoBackupUtils.resetAutoBackupState()
        }
    }

    fun sendStartAutoBackupToGear() {
        var autoBackupState: Int = AutoBackupUtils.getAutoBackupState()
        Log.i(
            TAG,
            "sendStartAutoBackupToGear() - autoBackupState: " + AutoBackupUtils.autoBackupStateString(
                autoBackupState
            )
        )
        if (autoBackupState == AutoBackupUtils.AUTO_BACKUP_STATE_GEAR_READY) {
            val backupPluginSettings: BackupPluginSettingsInterface? =
                BnRCommonUtils.backupPluginSettingsInstance
            // With no plugin settings instance the settings step is skipped, but the start message
            // is still sent.
            if (backupPluginSettings != null) {
                backupPluginSettings.startAutobackup()
            }
            try {
                sendMessage("bnr_auto_backup_start", 0)
                Log.i(
                    TAG,
                    "sendStartAutoBackupToGear() - bnr_auto_backup_start msg sent to gear"
                )
            } catch (exp: JSONException) {
                Log.e(TAG, "exception in sendStartAutoBackupToGear() - " + exp.message, exp)
            }
        }
        // Runs outside the gear-ready check, so the state becomes backup started even when nothing
        // was sent.
        AutoBackupUtils.setAutoBackupState(AutoBackupUtils.AUTO_BACKUP_STATE_BACKUP_STARTED)
    }

    /**
     * Reads a watch reply and moves the state machine forward. The keys msgId, reason and nodeId
     * must exist; a missing key throws JSONException, which the catch at the end logs, and the
     * whole message is then ignored.
     */
    fun dataFromGear(data: String) {
        Log.i(TAG, "data : $data")

        val autoBackupServiceSchedule = AutoBackupServiceSchedule()
        try {
            val json = JSONObject(data)
            val msgId = json.getString("msgId")
            val reason = json.getInt("reason")
            // The value is discarded; the call only requires nodeId to be present.
            json.getString("nodeId")

            if (msgId == "bnr_auto_backup_ready") {
                val items: JSONArray? = json.getJSONArray("data")
                Log.i(TAG, "items :: " + items)
                if (items != null) {
                    val autoBackupCondition: String =
                        items.getJSONObject(0).getString("auto_backup_condition")
                    // A condition other than "ok" or "nok" leaves the state unchanged.
                    if (autoBackupCondition.equals(
                            "ok",
                            ignoreCase = true
                        )
                    ) {
                        var autoBackupState: Int = AutoBackupUtils.getAutoBackupState()
                        Log.i(
                            TAG,
                            "Auto backup is ready !! - autoBackupState: " + AutoBackupUtils.autoBackupStateString(
                                autoBackupState
                            )
                        )
                        // A late or repeated "ok" that arrives after the check has moved on is
                        // ignored here.
                        if (autoBackupState == AutoBackupUtils.AUTO_BACKUP_STATE_CHECKING_GEAR_READINESS) {
                            AutoBackupUtils.setAutoBackupState(AutoBackupUtils.AUTO_BACKUP_STATE_GEAR_READY)
                            sendStartAutoBackupToGear()
                        }
                    } else if (autoBackupCondition.equals(
                            "nok",
                            ignoreCase = true
                        )
                    ) {
                        Log.i(TAG, "Auto backup is not ready !!")
                        AutoBackupUtils.resetAutoBackupState()
                        // The retry is keyed by the current watch Bluetooth address, or by an
                        // empty string when there is none.
                        autoBackupServiceSchedule.scheduleNextAutoBackupAfterFailure(
                            BnRDeviceInfoUtils.getCurrentWatchBTAddress().orEmpty()
                        )
                    }
                } else {
                    AutoBackupUtils.resetAutoBackupState()
                }
            } else if (msgId == "bnr_auto_backup_complete") {
                val items: JSONArray? = json.getJSONArray("data")
                Log.i(TAG, "items :: " + (items ?: "Null"))
                if (items != null) {
                    val result: String = items.getJSONObject(0).getString("result")
                    // reasons 14 and 15 report the outcome of a cancel request
                    if (reason == 14 || reason == 15) {
                        if (result.equals(
                                "success",
                                ignoreCase = true
                            )
                        ) {
                            Log.i(TAG, "Auto backup cancel success !!")
                            AutoBackupUtils.resetAutoBackupState()
                        } else {
                            // A failed cancel leaves the state as it was, for example cancel
                            // started, until a later reply resets it.
                            Log.i(TAG, "Auto backup cancel failed !!")
                        }
                    } else {
                        if (result.equals(
                                "success",
                                ignoreCase = true
                            )
                        ) {
                            Log.i(TAG, "Auto backup success !!")
                            autoBackupServiceSchedule.scheduleNextAutoBackupAndStopService(
                                BnRDeviceInfoUtils.getCurrentWatchBTAddress().orEmpty()
                            )
                        } else {
                            Log.i(TAG, "Auto backup failed !!")
                            autoBackupServiceSchedule.scheduleNextAutoBackupAfterFailure(
                                BnRDeviceInfoUtils.getCurrentWatchBTAddress().orEmpty()
                            )
                        }
                        // Clears the handshake after both a successful and a failed backup, once
                        // the next run has been scheduled.
                        AutoBackupUtils.resetAutoBackupState()
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the result and reason codes on as a broadcast; if either key is missing, the
     * exception is printed and nothing is broadcast.
     */
    fun onBackgroundBackupCompleted(responseObject: JSONObject) {
        Log.i(TAG, "onBackgroundBackupCompleted $responseObject")
        try {
            val result: Int = responseObject.getInt("result")
            val reason: Int = responseObject.getInt("reason")

            val pBackUpIntent = Intent("com.samsung.android.app.watchmanager.WATCH_BACK_UP_COMPLETED")
            pBackUpIntent.putExtra("result", result)
            pBackUpIntent.putExtra("reason", reason)
            BroadcastHelper.sendBroadcast(context, pBackUpIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes the given object in place into an acknowledgement with msgType 2, an empty data
     * array and zero result and reason, and keeps its other fields such as msgId.
     */
    fun sendAcknowledgementMessage(responseObject: JSONObject) {
        responseObject.put("data", JSONArray())
        responseObject.put("msgType", 2)
        responseObject.put("result", 0)
        responseObject.put("reason", 0)
        Log.i(TAG, "Auto backup ACK $responseObject")
        autoBackupMessageSender.autoBackupMessageSendRequest(responseObject.toString())
    }

    /**
     * Sends the data text to the message sender as it is.
     */
    fun sendJSONDataFromAppWithId(actionMsgId: Int, deviceID: String?, messageID: Int,
        data: String?
    ) {
        Log.i(TAG, "Autobackup Wearable Call Okay!!")
        autoBackupMessageSender.autoBackupMessageSendRequest(data.toString())
    }

    /**
     * Returns at once; the node lookup, the JSON building and the send all happen later on the
     * Default dispatcher.
     */
    fun sendMessage(msgId: String, msgType: Int) {
        val requestObject = JSONObject()
        GlobalScope.launch(Dispatchers.Default) {
            try {
                pluginNodeId = BnRCommonUtils.pluginNodeId
                Log.i(TAG, "sender Node ID = $pluginNodeId")

                if (pluginNodeId != null) {
                    // The request id is the node id followed by the current time in milliseconds;
                    // for example, node "abc" at 12345 gives "abc12345".
                    val requestID: String = (pluginNodeId
                            + System.currentTimeMillis())
                    requestObject.put("msgId", msgId)
                    requestObject.put("msgType", msgType)
                    requestObject.put("nodeId", pluginNodeId)
                    requestObject.put("requestId", requestID)
                    requestObject.put("result", 0)
                    requestObject.put("reason", 0)
                    // With org.json, putting null removes the key, so the sent message has no data
                    // field.
                    requestObject.put("data", null)
                    Log.i(TAG, "Sending msg " + msgId + " to watch nodeID " + pluginNodeId)
                    autoBackupMessageSender.autoBackupMessageSendRequest(requestObject.toString())
                } else {
                    Log.i(TAG, "No node found to send msg $msgId")
                }
            } catch (e: Exception) {
                Log.d(TAG, "problem occurs while getting plugin node")
            }
        }
    }
}
