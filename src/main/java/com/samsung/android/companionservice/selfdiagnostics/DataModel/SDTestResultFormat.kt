/*
 * Wraps a single nullable test status string under the JSON key testStatus.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDTestResultFormat(
    @SerializedName("testStatus")
    var testStatus: String? = null
)
