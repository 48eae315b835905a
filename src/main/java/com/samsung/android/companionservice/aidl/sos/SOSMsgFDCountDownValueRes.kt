/*
 * Holds a fall-detection countdown-value response for Gson, which reads and writes each property
 * under the JSON key named in its annotation.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDCountDownValueRes {
    @SerializedName("requestid")
    var requestId: Int = 0
    @SerializedName("msgid")
    var msgId: String = "sos-falldetectioncountdownvalue-rsp"
    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
