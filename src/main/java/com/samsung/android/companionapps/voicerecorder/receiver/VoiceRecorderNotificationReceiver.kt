/*
 * Receives the notification's cancel-transfer broadcast and forwards its node id to the
 * synchronizer.
 */
package com.samsung.android.companionapps.voicerecorder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderSynchronizer
import com.samsung.android.companionapps.voicerecorder.util.Log

class VoiceRecorderNotificationReceiver: BroadcastReceiver() {

    private val mTAG: String = "NotificationReceiver"
    private val mActionCancelTransfer : String = "com.samsung.android.companionapps.voicerecorder.action.CANCEL_TRANSFER"
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(mTAG, "Notification Receiver. action = ${intent!!.action}")
        // The match is exact and case-sensitive. A null action makes equals return false, so
        // nothing happens.
        if (intent.action.equals(mActionCancelTransfer, ignoreCase = false)) {
            val nodeId = intent.getStringExtra("nodeId")
            // A broadcast without a nodeId is ignored, because the cancel always targets a
            // specific node.
            nodeId?.let { VoiceRecorderSynchronizer.getInstance().handleCancelTransfer(nodeId) }
        }
    }
}
