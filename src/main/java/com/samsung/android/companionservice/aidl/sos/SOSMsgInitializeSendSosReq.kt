/*
 * Request to initialize the send-SOS feature, carrying just the msgid, requestid and deviceid
 * header keys.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgInitializeSendSosReq {

    @SerializedName("msgid")
    var msgId : String = "sos-initializesendsos-req"

    @SerializedName("requestid")
    var requestId: Int = 378724964

    @SerializedName("deviceid")
    var deviceId: String = ""
}
