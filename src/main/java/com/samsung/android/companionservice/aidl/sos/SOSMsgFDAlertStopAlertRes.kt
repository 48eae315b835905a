/*
 * Gson-mapped response to the trigger cancel request. It is keyed by requestid and deviceid, and
 * its result string defaults to "success" rather than empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDAlertStopAlertRes {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-falldetectiontriggercancel-rsp"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "result")
    var result: String = "success"
}
