/*
 * Gson-mapped request for cancelling a fall detection trigger. Its msgId is a read-only val, and
 * its is_fall_detection_trigger_cancel flag defaults to true.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDAlertStopAlertReq {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    val msgId: String = "sos-falldetectiontriggercancel-req"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "is_fall_detection_trigger_cancel")
    var isFDTriggered: Boolean = true
}
