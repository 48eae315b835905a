/*
 * Gson-mapped request carrying two agreement notice flags, chinanotice and globalnotice, both
 * false by default. It also holds a requestid, a deviceid and a msgId that defaults to the
 * agreement request string.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgAgreementSosReq {
    @SerializedName(value = "chinanotice")
    var chinaNotice: Boolean = false
    @SerializedName(value = "globalnotice")
    var globalNotice: Boolean = false
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-agreementsos-req"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""
}
