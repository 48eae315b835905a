/*
 * Gson-mapped reply carrying a lock_state flag, false by default, under msg_id
 * fmw-currentstate-rsp.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

// { "lock_state" : false, "msg_id" : "fmw-currentstate-rsp" }
class FMWCurrentStateRes {

    @SerializedName("msg_id")
    var msgId = "fmw-currentstate-rsp"

    @SerializedName("lock_state")
    var lockState = false

}
