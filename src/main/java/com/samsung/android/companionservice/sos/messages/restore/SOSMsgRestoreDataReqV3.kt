/*
 * Holds the settings of an SOS restore-data request as a data class that Gson can map, with each
 * SerializedName annotation fixing the lowercase JSON key that its property is written to and read
 * from.
 */
package com.samsung.android.companionservice.sos.messages.restore

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so when Gson
 * parses JSON it keeps these defaults for any key the JSON lacks.
 */
data class SOSMsgRestoreDataReqV3(
    @SerializedName("msgid") val msgId: String = "sos-restoredata-req",
    @SerializedName("requestid") val requestId: Int = 834792349,
    @SerializedName("deviceid") val deviceId: String = "",
    @SerializedName("sendsos") val sendSos: Boolean = false,
    @SerializedName("falldetection") val fallDetection: Boolean = false,
    @SerializedName("showcountdown") val countDown: Boolean = false,
    @SerializedName("emergencycontacts_number") val emergencyContactNumber: List<String> = emptyList(),
    @SerializedName("emergencycontacts_name") val emergencyContactName: List<String> = emptyList(),
    @SerializedName("emergency_name") val emergencyCallName: String = "",
    @SerializedName("emergency_number") val emergencyCallNumber: String = "",
    @SerializedName("homekeycount") val sendSosHomekeycount: Int = 3,
    @SerializedName("sensitivitymode") val detectFallSensitivityMode: Int = 1
)
