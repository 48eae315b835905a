/*
 * Holds the response paired with the call-number request, whose msgId ends in -rsp instead of
 * -req; Gson maps each property to its annotated key.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDMakeCallToRes {
    @SerializedName("requestid")
    var requestId: Int = 0
    @SerializedName("msgid")
    var msgId: String = "sos-falldetectioncountrybasedemergencycallnumber-rsp"
    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
