/*
 * Reply to the make-call request, holding the header keys and a result string that starts empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgMakeCallToRes {

    @SerializedName("msgid")
    var msgId: String = "sos-makecallto-rsp"

    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
