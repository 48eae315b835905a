/*
 * Receives broadcasts and runs one callback only for intents whose action is ACTION_FINISH; other
 * intents are ignored. If no listener is set, the event is dropped. Each intent is logged when DEV
 * is set or appLogLevel is 3 or lower.
 */
package com.samsung.android.companionapps.musictransfer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

class FinishedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (DEV || appLogLevel <= 3) {
            Log.i(Logger.buildTag("FinishedReceiver"), "onReceive $intent".toPrivacy().prependIndent(0))
        }
        // Putting the constant first makes a null action simply compare unequal.
        if (ACTION_FINISH == intent.action) {
            finishedListener?.invoke()
        }
    }

    private var finishedListener: (() -> Unit)? = null
    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnFinishedListener(listener: () -> Unit) {
        finishedListener = listener
    }

    companion object {
        const val ACTION_FINISH = "samusictransfer_FINISHED"
    }
}
