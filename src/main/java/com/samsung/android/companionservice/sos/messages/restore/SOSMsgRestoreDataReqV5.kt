/*
 * Describes the settings payload of an SOS restore-data request message, with Gson reading and
 * writing each Kotlin property under the lowercase JSON key named in its SerializedName
 * annotation. The fields cover SOS sending, fall detection, emergency contacts, countdowns,
 * warning sounds and swipe-to-call options.
 */
package com.samsung.android.companionservice.sos.messages.restore

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments. On the JVM that
 * yields a no-argument constructor, which Gson uses when deserializing, so a key missing from the
 * JSON keeps the default shown here. Contact numbers and names arrive as two separate lists, both
 * empty by default. Countdown values are Ints, while the custom countdown values are Strings,
 * empty unless set.
 */
class SOSMsgRestoreDataReqV5(
    @SerializedName("msgid") val msgId: String = "sos-restoredata-req",
    @SerializedName("requestid") val requestId : Int= 834792349,
    @SerializedName("deviceid") val deviceId : String= "",
    @SerializedName("sendsos") val sendSos : Boolean= false, //default off
    @SerializedName("falldetection") val fallDetection : Boolean= false, //default off
    @SerializedName("emergencycontacts_number") val emergencyContactNumber : List<String> = listOf(),
    @SerializedName("emergencycontacts_name") val emergencyContactName : List<String> = listOf(),
    @SerializedName("sendsoscountdown") val sendSosCountDown : Boolean= false,
    @SerializedName("falldetectioncountdown") val fallDetectionCountDown : Boolean= true,
    @SerializedName("sendsosemergencycall") val ssEmergencyCallTo : String= "",
    @SerializedName("sendsosplaywarningsound") val ssPlayWarningSound : Boolean= true,
    @SerializedName("sendsoscountdownvalue") val ssCountDownValue : Int= 10,
    @SerializedName("sharingsendsosemergencystatus") val ssShareEmergencyStatus : Boolean= false,
    @SerializedName("falldetectionemergencycall") val fdEmergencyCallTo : String= "",
    @SerializedName("falldetectionplaywarningsound") val fdPlayWarningSound : Boolean= true,
    @SerializedName("falldetectioncountdownvalue") val fdCountDownValue : Int= 10,
    @SerializedName("sharingfalldetectionemergencystatus") val fdShareEmergencyStatus : Boolean= false,
    @SerializedName("sensitivitymode") val detectFallSensitivityMode : Int= 1,
    @SerializedName("sendsosmakeemergencycallcustomnumber") val customSSNumber : String= "",
    @SerializedName("falldetectionmakeemergencycallcustomnumber") val customFDNumber : String= "",
    @SerializedName("sendsoscountdowncustomvalue") val customSSCountDown : String= "",
    @SerializedName("falldetectioncountdowncustomvalue") val customFDCountDown : String= "",
    @SerializedName("emergency_sos_is_require_swipe_to_call") val ssRequireSwipeToCall : Boolean= true,
    @SerializedName("hard_fall_is_require_swipe_to_call") val fdRequireSwipeToCall : Boolean= false,
    @SerializedName("hard_fall_is_play_warning_sound_with_phone") val fdPlayWarningSoundWithPhone : Boolean= true,

)
