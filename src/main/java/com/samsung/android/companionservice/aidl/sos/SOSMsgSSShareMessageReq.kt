/*
 * Gson request model carrying whether the emergency message should be shared.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSSShareMessageReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    /**
     * Defaults to false and is written under the shouldsendmessage key.
     */
    @SerializedName("shouldsendmessage")
    var shouldSend: Boolean = false

    @SerializedName("msgid")
    var msgId: String = "sos-sendsosshouldshareemergencymessage-req"

    @SerializedName("deviceid")
    var deviceId: String = ""
}
