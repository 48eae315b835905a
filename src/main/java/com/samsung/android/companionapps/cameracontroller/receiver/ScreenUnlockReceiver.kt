/*
 * A broadcast receiver that passes only the user-present broadcast, which follows an unlock, to
 * ProviderServiceImpl as a screen-unlocked event; it logs every other action and does nothing
 * else.
 */
package com.samsung.android.companionapps.cameracontroller.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug

class ScreenUnlockReceiver : BroadcastReceiver() {
    init {
        LogHelper.debugInfo(Debug, "")
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // The action is logged before the check, so ignored broadcasts also show in the log.
        LogHelper.debugInfoWithException("intent.getAction() : ", action, Debug, Exception())
        if (Intent.ACTION_USER_PRESENT == action) {
            ProviderServiceImpl.receiveScreenUnlockedEvent()
        }
    }
}
