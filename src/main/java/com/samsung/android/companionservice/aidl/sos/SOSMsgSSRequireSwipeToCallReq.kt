/*
 * Gson request model telling whether a swipe is required before calling, with keys fixed by
 * @SerializedName.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSSRequireSwipeToCallReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-sendsosrequireswipetocall-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Defaults to true, so an untouched instance asks for the swipe.
     */
    @SerializedName("require_swipe_to_call")
    var shouldSwipe: Boolean = true
}
