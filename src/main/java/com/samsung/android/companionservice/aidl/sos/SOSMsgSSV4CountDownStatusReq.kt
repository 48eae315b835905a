/*
 * Gson request model carrying whether the SOS countdown should run.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSSV4CountDownStatusReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    /**
     * The property name is lower-case like its JSON key, and it defaults to false.
     */
    @SerializedName("shouldcountdown")
    var shouldcountdown: Boolean = false

    @SerializedName("msgid")
    var msgId: String = "sos-sendsosshouldcountdown-req"

    @SerializedName("deviceid")
    var deviceId: String = ""
}
