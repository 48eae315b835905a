/*
 * Gson-mapped request whose type field defaults to found_device, beside msg_id
 * fmw-finishalert-req.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

class FMWFinishAlertReq {

    @SerializedName("msg_id")
    var msgId = "fmw-finishalert-req"

    @SerializedName("type")
    var type = "found_device"

}
