/*
 * Gson data holder wrapping the emergency contact list, which defaults to empty.
 */
package com.samsung.android.companionservice.aidl.sos.entities

import com.google.gson.annotations.SerializedName

class SOSEmergencyContactListForSettingsRes {
    @SerializedName("emergency_contactlist")
    var emergencyList = listOf<SOSEmergencyContactListItem>()
}
