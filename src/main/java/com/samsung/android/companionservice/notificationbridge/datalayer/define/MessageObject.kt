/*
 * Gson-mapped message envelope: id, integer type, device id and sender, with the payload left as a
 * JsonObject tree rather than a typed class.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer.define

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject as l_2

data class MessageObject(
    @SerializedName("msgId") var msgId: String,
    @SerializedName("msgType") var msgType: Int,
    @SerializedName("deviceId") var deviceId: String,
    @SerializedName("sender") var sender: String,
    @SerializedName("data") var data: l_2
)
