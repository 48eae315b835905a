/*
 * Gson request model carrying the send-SOS flag, which defaults to false and is written under the
 * key sendsos.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSendSosReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("sendsos")
    var sendSosStatus: Boolean = false

    @SerializedName("msgid")
    var msgId: String = "sos-sendsos-req"

    @SerializedName("deviceid")
    var deviceId: String = ""
}
