/*
 * Plain Gson model for the SOS result-sent-message request; each property is written under its
 * @SerializedName key.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgResultSendMessageReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    /**
     * Defaults to this type's own message id, so a new instance already names itself.
     */
    @SerializedName("msgid")
    var msgId: String = "sos-resultsentmessage-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("messagekey")
    var messageKey: String = ""

    @SerializedName("result")
    var result: String = ""
}
