/*
 * Contract for a settings message that has an ID, a payload and a target node, and can render
 * itself as JSON.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

import org.json.JSONObject

interface BaseAttribute {
    val messageId: String
    val data: JSONObject
    val targetNodeId: String
    val isNeedToSend: Boolean
    val featureJson: JSONObject
    val json: JSONObject

    /**
     * msgType defaults to Notification, whose value is 4.
     */
    fun setData(data: JSONObject, targetNodeId: String, msgType: Int = MessageType.Notification.value)
}
