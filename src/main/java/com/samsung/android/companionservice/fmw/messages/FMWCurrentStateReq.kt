/*
 * Gson-mapped message whose defaults serialize to msg_id fmw-currentstate-req and connection_type
 * 1.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

/**
 * { "connection_type" : 1, "msg_id" : "fmw-currentstate-req" }
 */
class FMWCurrentStateReq {

    @SerializedName("msg_id")
    var msgId = "fmw-currentstate-req"

    @SerializedName("connection_type")
    var connectionType = 1

}
