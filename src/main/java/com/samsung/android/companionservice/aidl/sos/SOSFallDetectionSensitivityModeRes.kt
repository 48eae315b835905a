/*
 * Gson-mapped response to the sensitivity mode request. It shares that request's requestid and
 * deviceid keys and adds a result string, which starts empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSFallDetectionSensitivityModeRes {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-falldetectionsensitivitymode-rsp"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "result")
    var result: String = ""
}
