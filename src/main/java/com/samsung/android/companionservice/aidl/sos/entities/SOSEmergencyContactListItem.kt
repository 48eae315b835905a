/*
 * Gson data holder for one emergency contact, made of a name and a number.
 */
package com.samsung.android.companionservice.aidl.sos.entities

import com.google.gson.annotations.SerializedName

class SOSEmergencyContactListItem {
    @SerializedName("name")
    var name = ""

    @SerializedName("number")
    var number = ""
}
