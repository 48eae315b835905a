/*
 * Gson-mapped request for the start of a fall detection trigger. Besides requestid, deviceid and
 * msgId, it carries an is_fall_detection_trigger_start flag that defaults to true.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDAlertStartAlertReq {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-falldetectiontriggerstart-req"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "is_fall_detection_trigger_start")
    var isTriggered: Boolean = true
}
