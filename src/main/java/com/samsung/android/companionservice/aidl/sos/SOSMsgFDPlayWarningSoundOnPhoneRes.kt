/*
 * Holds the response to the phone warning-sound request; Gson reads and writes each property under
 * its annotated JSON key, and result starts empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDPlayWarningSoundOnPhoneRes {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionplaywarningsoundwithphone-rsp"

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
