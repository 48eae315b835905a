/*
 * Gson-mapped request carrying only a contact_info string beside msg_id fmw-updateinfo-req.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

class FMWUpdateInfoReq {

    @SerializedName("msg_id")
    var msgId = "fmw-updateinfo-req"

    @SerializedName("contact_info")
    var contactInfo = ""

}
