/*
 * Gson request model carrying an SOS countdown value, serialized under the keys given by
 * @SerializedName.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSSCountDownValueReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-sendsoscountdownvalue-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Starts at 10 when the sender leaves it unset.
     */
    @SerializedName("countdownvalue")
    var countDownValue: Int = 10
}
