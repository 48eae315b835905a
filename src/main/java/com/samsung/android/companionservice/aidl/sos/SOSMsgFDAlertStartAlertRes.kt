/*
 * Gson-mapped response to the trigger start request. Here msgId is a read-only val, and result
 * defaults to "success" rather than an empty string.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDAlertStartAlertRes {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    val msgId: String = "sos-falldetectiontriggerstart-rsp"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "result")
    var result: String = "success"
}
