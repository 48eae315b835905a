/*
 * Gson-mapped error description carrying a reason, a message and a channel name, each nullable and
 * null by default.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class ErrorDetails (
    @SerializedName("errorReason")
    var errorReason: String? = null,

    @SerializedName("errorMessage")
    var errorMessage: String? = null,

    @SerializedName("channelName")
    var channelName: String? = null
)
