/*
 * Sends nowbar messages to one wearable node: each instance registers itself with the default
 * EventBus at construction, its background-thread handlers keep only events whose nodeId equals
 * its own, and both handlers pass a JSON payload to sendMessage. terminate must be called to
 * unregister; otherwise the bus keeps the instance and it keeps receiving events.
 */
package com.samsung.android.companionservice.nowbar.message

import android.content.Context

import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.notifications.utils.printLongJSONObjectContents
import com.samsung.android.companionservice.nowbar.message.event.NowbarListUpdateEvent
import com.samsung.android.companionservice.nowbar.message.event.PhoneNowbarSettingsEvent
import com.samsung.android.companionservice.nowbar.utils.NowbarLog
import com.samsung.android.companionservice.nowbar.utils.RequestToWatch
import com.samsung.android.companionservice.nowbar.utils.UpdateToWatch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class NowbarMessageSender(context: Context, private var nodeId: String?) {
    private val TAG = "NowbarMessageSender"
    private val messageClient: MessageClient = Wearable.getMessageClient(context)
    private val context = context

    init {
        NowbarLog.i(TAG, "init", "nodeId: $nodeId")
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRequestListToWatch(event: NowbarListUpdateEvent) {
        NowbarLog.d(TAG, "onRequestListToWatch nodeId: $nodeId")
        // Equality is a plain string compare, so a null nodeId matches only events whose nodeId is
        // also null.
        if (nodeId == event.nodeId) {
            val json = RequestToWatch.JSON
            val result: String = sendMessage(json)
            NowbarLog.d(TAG, "onRequestListToWatch", "send ${event.msgId}, result: $result")
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSendNowbarSettingsToWatch(event: PhoneNowbarSettingsEvent) {
        NowbarLog.d(TAG, "onSendNowbarSettingsToWatch nodeId: $nodeId")
        // Events with null data are dropped without sending.
        if (nodeId == event.nodeId && event.data != null) {
            val json = UpdateToWatch.getJSON(event.data)
            val result: String = sendMessage(json)
            NowbarLog.d(TAG, "onSendNowbarSettingsToWatch", "send ${event.msgId}, result: $result")
        }
    }

    /**
     * Synchronized, so calls from concurrent background handlers run one at a time.
     */
    @Synchronized
    fun sendMessage(message: JSONObject): String {
        try {
            // A null or empty nodeId skips the send yet still returns success; success means only
            // that no exception was thrown here, since the returned Task is not awaited.
            if (nodeId?.isNotEmpty() == true) {
                messageClient.sendMessage(nodeId!!, "/wcs_extension/sysui/nowbar/settings", message.toString().toByteArray())
            }

            NowbarLog.v(TAG, "sendMessage", printLongJSONObjectContents(message.toString()))
            return "success"
        } catch (e: Exception) {
            return "Failed to send message. ${e.message}"
        }
    }

    fun terminate() {
        EventBus.getDefault().unregister(this)
    }
}
