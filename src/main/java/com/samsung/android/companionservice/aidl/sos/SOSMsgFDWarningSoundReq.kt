/*
 * Holds a request saying whether a warning sound should play, serialized by Gson under the JSON
 * key in each annotation.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDWarningSoundReq {
    @SerializedName("requestid")
    var requestId: Int = 0
    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionshouldplaywarningsound-req"
    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Defaults to true, so a request sends true unless a caller clears it.
     */
    @SerializedName("shouldplaywarningsound")
    var shouldPlay: Boolean = true
}
