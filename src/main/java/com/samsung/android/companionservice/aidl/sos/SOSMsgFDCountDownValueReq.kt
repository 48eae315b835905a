/*
 * Gson-mapped request that sends a fall detection countdown value under the key countdownvalue,
 * with requestid and deviceid. The countdown value defaults to 5 when it is not set.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDCountDownValueReq {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-falldetectioncountdownvalue-req"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "countdownvalue")
    var countDownValue: Int = 5
}
