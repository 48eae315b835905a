/*
 * Gson-mapped reply whose result flag stays true when the incoming JSON leaves it out.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

/**
 * ex) { "result" : true, "msg_id" : "fmw-unlockdevice-rsp" }
 */
class FMWUnlockDeviceRes {

    @SerializedName("msg_id")
    var msgId = "fmw-unlockdevice-rsp"

    @SerializedName("result")
    var result = true

}
