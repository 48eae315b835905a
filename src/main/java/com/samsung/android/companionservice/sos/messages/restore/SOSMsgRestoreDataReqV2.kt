/*
 * Carries the same SOS restore-data request fields and JSON keys as SOSMsgRestoreDataReqV1, plus
 * fdSensitivityStatus under the key falldetection_sensitivity, and keeps the same msgid default,
 * sos-restoredata-req.
 */
package com.samsung.android.companionservice.sos.messages.restore

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin generates a no-argument constructor, and
 * fdSensitivityStatus stays false unless a caller sets it.
 */
data class SOSMsgRestoreDataReqV2(
    @SerializedName("msgid")
    val msgId: String = "sos-restoredata-req",
    @SerializedName("requestid")
    val requestId: Int = 834792349,
    @SerializedName("deviceid")
    val deviceId: String = "",
    @SerializedName("sendsos")
    val sendSos: Boolean = false,
    @SerializedName("falldetection")
    val fallDetection: Boolean = false,
    @SerializedName("showcountdown")
    val countDown: Boolean = false,
    @SerializedName("emergencycontacts_number")
    val emergencyContactNumber: List<String> = listOf(),
    @SerializedName("emergencycontacts_name")
    val emergencyContactName: List<String> = listOf(),
    @SerializedName("emergency_name")
    val emergencyCallName: String = "",
    @SerializedName("emergency_number")
    val emergencyCallNumber: String = "",
    @SerializedName("falldetection_sensitivity")
    val fdSensitivityStatus: Boolean = false,
)
