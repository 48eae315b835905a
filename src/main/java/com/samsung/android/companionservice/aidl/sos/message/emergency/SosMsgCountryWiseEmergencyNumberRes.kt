/*
 * Gson response for the country emergency-number request; result holds the outcome as text and
 * defaults to empty.
 */
package com.samsung.android.companionservice.aidl.sos.message.emergency

import com.google.gson.annotations.SerializedName

/**
 * Country wise emergency numbers response
 */
class SosMsgCountryWiseEmergencyNumberRes {
    @SerializedName("requestid")
    var requestId = 0

    @SerializedName("msgid")
    var msgId = "sos-countrywise-emergencynumber-rsp"

    @SerializedName("deviceid")
    var deviceId = ""

    @SerializedName("result")
    var result = ""
}
