/*
 * Holds a request about playing a warning sound on the phone, serialized by Gson under the JSON
 * keys given in the annotations.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgFDPlayWarningSoundOnPhoneReq {
    @SerializedName("requestid")
    var requestId: Int = 0

    @SerializedName("msgid")
    var msgId: String = "sos-falldetectionplaywarningsoundwithphone-req"

    @SerializedName("deviceid")
    var deviceId: String = ""

    /**
     * Defaults to true, so a request built without setting it asks for the sound.
     */
    @SerializedName("is_play_warning_sound_with_phone")
    var shouldPlay: Boolean = true
}
