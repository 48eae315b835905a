/*
 * Holds a fall-detection request that carries an emergency call number, serialized by Gson under
 * the JSON key given in each annotation.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDMakeCallToReq {
    @SerializedName("requestid")
    var requestId: Int = 0
    @SerializedName("msgid")
    var msgId: String = "sos-falldetectioncountrybasedemergencycallnumber-req"
    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("countrybasedcallnumber")
    var makeCallToValue: String = ""

    /**
     * Defaults to false, so a request sends false unless a caller sets it.
     */
    @SerializedName("is_custom_number")
    var isCustomNumber: Boolean = false
}
