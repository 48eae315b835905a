/*
 * Alert style settings expressed as enum attributes that build a notification-type JSON message.
 * Each entry is a singleton, so the data and target stored by setData are shared by every holder
 * of that entry until the next call. The sound and vibration entries use a message ID that plays
 * the setting.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

import org.json.JSONObject

enum class AlertStyleAttribute(
    override val messageId: String = "set_app_custom_alert_settings",
    override var data: JSONObject = JSONObject(),
    override var targetNodeId: String = "",
    override val isNeedToSend: Boolean = true,
    override val featureJson: JSONObject = JSONObject()

) : BaseAttribute {
    CustomAlertStyleEnabled,
    AlertTypeIsSilent,
    NotificationSound(messageId = "set_app_custom_alert_settings_with_play"),
    NotificationVibration(messageId = "set_app_custom_alert_settings_with_play");


    /**
     * msgType is accepted but not stored; json always uses the Notification type.
     */
    override fun setData(
        data: JSONObject,
        targetNodeId: String,
        msgType: Int
    ) {
        this.data = data
        this.targetNodeId = targetNodeId
    }

    override val json: JSONObject
        get() = JSONObject().apply {
            put("msgId", messageId)
            put("sender", MessageConstants.Sender.Mobile)
            // Resolves to 4, from 2 shl 1.
            put("msgType", MessageType.Notification.value)
            put("data", data)
        }

}
