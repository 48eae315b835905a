/*
 * Gson-mapped request that carries only a requestid, a deviceid and a msgId, which defaults to the
 * contact page request string.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgExposeContactPageReq {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-exposeusercontactpage-req"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""
}
