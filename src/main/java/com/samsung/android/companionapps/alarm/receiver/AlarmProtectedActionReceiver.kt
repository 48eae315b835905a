/*
 * Listens for a forward-to-watch broadcast. When the broadcast carries a string "message" extra,
 * it passes that message to DataLayerUtil.sendMessageAllForwardToWatch on a background coroutine
 * and logs when the send reports success. Any other action, or a missing extra, sends nothing.
 */
package com.samsung.android.companionapps.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmProtectedActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // isEmpty is true for both a null and an empty action, so either case returns before any
        // work.
        if (TextUtils.isEmpty(intent.action)) {
            Log.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        Log.i(TAG, "onReceive action = $action")
        if ("com.sec.android.app.clockpackage.alarm.FORWARD_TO_WATCH" == action) {
            val message = intent.getStringExtra("message")
            if (message != null) {
                // A new scope on the IO dispatcher runs the send off the main thread. onReceive
                // returns without waiting, and the scope is not kept anywhere, so nothing here
                // cancels it.
                CoroutineScope(Dispatchers.IO).launch {
                    DataLayerUtil.sendMessageAllForwardToWatch(context, message) {
                        logForwardToWatchSuccess(it)
                    }
                }
            }
        }
    }
    companion object {
        private const val TAG = "C_AlarmProtectedActionReceiver"

        // The send's success log under the name AlarmTaskSuccessListener calls it by.
        @JvmStatic
        fun logForwardToWatchSuccess(result: Int?) {
            // The result argument is ignored; only the success itself is logged.
            Log.i(TAG, "sendMessageAllForwardToWatch success")
        }
    }
}
