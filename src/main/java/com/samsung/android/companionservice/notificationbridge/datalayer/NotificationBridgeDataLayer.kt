/*
 * Listens for wearable messages and hands only those sent on the notification bridge path to
 * MessageParser. Messages on any other path are logged and dropped.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.notificationbridge.log.NBLog

class NotificationBridgeDataLayer : WearableListenerService() {
    companion object {
        private var TAG = "NotificationBridgeDataLayer"
        private const val PATH = "/wcs_extension/sysui/notification/bridge"
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        NBLog.d(TAG, "onMessageReceived : ${messageEvent.path}")

        // This is an exact string match, so the path must equal PATH with no extra prefix or
        // trailing segment.
        if (PATH == messageEvent.path) {
            MessageParser.parse(messageEvent)
        }
    }
}
