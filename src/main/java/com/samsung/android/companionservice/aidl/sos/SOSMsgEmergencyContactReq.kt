/*
 * Gson-mapped request that sends emergency contacts as two JSON arrays, one of numbers and one of
 * names, both empty by default. It also holds a requestid, a deviceid and a default msgId.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgEmergencyContactReq {
    @SerializedName(value = "requestid")
    var requestId: Int = 0

    @SerializedName(value = "msgid")
    var msgId: String = "sos-emergencycontacts-req"

    @SerializedName(value = "deviceid")
    var deviceId: String = ""

    @SerializedName(value = "emergencycontacts_number")
    var number: Array<String> = emptyArray()

    @SerializedName(value = "emergencycontacts_name")
    var name: Array<String> = emptyArray()
}
