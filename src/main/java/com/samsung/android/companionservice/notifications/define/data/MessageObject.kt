/*
 * Holds one message whose fields Gson maps by their serialized names, with the payload kept as a
 * Gson JsonObject. toString prints the id, type and sender, shows only whether deviceId is empty,
 * and reformats the payload through org.json and printLongJSONObjectContents. Any exception along
 * the way yields "toString Error".
 */
package com.samsung.android.companionservice.notifications.define.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.notifications.utils.printLongJSONObjectContents

import org.json.JSONObject

data class MessageObject(
    @SerializedName("msgId") var msgId: String,
    @SerializedName("msgType") var msgType: Int,
    @SerializedName("deviceId") var deviceId: String,
    @SerializedName("sender") var sender: String,
    @SerializedName("data") var data: JsonObject,
) {
    override fun toString(): String {
        return try {
            "[MSG_ID : $msgId] [MSG_TYPE : $msgType] [IS_DEVICE_ID_EMPTY? : ${deviceId.isEmpty()}] " +
                "[SENDER : $sender] " +
                "[DATA : ${printLongJSONObjectContents(JSONObject(data.toString()).toString())}}]"
        } catch (e: Exception) {
            "toString Error"
        }
    }
}
