/*
 * Gson data holder like SOSCountryWiseEmergencyList but with default numbers in place of custom
 * ones; it is the payload type of the country emergency-number request.
 */
package com.samsung.android.companionservice.aidl.sos.sync

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices

class SOSCountryWiseEmergencyListWithoutCustom {
    @SerializedName("selected_send_sos")
    var ssSelectedNumber = ""

    @SerializedName("selected_fall_detection")
    var fdSelectedNumber = ""

    @SerializedName("default_send_sos")
    var ssDefaultNumber = ""

    @SerializedName("default_fall_detection")
    var fdDefaultNumber = ""

    @SerializedName("country_emergency_service")
    var numbersWithServices = listOf<SOSNumberWithServices>()
}
