/*
 * Holds a request about requiring a swipe before a call, serialized by Gson under the JSON key in
 * each annotation.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDRequireSwipeToCallReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionrequireswipetocall-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Defaults to true, so a request sends true unless a caller clears it.
     */
    @SerializedName("require_swipe_to_call")
    var shouldSwipe: Boolean = true
}
