/*
 * Holds a request that turns fall detection on or off, serialized by Gson under each annotated
 * JSON key.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFallDetectionReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-falldetection-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Defaults to false, so an unset request sends false.
     */
    @SerializedName("falldetection")
    var fallDetectionStatus: Boolean = false
}
