/*
 * Gson-mapped reply with a result flag and a reason string, which stay true and unknown when
 * absent from the JSON.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

/**
 * ex) { "result" : true, "reason" : "unknown", "msg_id" : "fmw-startalert-rsp" }
 */
class FMWStartAlertRes {

    @SerializedName("msg_id")
    var msgId = "fmw-startalert-rsp"

    @SerializedName("result")
    var result = true

    @SerializedName("reason")
    var reason = "unknown"

}
