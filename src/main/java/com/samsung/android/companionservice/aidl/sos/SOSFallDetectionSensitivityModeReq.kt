/*
 * Gson-mapped request for setting the fall detection sensitivity mode. The SerializedName keys
 * give the JSON field names, and msgId defaults to the request id string.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSFallDetectionSensitivityModeReq {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "sensitivitymode")
    var sensitivityMode: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-falldetectionsensitivitymode-req"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""
}
