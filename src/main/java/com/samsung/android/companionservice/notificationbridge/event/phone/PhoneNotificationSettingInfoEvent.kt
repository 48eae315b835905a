/*
 * Event holding a node id, a message type and id, and a JSON payload that defaults to null.
 */
package com.samsung.android.companionservice.notificationbridge.event.phone

import org.json.JSONObject

class PhoneNotificationSettingInfoEvent (
    val nodeId: String,
    val msgType: Int,
    val msgId: String,
    val data: JSONObject? = null,
){

}
