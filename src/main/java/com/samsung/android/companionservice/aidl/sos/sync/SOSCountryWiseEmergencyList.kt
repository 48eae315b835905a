/*
 * Gson data holder for a country's emergency numbers: custom and selected choices for send-SOS and
 * for fall detection, plus the numbers with their services.
 */
package com.samsung.android.companionservice.aidl.sos.sync

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices

class SOSCountryWiseEmergencyList {
    @SerializedName("custom_send_sos")
    var ssCustomNumber = ""

    @SerializedName("custom_fall_detection")
    var fdCustomNumber = ""

    @SerializedName("selected_send_sos")
    var ssSelectedNumber = ""

    @SerializedName("selected_fall_detection")
    var fdSelectedNumber = ""

    /**
     * Uses the same JSON key as the variant without custom numbers.
     */
    @SerializedName("country_emergency_service")
    var numbersWithServices = listOf<SOSNumberWithServices>()
}
