/*
 * Gson model for the reply to the result-sent-message request, holding a request id, a device id
 * and a result string.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgResultSendMessageRes {
    @SerializedName("msgid")
    var msgId: String = "sos-resultsentmessage-rsp"

    /**
     * Starts at a fixed non-zero value, unlike the zero default of most request ids here.
     */
    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
