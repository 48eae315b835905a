/*
 * Reply to the restore request, with only a result string beside the header keys, which is empty
 * until set.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgRestoreDataRes {

    @SerializedName("msgid")
    var msgId: String = "sos-restoredata-rsp"

    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""
}
