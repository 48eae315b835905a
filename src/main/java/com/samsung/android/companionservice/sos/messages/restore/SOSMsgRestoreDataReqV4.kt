package com.samsung.android.companionservice.sos.messages.restore

import com.google.gson.annotations.SerializedName

data class SOSMsgRestoreDataReqV4(
    @SerializedName("msgid") val msgId: String = "sos-restoredata-req",

    /**
     * Indicate the id of the current request message.
     */
    @SerializedName("requestid") val requestId: Int = 834792349,

    /**
     * Indicate the device's id.
     */
    @SerializedName("deviceid") val deviceId: String = "",

    /**
     * Indicate whether SOS mode or Fall Detection mode is turned on or off.
     */
    @SerializedName("sendsos") val sendSos: Boolean = false,
    @SerializedName("falldetection") val fallDetection: Boolean = false,

    /**
     * Indicate the emergency contact numbers and names
     */
    @SerializedName("emergencycontacts_number") val emergencyContactNumber: List<String> = listOf(),
    @SerializedName("emergencycontacts_name") val emergencyContactName: List<String> = listOf(),

    /**
     * Indicate the settings for SOS mode
     */
    @SerializedName("sendsoscountdown") val sendSosCountDown: Boolean = false,
    @SerializedName("falldetectioncountdown") val fallDetectionCountDown: Boolean = true,
    @SerializedName("sendsosemergencycall") val ssEmergencyCallTo: String = "",
    @SerializedName("sendsosplaywarningsound") val ssPlayWarningSound: Boolean = true,
    @SerializedName("sendsoscountdownvalue") val ssCountDownValue: Int = 10,
    @SerializedName("sharingsendsosemergencystatus") val ssShareEmergencyStatus: Boolean = false,

    /**
     * Indicate the settings for Fall detection mode
     */
    @SerializedName("falldetectionemergencycall") val fdEmergencyCallTo: String = "",
    @SerializedName("falldetectionplaywarningsound") val fdPlayWarningSound: Boolean = true,
    @SerializedName("falldetectioncountdownvalue") val fdCountDownValue: Int = 10,
    @SerializedName("sharingfalldetectionemergencystatus") val fdShareEmergencyStatus: Boolean = false,

    /**
     * The Detection Fall sensitivity mode that has been selected.
     */
    @SerializedName("sensitivitymode") val detectFallSensitivityMode: Int = 1,


    // If user set this value manually.
    @SerializedName("sendsosmakeemergencycallcustomnumber") val customSSNumber: String = "",
    // If user set this value manually.
    @SerializedName("falldetectionmakeemergencycallcustomnumber") val customFDNumber: String = "",
    @SerializedName("sendsoscountdowncustomvalue") val customSSCountDown: String = "",
    @SerializedName("falldetectioncountdowncustomvalue") val customFDCountDown: String = "",
)
