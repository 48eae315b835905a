/*
 * Handles the wearable OOBE-finished broadcast by marking OOBE as finished in WCPrefManager and
 * starting WCCompanion. When the broadcast says the phone is being switched, it first pushes the
 * current city list and a clock package info refresh to the watch through Sender. The companion
 * functions are the callbacks for those two sends and only write a log line.
 */
package com.samsung.android.companionapps.worldclock.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionapps.worldclock.Util.WCLogger
import com.samsung.android.companionapps.worldclock.Util.WCUtil
import com.samsung.android.companionapps.worldclock.WCCompanion
import com.samsung.android.companionapps.worldclock.helper.WCDataHelper
import com.samsung.android.companionapps.worldclock.helper.WCPrefManager
import com.samsung.android.companionapps.worldclock.sync.Sender

class WCOOBEReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "WCOOBEReceiver"
        private const val ACTION_OOBE_FINISHED = ("com.samsung.android.wearable.action" +
                ".ACTION_OOBE_FINISHED")

        /** The clock package info went to the watch; only logged (SwitchDelegate's default). */
        @JvmStatic
        fun logRefreshClockPackageInfo(requestId: Int?) {
            WCLogger.i(TAG, "sendMessageAllForwardToWatchRefreshClockPackageInfo")
        }

        /** The city list went to the watch; only logged (ResultDispatcher code 2). */
        @JvmStatic
        fun logRefreshWCList(data: ArrayList<*>, requestId: Int?) {
            WCLogger.i(TAG, "sendMessageAllForwardToWatchRefreshWCList : $data")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            WCLogger.i(TAG, "Intent or action is null.")
            return
        }
        val action = intent.action
        WCLogger.i(TAG, "onReceive action = $action")
        when (action) {
            ACTION_OOBE_FINISHED -> {
                // phone_switching defaults to false, so a broadcast without it skips both sends.
                var isPhoneSwitching: Boolean =
                    intent.getBooleanExtra("phone_switching", false)
                WCLogger.i(TAG, "isPhoneSwitching : $isPhoneSwitching")
                if (isPhoneSwitching) {
                    val currentTime = System.currentTimeMillis()
                    val data = WCDataHelper.getClockData(context, currentTime)
                    // The city list is serialised with WCUtil.toString under the "addData" label,
                    // and the callback captures the same list for its log line.
                    Sender.sendMessageAllForwardToWatchRefreshWCList(context.applicationContext,
                        WCUtil.toString("addData", data),
                        { requestId -> logRefreshWCList(data, requestId) })
                    Sender.sendMessageAllForwardToWatchRefreshClockPackageInfo(
                        context.applicationContext, "",
                        { requestId -> logRefreshClockPackageInfo(requestId) })
                }
                // This runs whether or not the phone is switching, and before init, so the stored
                // flag is already true while init runs.
                WCPrefManager.setOOBEFinished(context, true)
                WCCompanion.init(context.applicationContext)
            }
        }
    }

}
