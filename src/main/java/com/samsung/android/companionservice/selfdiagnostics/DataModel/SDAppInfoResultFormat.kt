/*
 * Holds one app's package name, long version string and preloaded status as a Gson-mapped record
 * whose fields are all nullable.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDAppInfoResultFormat(
    @SerializedName("longVersion")
    var longVersion: String? = null,
    @SerializedName("packageName")
    var packageName: String? = null,
    @SerializedName("preloadedStatus")
    var preloadedStatus: Int? = null
)
