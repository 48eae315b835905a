/*
 * Gson-mapped request carrying a PIN and contact info; the Kotlin property lockPin is written as
 * JSON key pin.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

/**
 * { "msg_id" : "fmw-lockdevice-req", "pin" : "0000", "contact_info" : "" }
 */
class FMWLockDeviceReq {

    @SerializedName("msg_id")
    var msgId = "fmw-lockdevice-req"

    @SerializedName("pin")
    var lockPin = "0000"

    @SerializedName("contact_info")
    var contactInfo = ""

}
