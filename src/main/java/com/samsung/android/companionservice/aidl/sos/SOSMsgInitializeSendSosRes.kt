/*
 * Reply to the send-SOS initialize request, with the same header keys plus a result string that
 * stays empty unless a caller sets it.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgInitializeSendSosRes {

    @SerializedName("msgid")
    var msgId : String = "sos-initializesendsos-rsp"

    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
