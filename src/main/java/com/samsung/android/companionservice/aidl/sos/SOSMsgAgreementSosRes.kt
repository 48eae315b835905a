/*
 * Gson-mapped response to the agreement request, matched to it by requestid and deviceid. The
 * outcome is reported in a result string that starts empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgAgreementSosRes {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-agreementsos-rsp"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "result")
    var result: String = ""
}
