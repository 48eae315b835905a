/*
 * Gson data holder for the test-sound response; unlike the request, its msgId is a var and can be
 * overwritten.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgTestSoundRes {
    @SerializedName("requestid")
    var requestId = 0

    @SerializedName("msgid")
    var msgId = "sos-testwarningsoundinwatch-rsp"

    @SerializedName("deviceid")
    var deviceId = ""

    @SerializedName("result")
    var result = ""
}
