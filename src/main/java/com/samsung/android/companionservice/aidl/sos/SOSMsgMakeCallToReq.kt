/*
 * Request asking for a call to one emergency contact, carrying the contact's name and number
 * beside the header keys, both empty by default. The property names here match their JSON keys,
 * underscores included.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgMakeCallToReq {

    @SerializedName("msgid")
    var msgId: String = "sos-makecallto-req"

    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("emergency_name")
    var emergency_name: String = ""

    @SerializedName("emergency_number")
    var emergency_number: String = ""
}
