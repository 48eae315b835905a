/*
 * Turns watch-side cloud backup broadcasts into calls on the optional listener, through three
 * receivers that the caller registers and unregisters in pairs. mReceiver and
 * watchSASyncCompletionReceiver filter on the same backup action, so while both are registered
 * each such broadcast reaches both. One dispatches on the "what" and "msgId" extras, and the other
 * only looks for a completed sign-in flag. stateReceiver listens on a separate state action and
 * unregisters itself after its first broadcast. Register and unregister failures are logged rather
 * than thrown, and with a null listener broadcasts are only logged.
 */
package com.samsung.android.waterplugin.backuprestore.bnrhandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupBroadcastReceiverHandlerListener

class BackupBroadcastReceiverHandler(private val context: Context, private val backupBroadcastReceiverHandlerListener: BackupBroadcastReceiverHandlerListener?){
    private val TAG = " [BackupRestore] [BackupBroadcastReceiverHandler]"

    /**
     * Calls onCompletedWatchSASync only when msgId equals "watch_sa_sign_in_status" ignoring case
     * and the boolean extra of that name is true. A missing flag reads as false, so msgId
     * "WATCH_SA_SIGN_IN_STATUS" with no flag calls nothing.
     */
    private var watchSASyncCompletionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "broadcast received for watchSASyncCompletionReceiver")
            val msgId = intent.getStringExtra("msgId")
            val isWatchSASignInCompleted = intent.getBooleanExtra("watch_sa_sign_in_status", false)
            if (msgId != null && msgId.equals("watch_sa_sign_in_status", ignoreCase = true)
                && isWatchSASignInCompleted) {
                // when completed
                backupBroadcastReceiverHandlerListener?.onCompletedWatchSASync()
            }
            Log.i(TAG, "msgId => " + (msgId ?: "Null"))
            Log.i(TAG, "isWatchSASignInCompleted = " + isWatchSASignInCompleted)
        }
    }
    private var stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val data: String? = intent.getStringExtra("data")
            val currentState: String? = intent.getStringExtra("state")
            Log.i(TAG, "State = " + currentState + " Data =" + data)
            // Unregistering before notifying makes this receiver one-shot, so a further state
            // needs another registerStateBroadcastReceiver call.
            unregisterStateReceiver()
            // A missing state extra is passed as the text "null" through toString, while data is
            // passed as is and may be null.
            backupBroadcastReceiverHandlerListener?.onReceivedStateResponse(currentState.toString(), data)
        }
    }

    var mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "in braodcase receiver. action: .....")
            // A missing "what" extra reads as -1, which matches neither branch below, so such a
            // broadcast is only logged.
            val action = intent.getIntExtra("what", -1)
            //get the backup status
            val backupStatus = intent.getStringExtra("backup_status")
            // For what 8002, onReceivedJsonMessageResponse fires first for every message, so a
            // progress message, for example, produces two listener calls.
            if (action == 8002) {
                //get the backup items list
                val backupItemsList = intent.getStringExtra("backup_items_list")
                //get the msg id (progress, complete which one)
                val msgId = intent.getStringExtra("msgId").orEmpty()
                //get the intent result
                val result = intent.getIntExtra("result", -1)
                //get the reason
                val errorCode = intent.getIntExtra("reason", -1)

                //calling listener method
                backupBroadcastReceiverHandlerListener?.onReceivedJsonMessageResponse(result, errorCode)

                //check for response to get items from watch
                if (msgId == "bnr_backup_get_items") {
                    backupBroadcastReceiverHandlerListener?.onReceivedGetItemResponse(result, errorCode, backupItemsList, msgId)
                }
                else if (msgId == "bnr_backup_progress") {
                    backupBroadcastReceiverHandlerListener?.onReceivedProgressResponse(result, errorCode, backupItemsList, msgId)
                }
                else if (msgId == "bnr_backup_complete") {
                    backupBroadcastReceiverHandlerListener?.onReceivedCompleteResponse(result, errorCode, backupItemsList, msgId)
                } else if (msgId == "bnr_backup_start" && result == 1) {
                    // A start message is forwarded only with result 1. With msgId
                    // "bnr_backup_start" and result 0 it falls to the log below, after the general
                    // callback has already fired.
                    backupBroadcastReceiverHandlerListener?.onReceivedBackupStartResponse(result, errorCode, backupItemsList, msgId)
                } else if (msgId == "bnr_backup_items_upload_size") {
                    backupBroadcastReceiverHandlerListener?.onReceivedBackupSizeResponse(result, errorCode, backupItemsList, msgId)
                }else {
                    // Reached for an unknown msgId, and also for a missing one, because orEmpty
                    // replaced it above.
                    Log.d(TAG, "data intent error?")
                }

            } else if (action == 8011) {
                Log.d(TAG, "in broad cast receiver: JSON_RESPONSE_FOR_CLOUD_BACKUP")
                // Stays -1 unless result is 1, since only that case reads "error_code". So result
                // 0 reports (0, -1).
                var errorCod = -1
                val result = intent.getIntExtra("result", -1)
                when (result) {
                    1 -> {
                        Log.d(TAG, "in braod cast receiver")
                        errorCod = intent.getIntExtra("error_code", -1)
                    }
                    0 -> {}
                    else -> Log.d(TAG, "data intent error?")
                }

                // Called for every 8011 broadcast, whatever the result value.
                backupBroadcastReceiverHandlerListener?.onReceivedCloudBackupResponse(result, errorCod)

            }
        }
    }

    //Method to register broadcast receiver
    fun registerBroadcastReceiver() {
        Log.i(TAG, "registerBroadcastReceiver")
        val filter = IntentFilter()
        filter.addAction(Constant.ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                // From API 33 a context-registered receiver needs an export flag, and
                // RECEIVER_EXPORTED lets broadcasts from other apps arrive. Older levels use the
                // overload without it.
                context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED)
            else
                context.registerReceiver(mReceiver, filter)
        } catch (e: Exception) {
            Log.e(TAG, "registerBroadcastReceiver - " + e.message)
        }
    }

    fun registerStateBroadcastReceiver() {
        val filter = IntentFilter()
        filter.addAction(Constant.ACTION_SYSTEM_SCLOUD_CURRENT_STATE_FROM_WATCH)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.registerReceiver(stateReceiver, filter, Context.RECEIVER_EXPORTED)
            else
                context.registerReceiver(stateReceiver, filter)
        } catch (e: Exception) {
            Log.e(TAG, "registerStateBroadcastReceiver - " + e.message)
        }
    }

    fun registerWatchSASyncCompletionReceiver() {
        Log.i(TAG, "registerWatchSASyncCompletionReceiver")
        val filter = IntentFilter()
        // Uses the same action as registerBroadcastReceiver, so this receiver sees every backup
        // broadcast that mReceiver sees while both are registered.
        filter.addAction(Constant.ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.registerReceiver(watchSASyncCompletionReceiver, filter, Context.RECEIVER_EXPORTED)
            else
                context.registerReceiver(watchSASyncCompletionReceiver, filter)
        } catch (e: Exception) {
            Log.e(TAG, "registerWatchSASyncCompletionReceiver - " + e.message)
        }
    }
    // Method to Unregister broadcast receiver
    fun unregisterBroadcastReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException. The
            // catch lets these methods run more than once or before registering.
            context.unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            Log.e(TAG, "unregisterBroadcastReceiver - " + e.message)
        }
    }

    fun unregisterStateReceiver() {
        try {
            // stateReceiver also calls this on each response, so a later outside call only logs
            // the error.
            context.unregisterReceiver(stateReceiver)
        } catch (e: Exception) {
            Log.e(TAG, "unregisterStateReceiver - " + e.message)
        }
    }

    fun unregisterWatchSASyncCompletionReceiver() {
        try {
            context.unregisterReceiver(watchSASyncCompletionReceiver)
        } catch (e: Exception) {
            Log.e(TAG, "unregisterWatchSASyncCompletionReceiver - " + e.message)
        }
    }
}
