/*
 * Gson reply model for the home-key-count request, holding a request id, a device id and a result
 * string.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSendSosHomeKeyCountRes {
    @SerializedName("msgid")
    var msgId: String = "sos-sendsoshomekeycount-rsp"

    /**
     * Uses the same non-zero default id as the matching request class.
     */
    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
