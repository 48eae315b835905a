/*
 * Relays backup-deletion messages between the watch and the rest of the phone. Results from the
 * watch are repacked as JSON and broadcast as an intent. Acknowledgements and app data go to the
 * watch through a DeleteBackupMessageSender created in init.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.delete

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.constraintlayout.widget.a_2

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.plugin.sharedlib.consant.Constant

import org.json.JSONArray
import org.json.JSONObject

class BackupDeleteWearable(val context: Context) {
    var localContext: Context? = null
    private val TAG = " [BackupRestore] [BackupDeletion]"
    var deleteBackupMessageSender: DeleteBackupMessageSender? = null

    fun jsonDataSendToReceiver(msgId: String, deleteDeviceItem: JSONArray, result: Int, reason: Int) {
        // The broadcast uses the application context read here on each call, not the constructor
        // context. If that context is null, nothing is sent.
        localContext = HMApplication.appContext
        val responseObject = JSONObject()
        responseObject.put("msgId", msgId)
        responseObject.put("data", deleteDeviceItem)
        MessageLog.logInfoWithInts(result, reason, "result = ", " <> reason = ", TAG)
        Log.i(TAG, "responseObject $responseObject")
        // Example: msgId "m1" with an empty array gives {"msgId":"m1","data":[]}. The result and
        // reason travel as separate extras.
        val deleteDeviceItemList = responseObject.toString()
        Log.i(TAG, "deleteDeviceItemList $deleteDeviceItemList")
        val intent = Intent()
        intent.action = Constant.ACTION_SYSTEM_SCLOUD_DELETE_THROUGH_GEAR
        intent.putExtra("what", 8008)
        intent.putExtra("data", deleteDeviceItemList)
        intent.putExtra("result", result)
        intent.putExtra("reason", reason)
        Log.i(TAG, "sendBroadcast")
        if (localContext != null) localContext!!.sendBroadcast(intent)
    }

    /**
     * Changes the caller's object in place: msgId and any other keys stay, data becomes empty,
     * msgType becomes 2, result and reason become 0, and the result is sent to the watch.
     */
    fun sendAcknowledgementMessage(responseObject: JSONObject) {
        responseObject.put("data", JSONArray())
        responseObject.put("msgType", 2)
        responseObject.put("result", 0)
        responseObject.put("reason", 0)
        Log.i(TAG, "Delete backup ACK $responseObject")
        if (deleteBackupMessageSender != null) deleteBackupMessageSender!!.messageSendRequest(responseObject.toString())
    }

    fun sendJSONDataFromAppWithId(actionMsgId: Int, data: String?) {
        a_2.v(actionMsgId, "sendJSONDataFromAppWithId -> ", TAG)
        // A null data argument is sent as the text "null".
        if (deleteBackupMessageSender != null) deleteBackupMessageSender!!.messageSendRequest(data.toString())
    }

    /**
     * Runs after the property initializers above, so the new sender replaces their null value.
     */
    init {
        deleteBackupMessageSender = DeleteBackupMessageSender(context)
    }
}
