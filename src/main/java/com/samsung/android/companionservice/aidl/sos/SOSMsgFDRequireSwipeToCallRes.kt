/*
 * Holds the response to the swipe-to-call request; each property maps through Gson to its
 * annotated JSON key, and result starts empty.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDRequireSwipeToCallRes {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionrequireswipetocall-rsp"

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
