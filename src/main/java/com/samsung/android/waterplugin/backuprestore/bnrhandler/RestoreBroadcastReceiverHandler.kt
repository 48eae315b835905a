/*
 * Turns restore-related system broadcasts into calls on a RestoreBroadcastReceiverHandlerListener.
 * It uses two independent receivers: one handles restore responses, either watch items or a cloud
 * result, and the other handles state reports. Each receiver is a field, so the instance passed to
 * registerReceiver is the same one later passed to unregisterReceiver, and each needs its own
 * register and unregister call. The listener is nullable; when it is null, broadcasts are only
 * logged and then dropped.
 */
package com.samsung.android.waterplugin.backuprestore.bnrhandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.browser.trusted.c
import androidx.constraintlayout.widget.a_2
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener.RestoreBroadcastReceiverHandlerListener
import com.samsung.android.waterplugin.backuprestore.utils.WatchResponseData

class RestoreBroadcastReceiverHandler (
    private val context: Context,
    private val restoreBroadcastReceiverHandlerListener: RestoreBroadcastReceiverHandlerListener?
) {

    private val TAG = " [BackupRestore] [RestoreBroadcastReceiverHandler]"



    /**
     * Handles Restore Response From Watch.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The "what" extra selects the branch; when it is absent it defaults to -1, which
            // matches neither branch, so the intent is ignored.
            val what = intent.getIntExtra("what", -1)
            if (what == BnRConstants.JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR) {
                Log.i(TAG, "onReceive JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR")
                val messageId = intent.getStringExtra("msgId")
                val responseData = intent.getStringExtra("data")
                // Missing int extras default to 0 here and storage defaults to 0L, so the listener
                // cannot tell an absent value from a real zero; the string extras may be null.
                val reason = intent.getIntExtra("reason", 0)
                val result = intent.getIntExtra("result", 0)
                val percentage = intent.getIntExtra("percentage", 0)
                val progressSource = intent.getStringExtra("progress_source")
                val watchAvailableSpace = intent.getLongExtra("device_available_storage", 0)
                Log.i(TAG, "msgID = $messageId, progressSource = $progressSource, percentage = $percentage, watchAvailableSpace = $watchAvailableSpace")
                // The seven values are packed in this order into one WatchResponseData so the
                // listener gets a single callback.
                val data = WatchResponseData(
                    messageId,
                    responseData,
                    reason,
                    result,
                    percentage,
                    progressSource,
                    watchAvailableSpace
                )

                // The context passed on is the broadcast's context, not the one given to the
                // constructor.
                restoreBroadcastReceiverHandlerListener?.onReceivedRestoreResponseFromWatch(context, data)
            }
            // JSON_RESPONSE_FOR_CLOUD_RESTORE
            else if (what == 8012){
                Log.d(TAG, "in broad cast receiver: JSON_RESPONSE_FOR_CLOUD_RESTORE")
                // This branch defaults to -1 rather than 0, so a missing result or error code
                // reaches the listener as -1.
                val result = intent.getIntExtra("result", -1)
                val errorCode = intent.getIntExtra("error_code", -1)
                MessageLog.logInfoWithInts(result, errorCode,"result = ", ", errorCode = ", TAG)

                restoreBroadcastReceiverHandlerListener?.onReceivedRestoreResponseFromCloud(context, result, errorCode)
            }
        }
    }

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both extras may be null; "Null" replaces state only in the log call, and the
            // listener receives the raw nullable values.
            val data = intent.getStringExtra("data")
            val state = intent.getStringExtra("state")
            a_2.z(
                "State = ",
                state ?: "Null",
                " Data =",
                data,
                TAG
            )
            restoreBroadcastReceiverHandlerListener?.onReceivedStateResponse(context, data, state)
        }
    }
    fun registerBroadcastReceiver(context: Context) {
        Log.i(TAG, "registerBroadcastReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.ACTION_SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR)

        try {
            // From Android 13 the three-argument overload states that the receiver accepts
            // broadcasts sent by other apps; older versions use the two-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(broadcastReceiver, intentFilter)
            }
        } catch (e: Exception) {
            // A failed registration is only logged, so the caller gets no exception and the
            // listener will simply never be called.
            c.x("Error - ", e.message, TAG)
        }
    }

    /**
     * Registers only the state receiver; it is independent of registerBroadcastReceiver, and
     * either may be used alone.
     */
    fun registerStateBroadcastReceiver(context: Context) {
        Log.i(TAG, "registerStateBroadcastReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.ACTION_SYSTEM_SCLOUD_CURRENT_STATE_FROM_WATCH)

        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                context.registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(stateReceiver, intentFilter)
            }
        } catch (e: Exception) {
            c.x("Error - ", e.message, TAG)
        }
    }

    fun unregisterBroadcastReceiver(context: Context) {
        Log.i(TAG, "unregisterBroadcastReceiver")
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is caught here, so unregistering twice or before registering only
            // logs.
            context.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            c.x("Error - ", e.message, TAG)
        }
    }

    fun unregisterStateReceiver(context: Context) {
        Log.i(TAG, "unregisterStateReceiver")
        try {
            context.unregisterReceiver(stateReceiver)
        } catch (e: Exception) {
            c.x("Error - ", e.message, TAG)
        }
    }
}
