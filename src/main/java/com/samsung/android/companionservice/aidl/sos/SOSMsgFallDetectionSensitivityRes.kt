/*
 * Holds the response to the sensitivity request; Gson maps each property to its annotated JSON
 * key, and result starts as an empty string.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFallDetectionSensitivityRes {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionsensitivity-rsp"

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
