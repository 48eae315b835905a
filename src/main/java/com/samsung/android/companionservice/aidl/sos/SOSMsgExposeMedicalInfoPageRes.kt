/*
 * Gson-mapped response to the medical info page request. It is keyed by requestid and deviceid and
 * adds a result string, which starts empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgExposeMedicalInfoPageRes {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-exposemedicalinfopage-rsp"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "result")
    var result: String = ""
}
