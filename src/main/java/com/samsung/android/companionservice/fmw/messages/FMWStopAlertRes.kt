/*
 * Gson-mapped reply; if the JSON omits result, as the example does, it stays true.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

/**
 * ex) { "msg_id" : "fmw-stopalert-rsp"}
 */
class FMWStopAlertRes {

    @SerializedName("msg_id")
    var msgId = "fmw-stopalert-rsp"

    @SerializedName("result")
    var result = true
}
