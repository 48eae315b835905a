/*
 * Gson-mapped response to the emergency contacts request. It is keyed by requestid and deviceid,
 * and its outcome is a result string that starts empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgEmergencyContactRes {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-emergencycontacts-rsp"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "result")
    var result: String = ""
}
