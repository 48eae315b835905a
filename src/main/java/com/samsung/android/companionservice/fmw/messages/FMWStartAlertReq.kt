/*
 * Gson-mapped request holding only msg_id fmw-startalert-req, with no other payload.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

class FMWStartAlertReq {

    @SerializedName("msg_id")
    var msgId = "fmw-startalert-req"

}
