/*
 * Gson request model carrying whether an SOS countdown is shown.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSendSosCountdownReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    /**
     * Defaults to false and is written under the showcountdown key.
     */
    @SerializedName("showcountdown")
    var showCountDown: Boolean = false

    @SerializedName("msgid")
    var msgId: String = "sos-sendsoscountdown-req"

    @SerializedName("deviceid")
    var deviceId: String = ""
}
