/*
 * Holds the response to the countdown-status request; Gson maps each property to its annotated
 * JSON key, and result starts as an empty string.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDV4CountDownStatusRes {
    @SerializedName("requestid")
    var requestId: Int = 0
    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionshouldcountdown-rsp"
    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
