/*
 * Request asking for fall detection to be initialized, with only the msgid, requestid and deviceid
 * header keys.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgInitializeFallDetectionReq {

    @SerializedName("msgid")
    var msgId : String = "sos-initializefalldetection-req"

    @SerializedName("requestid")
    var requestId: Int = 378724964

    @SerializedName("deviceid")
    var deviceId: String = ""

}
