/*
 * Request that restores saved SOS data. It carries the send-SOS and fall-detection on/off flags,
 * the emergency contacts, one emergency call target, the countdown display flag, the home-key
 * count and the fall sensitivity settings.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgRestoreDataReq {

    @SerializedName("msgid")
    var msgId: String = "sos-restoredata-req"

    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("sendsos")
    var sendSos: Boolean = false

    @SerializedName("falldetection")
    var fallDetection: Boolean = false

    /**
     * Numbers and names travel as two separate arrays under two keys, and nothing in this class
     * ties an entry in one to an entry in the other.
     */
    @SerializedName("emergencycontacts_number")
    var emergencyContactNumber = emptyArray<String>()

    @SerializedName("emergencycontacts_name")
    var emergencyContactName = emptyArray<String>()

    @SerializedName("emergency_name")
    var emergencyCallName : String = ""

    @SerializedName("emergency_number")
    var emergencyCallNumber : String = ""

    @SerializedName("showcountdown")
    var countDown: Boolean = false

    /**
     * The defaults of 3 home-key presses and sensitivity mode 1 are the same as in the settings
     * reply, but here both feature flags start off.
     */
    @SerializedName("homekeycount")
    var sendSosHomekeycount: Int = 3

    @SerializedName("sensitivitymode")
    var detectFallSensitivityMode: Int = 1

    @SerializedName("falldetection_sensitivity")
    var fdSensitivityStatus: Boolean = false

}
