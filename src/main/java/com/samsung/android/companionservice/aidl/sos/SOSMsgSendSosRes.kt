/*
 * Gson data holder for the send-SOS response; the SerializedName annotations set each field's JSON
 * key.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSendSosRes {
    @SerializedName("requestid")
    var requestId = 0

    @SerializedName("msgid")
    var msgId = "sos-sendsos-rsp"

    @SerializedName("deviceid")
    var deviceId = ""

    @SerializedName("result")
    var result = ""
}
