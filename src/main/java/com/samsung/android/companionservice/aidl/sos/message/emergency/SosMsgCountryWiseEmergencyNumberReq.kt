/*
 * Gson request message that carries a country's emergency-number settings, nested under
 * "countrywiseemergencyservice" in the variant that has no custom numbers.
 */
package com.samsung.android.companionservice.aidl.sos.message.emergency

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.aidl.sos.sync.SOSCountryWiseEmergencyListWithoutCustom

/**
 * Country wise emergency numbers request
 */
class SosMsgCountryWiseEmergencyNumberReq {
    @SerializedName("requestid")
    var requestId = 0

    @SerializedName("msgid")
    var msgId = "sos-countrywise-emergencynumber-req"

    @SerializedName("deviceid")
    var deviceId = ""

    /**
     * Defaults to a new empty instance rather than null.
     */
    @SerializedName("countrywiseemergencyservice")
    var emergencyServices = SOSCountryWiseEmergencyListWithoutCustom()
}
