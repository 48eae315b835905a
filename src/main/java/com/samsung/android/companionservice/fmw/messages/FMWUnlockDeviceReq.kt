/*
 * Gson-mapped request holding only msg_id fmw-unlockdevice-req, with no other payload.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

/**
 * ex) { "msg_id" : "fmw-unlockdevice-req"}
 */
class FMWUnlockDeviceReq {

    @SerializedName("msg_id")
    var msgId = "fmw-unlockdevice-req"

}
