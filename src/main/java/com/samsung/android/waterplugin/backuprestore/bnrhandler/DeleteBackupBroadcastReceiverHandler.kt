/*
 * Relays watch-side delete-backup broadcasts to the optional listener through two receivers.
 * broadcastReceiver handles the delete action. For a "what" of 8008, it parses the "data" extra as
 * a JSON object and passes its "msgId" and "data" array on with the intent's result and reason
 * extras. stateReceiver handles the current-state action: it unregisters itself first, then passes
 * the state along with its data parsed as a JSON array. Each receiver has its own register and
 * unregister methods, which log failures instead of throwing.
 */
package com.samsung.android.waterplugin.backuprestore.bnrhandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteBackupBroadcastReceiverHandlerListener

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeleteBackupBroadcastReceiverHandler(private val context: Context,
                                           private val deleteBackupBroadcastReceiverHandlerListener: DeleteBackupBroadcastReceiverHandlerListener?) {
    private val TAG = " [BackupRestore] [DeleteBackupBroadcastReceiverHandler]"

    private var stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "stateReceiver - onReceive")
            // unregistered as first step when received
            unregisterStateReceiver()
            try {
                val data = intent.getStringExtra("data")
                val currentState = intent.getStringExtra("state")
                Log.i(TAG, "State = $currentState Data =$data")
                // calling method
                deleteBackupBroadcastReceiverHandlerListener?.onReceivedStateResponse(currentState.toString(), JSONArray(data))
            } catch (e: Exception) {
                Log.e(TAG, "stateReceiver: onReceive: error - ".plus(e.message))
            }
        }
    }

    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "onReceive")
            val action = intent.getIntExtra("what", -1)
            // Other "what" values are ignored, including -1 from a missing extra.
            if (action == 8008) {
                val data = intent.getStringExtra("data")
                val itemsReceived = JSONArray()
                Log.i(TAG, "JSON_MESSAGE_RESPONSE_DELETE_ITEMS_FROM_GEAR")
                try {
                    // Result and reason come from the intent extras, not from this JSON. If msgId
                    // or the data array is missing, the JSONException is printed and the listener
                    // gets nothing.
                    val jsonObject = JSONObject(data)
                    val messageIdReceived = jsonObject.getString("msgId")
                    Log.i(TAG, "MESSAGE_ID :: $messageIdReceived")
                    val msgData = jsonObject.getJSONArray("data")

                    val result = intent.getIntExtra("result", -1)
                    val reason = intent.getIntExtra("reason", -1)
                    Log.i(TAG, "result = $result <> reason = $reason")
                    deleteBackupBroadcastReceiverHandlerListener?.onReceivedResponse(messageIdReceived, result, reason, msgData)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Registers and unregisters of broadcast receiver
     */
    fun registerBroadcastReceiver() {
        Log.i(TAG, "registerBroadcastReceiver() called")
        try {
            val filter = IntentFilter()
            filter.addAction(Constant.ACTION_SYSTEM_SCLOUD_DELETE_THROUGH_GEAR)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                // From API 33 an export flag is required, and RECEIVER_EXPORTED accepts broadcasts
                // from other apps.
                context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED)
            else
                context.registerReceiver(broadcastReceiver, filter)
        } catch (e: Exception) {
            Log.e(TAG, "registerBroadcastReceiver: error - ".plus(e.message))
        }
    }

    fun registerStateBroadcastReceiver() {
        Log.i(TAG, "registerStateBroadcastReceiver")
        try {
            val filter = IntentFilter()
            filter.addAction(Constant.ACTION_SYSTEM_SCLOUD_CURRENT_STATE_FROM_WATCH)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.registerReceiver(stateReceiver, filter, Context.RECEIVER_EXPORTED)
            else
                context.registerReceiver(stateReceiver, filter)
        } catch (e: Exception) {
            Log.e(TAG, "registerStateBroadcastReceiver: error - ".plus(e.message))
        }
    }

    fun unregisterBroadcastReceiver() {
        Log.i(TAG, "unregisterBroadcastReceiver")
        try {
            // Unregistering a receiver that is not registered throws, and the catch lets this be
            // called repeatedly.
            context.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            Log.e(TAG, "unregisterBroadcastReceiver: error - ".plus(e.message))
        }
    }

    fun unregisterStateReceiver() {
        Log.i(TAG, "unregisterStateReceiver")
        try {
            // stateReceiver calls this on each response, so a later outside call only logs the
            // error.
            context.unregisterReceiver(stateReceiver)
        } catch (e: Exception) {
            Log.e(TAG, "unregisterStateReceiver: error - ".plus(e.message))
        }
    }
}
