/*
 * Holds a fall-detection sensitivity request, serialized by Gson under the JSON key in each
 * annotation.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFallDetectionSensitivityReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionsensitivity-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Sensitivity is a Boolean here, not a level, and defaults to false.
     */
    @SerializedName("sensitivity")
    var sensitivity: Boolean = false
}
