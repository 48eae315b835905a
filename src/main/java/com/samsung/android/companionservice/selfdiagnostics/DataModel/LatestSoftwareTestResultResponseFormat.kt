/*
 * Nested result for the software response, made of status, wearable, device and value strings; all
 * are nullable and stay null until set.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class LatestSoftwareTestResultResponseFormat(
    @SerializedName("testStatus")
    var testStatus: String? = null,

    @SerializedName("wearable")
    var wearable: String? = null,

    @SerializedName("device")
    var device: String? = null,

    @SerializedName("value")
    var value: String? = null
)
