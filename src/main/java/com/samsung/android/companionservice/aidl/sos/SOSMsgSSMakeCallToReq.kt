/*
 * Gson request model sending a country-based emergency call number, with a flag saying whether it
 * is a custom number.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgSSMakeCallToReq {
    @SerializedName("is_custom_number")
    var isCustomNumber: Boolean = false

    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-sendsoscountrybasedemergencycallnumber-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Serialized as countrybasedcallnumber despite the Kotlin property name.
     */
    @SerializedName("countrybasedcallnumber")
    var makeCallToValue: String = ""
}
