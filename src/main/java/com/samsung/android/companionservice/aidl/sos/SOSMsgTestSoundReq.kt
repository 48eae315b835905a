/*
 * Gson data holder for the test-sound request; the SerializedName annotations set its JSON keys.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgTestSoundReq {
    @SerializedName("requestid")
    var requestId = 0

    /**
     * The property name differs from its JSON key: status is written and read as "isstart".
     */
    @SerializedName("isstart")
    var status = false

    @SerializedName("msgid")
    val msgId = "sos-testwarningsoundinwatch-req"

    @SerializedName("deviceid")
    var deviceId = ""

    @SerializedName("emergency_type")
    var emergencyType = ""
}
