/*
 * Reply to the fall-detection initialize request, with the same three header keys as the request
 * plus a result string that defaults to empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgInitializeFallDetectionRes {

    @SerializedName("msgid")
    var msgId : String = "sos-initializefalldetection-rsp"

    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
