/*
 * Receives a broadcast whose action asks to forward a timer message to watches, and hands the
 * intent's "message" string extra to TimerDataLayerUtil.sendMessageAllForwardToWatch on a
 * background coroutine. Each watch that accepts the message triggers one success log through
 * onForwardSuccess.
 */
package com.samsung.android.companionapps.timer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.samsung.android.companionapps.timer.sync.TimerDataLayerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimerProtectedActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // TextUtils.isEmpty covers both a null and an empty action, so neither reaches the when
        // below.
        if (TextUtils.isEmpty(intent.action)) {
            Log.i(TAG, "Intent or action is null.")
            return
        }

        val action = intent.action
        Log.i(TAG, "onReceive action = $action")

        when (action) {
            "com.sec.android.app.clockpackage.timer.FORWARD_TO_WATCH" -> {
                // Without a "message" extra nothing is sent, and any other action falls through
                // the when untouched.
                intent.getStringExtra("message")?.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        TimerDataLayerUtil.sendMessageAllForwardToWatch(
                            context,
                            it,
                            OnSuccessListener<Int> {
                                // Runs once per node whose send succeeds; the Int result is passed
                                // along but the log ignores it.
                                onForwardSuccess(it)
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val TAG: String = "TimerProtectedActionReceiver"

        // The send's success log under the name IntegerTaskSuccessListener calls it by.
        @JvmStatic
        fun onForwardSuccess(result: Int?) {
            Log.i(TAG, "sendMessageAllForwardToWatch success")
        }
    }
}
