/*
 * Carries whether an update is available, as a nullable Int under isUpdateAvailable.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDAppUpdateCheckResultFormat(
    @SerializedName("isUpdateAvailable")
    var isUpdateAvailable: Int? = null
)
