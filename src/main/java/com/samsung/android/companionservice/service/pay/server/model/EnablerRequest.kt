/*
 * Request body describing the device model, country, OS, maker and test status; each field is
 * nullable and written under its SerializedName key.
 */
package com.samsung.android.companionservice.service.pay.server.model

import com.google.gson.annotations.SerializedName

class EnablerRequest(
    @SerializedName("modelName") var modelName: String?,
    @SerializedName("csc") var csc: String?,
    @SerializedName("countryCode") var countryCode: String?,
    @SerializedName("osVersion") var osVersion: String?,
    @SerializedName("manufacturer") var manufacturer: String?,
    @SerializedName("testStatus") var testStatus: String?

)
