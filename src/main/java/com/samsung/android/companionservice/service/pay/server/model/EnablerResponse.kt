/*
 * Gson-mapped response carrying, besides result code and message, a support code, gear platform
 * and software versions, a recall time and extra data, all strings.
 */
package com.samsung.android.companionservice.service.pay.server.model

import com.google.gson.annotations.SerializedName

class EnablerResponse(
    @SerializedName("resultCode") var resultCode: String,
    @SerializedName("resultMessage") var resultMessage: String,
    @SerializedName("supportCode") var supportCode: String,
    @SerializedName("gearPlatformVersion") var gearPlatformVersion: String,
    @SerializedName("gearSWVersion") var gearSWVersion: String,
    @SerializedName("recallTime") var recallTime: String,
    @SerializedName("extData") var extData: String
)
