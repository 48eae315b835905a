/*
 * Reply to the send-message request, adding a result string and a messagekeylist array to the
 * header keys.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgRequestSendMessageRes {

    @SerializedName("msgid")
    var msgId : String = "sos-requestsendmessage-rsp"

    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""

    /**
     * Starts as an empty array rather than null, so serializing a reply that never set it writes
     * an empty list.
     */
    @SerializedName("messagekeylist")
    var messageKeyList = emptyArray<String>()

}
