/*
 * Gson request model sending a home-key press count for SOS, which defaults to 3.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSendSosHomeKeyCountReq {
    @SerializedName("msgid")
    var msgId: String = "sos-sendsoshomekeycount-req"

    /**
     * Starts at a fixed non-zero id, unlike the zero default of most classes here.
     */
    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("homekeycount")
    var sendSosHomekeycount: Int = 3
}
