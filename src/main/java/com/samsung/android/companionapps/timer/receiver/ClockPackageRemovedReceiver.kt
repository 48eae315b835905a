/*
 * When the clock package is uninstalled, and not just replaced by an update, this tells every
 * connected peer that all timers stopped. The send runs in a coroutine on the default dispatcher,
 * so onReceive returns at once. Its success callback only writes a log line.
 */
package com.samsung.android.companionapps.timer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionapps.timer.sync.TimerDataLayerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClockPackageRemovedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive : " + intent.action)
        val action = intent.action

        if (Intent.ACTION_PACKAGE_REMOVED == action) {
            // If the uid extra is missing, the -1 default makes the broadcast be ignored.
            val uid = intent.getIntExtra(Intent.EXTRA_UID, INVALID_UID)
            if (uid != INVALID_UID) {
                // When package is removed, uid of removed package can be provided.
                var pkgName: String? = null
                var data = intent.getData()
                if (data != null) {
                    // For package broadcasts the data URI has the form package:<name>, so the
                    // scheme-specific part is the bare package name.
                    pkgName = data.getSchemeSpecificPart()
                }
                Log.i(TAG, "ACTION_PACKAGE_REMOVED uid=$uid package = $pkgName")
                // EXTRA_REPLACING is true during an update, when the package comes straight back,
                // so no message is sent in that case.
                if (pkgName == "com.sec.android.app.clockpackage" &&
                    !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    CoroutineScope(Dispatchers.Default).launch {
                        TimerDataLayerUtil.sendMessageAllTimerStopped(context, "Timer Stopped case") { integer ->
                            logStoppedSuccess(integer)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "C_ClockPackageRemoved"
        private const val INVALID_UID = -1

        // The send's success log under the name IntegerTaskSuccessListener calls it by.
        @JvmStatic
        fun logStoppedSuccess(result: Int?) {
            Log.d(TAG, "handleTimerStoppedAtion Success sendMessageToAll")
        }
    }
}
