/*
 * Gson-mapped reply whose result flag stays true when the incoming JSON leaves it out.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

/**
 * ex) { "result" : true, "msg_id" : "fmw-lockdevice-rsp" }
 */
class FMWLockDeviceRes {

    @SerializedName("msg_id")
    var msgId = "fmw-lockdevice-rsp"

    @SerializedName("result")
    var result = true

}
