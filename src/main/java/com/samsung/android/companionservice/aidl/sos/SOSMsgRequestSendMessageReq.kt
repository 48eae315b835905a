/*
 * Request to send a text message to a list of addresses, serialized under addresslist and
 * textmessage beside the header keys.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgRequestSendMessageReq {

    @SerializedName("msgid")
    var msgId : String = "sos-requestsendmessage-req"

    @SerializedName("requestid")
    var requestId: Int = 378724964

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Declared with val, so Kotlin code cannot reassign the list or the text, and a new instance
     * carries an empty array and an empty string.
     */
    @SerializedName("addresslist")
    val addressList = emptyArray<String>()

    @SerializedName("textmessage")
    val textMessage: String = ""
}
