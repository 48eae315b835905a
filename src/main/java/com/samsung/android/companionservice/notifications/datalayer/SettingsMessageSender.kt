/*
 * Sends settings messages to one watch node. Each instance registers with EventBus when built and
 * receives every event of the four subscribed types. It acts only on events whose node id equals
 * its own, builds the JSON for that event and sends it over the Wearable MessageClient on one
 * fixed path. deInit must be called to unregister, or the instance keeps receiving events.
 */
package com.samsung.android.companionservice.notifications.datalayer

import android.content.Context

import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.notificationbridge.event.phone.PhoneNotificationSettingInfoEvent
import com.samsung.android.companionservice.notifications.define.event.FeatureExchangeEvent
import com.samsung.android.companionservice.notifications.define.event.SendRequestToWatchEvent
import com.samsung.android.companionservice.notifications.utils.printLongJSONObjectContents
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.consant.notifications.BaseAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.FeatureExchange
import com.samsung.android.plugin.sharedlib.consant.notifications.PhoneSettingTopPriorityFeatures
import com.samsung.android.plugin.sharedlib.consant.notifications.RequestMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SettingsMessageSender(private val context: Context, private val nodeId: String) {

	private val TAG = "SettingsMessageSender"

	private val messageClient = Wearable.getMessageClient(context)

	init {
		NSLog.i(TAG, "init", "nodeId: $nodeId")
		EventBus.getDefault().register(this)
	}

	fun deInit() {
		EventBus.getDefault().unregister(this)
	}

	@Synchronized
	fun sendMessage(message: JSONObject): String {
		try {
			messageClient.sendMessage(
				nodeId,
				"/wcs_extension/sysui/notification/settings",
				message.toString().toByteArray()
			)
			NSLog.v(
				TAG,
				"sendMessage",
				printLongJSONObjectContents(message.toString())
			)
			return "success"
		} catch (e: Exception) {
			return "failed. ${e.message}"
		}
	}

	/**
	 * BACKGROUND mode delivers these events off the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onSendAttribute(attribute: BaseAttribute) {
		// Every sender instance gets every event, so this node check is what keeps a message going
		// only to its own watch.
		if (nodeId == attribute.targetNodeId) {
			val result = sendMessage(attribute.json)
			NSLog.d(TAG, "onSendAttribute", "send ${attribute.messageId}${attribute.data}, result: $result")
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onFeatureExchange(event: FeatureExchangeEvent) {
		if (nodeId == event.nodeId) {
			// Sends the Response that SettingsMessageReceiver requests when the watch asks for the
			// feature exchange.
			val result = sendMessage(FeatureExchange.getJSON(event.msgType))
			NSLog.d(TAG, "onFeatureExchange", "send notification_settings_feature_exchange, result: $result")
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onPhoneNotificationSettingInfoEvent(event: PhoneNotificationSettingInfoEvent) {
		if (nodeId == event.nodeId) {
			// msgId must exactly match a PhoneSettingTopPriorityFeatures constant name, because
			// valueOf looks it up by name.
			val result = sendMessage(PhoneSettingTopPriorityFeatures.valueOf(event.msgId).getFinalJsonFormat(event.msgType, context, event.data))
			NSLog.d(TAG, "onPhoneNotificationSettingInfoEvent", "send notification_settings_feature_exchange, result: $result")
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onSendRequestMessageToWatch(event: SendRequestToWatchEvent) {
		if (nodeId == event.nodeId) {
			val result = sendMessage(RequestMessage.getRequestJSON(event.msgId))
			NSLog.d(TAG, "onSendRequestMessageToWatch", "send ${event.msgId}, result: $result")
		}
	}
}
