/*
 * Applies watch wearing-state broadcasts to WatchData. Unlike the other handlers here, it needs no
 * ConnectionHandler. Each WatchEvent must carry a nodeId extra, which is resolved to a device
 * address before the new wearing state is stored. The event is dropped if either step yields
 * nothing.
 */
package com.samsung.android.companionservice.connection.bluetooth.eventhandler

import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionservice.connection.bluetooth.define.event.WatchEvent
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.log.CMLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "WatchEventHandler"

class WatchEventHandler {
    init {
        CMLog.enter(TAG, "init")
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWatchEvent(watchEvent: WatchEvent) {
        val intent: Intent = watchEvent.intent
        CMLog.d(TAG, "onWatchEvent", "action: ${intent.action}")
        val nodeId = intent.getStringExtra("nodeId")
        // TextUtils.isEmpty is true for both null and "". So every action, not just the wearing
        // change, is rejected without a nodeId, and nodeId is non-null below.
        if (TextUtils.isEmpty(nodeId)) {
            CMLog.e(TAG, "onWatchEvent", "nodeId is null")
            return
        }
        when (intent.action) {
            "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED" -> {
                // A missing wearingState extra counts as worn (true).
                val mbSensor:Boolean = intent.getBooleanExtra("wearingState", true)
                // An unknown nodeId returns here with no log and no state change.
                val address = WatchData.getAddressFromNodeId(nodeId!!) ?: return
                WatchData.updateWearingState(address, mbSensor)
            }
            else -> {
            }
        }
    }
}
