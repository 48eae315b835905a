/*
 * Forwards the OOBE-finished broadcast to a CmcOobeProgressListener after reading the address,
 * node id and phone-switching flag from its extras. The receiver keeps no state.
 */
package com.samsung.android.companionservice.cmc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

class CmcOobeProgressReceiver(private val listener: CmcOobeProgressListener) : BroadcastReceiver() {

    companion object {
        private const val TAG = "CmcOobeProgressReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Logger.d(TAG, "intent=$intent")

        if (intent != null && "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" == intent.action) {
            val btAddress = intent.getStringExtra("oobe_finish_device_address")
            val nodeId = intent.getStringExtra("oobe_finish_device_node_id")
            // When the extra is absent, this defaults to false, so the event is treated as not
            // being a phone switch.
            val isPhoneSwitching = intent.getBooleanExtra("phone_switching", false)

            // Both identifiers must be non-null and non-empty, otherwise the event is dropped even
            // though it was logged.
            if (!btAddress.isNullOrEmpty() && !nodeId.isNullOrEmpty()) {
                listener.onOobeFinished(btAddress, nodeId, isPhoneSwitching)
            }
        }
    }
}
