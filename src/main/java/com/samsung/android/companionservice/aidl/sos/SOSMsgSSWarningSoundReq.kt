/*
 * Gson request model carrying whether a warning sound should play.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSSWarningSoundReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-sendsosshouldplaywarningsound-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Defaults to true, unlike the false defaults of the countdown and share flags.
     */
    @SerializedName("shouldplaywarningsound")
    var shouldPlay: Boolean = true
}
