/*
 * Holds a request saying whether an emergency message should be shared, serialized by Gson under
 * each annotation's JSON key.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDShareMessageReq {
    @SerializedName("requestid")
    var requestId: Int = 0
    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionshouldshareemergencymessage-req"
    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Defaults to false, so a request sends false unless a caller sets it.
     */
    @SerializedName("shouldsendmessage")
    var shouldSend: Boolean = false
}
