/*
 * Holds a request saying whether a countdown should run, with Gson mapping each property to the
 * JSON key in its annotation.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDV4CountDownStatusReq {
    @SerializedName("requestid")
    var requestId: Int = 0
    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionshouldcountdown-req"
    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Defaults to true, so an unset request asks for a countdown.
     */
    @SerializedName("shouldcountdown")
    var shouldcountdown: Boolean = true
}
