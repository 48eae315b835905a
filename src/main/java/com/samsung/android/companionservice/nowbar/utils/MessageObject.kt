/*
 * Models one settings message for Gson, with the app lists nested in data as a NowbarListObject.
 */
package com.samsung.android.companionservice.nowbar.utils

import com.google.gson.annotations.SerializedName

data class MessageObject (
    @SerializedName("msgId")
    var msgId: String,

    @SerializedName("msgType")
    var msgType: Int,

    @SerializedName("deviceId")
    var deviceId: String,

    @SerializedName("sender")
    var sender: String,

    @SerializedName("data")
    var data: NowbarListObject
) {
    /**
     * Logs only whether the device id is empty, never its value. Any exception while building the
     * text yields "toString Error".
     */
    override fun toString(): String {
        try {
            return "[MSG_ID : ${msgId}] " +
                    "[MSG_TYPE : ${msgType}] " +
                    "[IS_DEVICE_ID_EMPTY? : ${deviceId.isNullOrEmpty()}] " +
                    "[SENDER : ${sender}] " +
                    "[DATA : ${data}}]"
        } catch (e: Exception) {
            return "toString Error"
        }
    }
}
