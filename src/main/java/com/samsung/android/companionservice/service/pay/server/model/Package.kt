/*
 * Groups two Ordinal endpoints under the JSON keys sec and pri.
 */
package com.samsung.android.companionservice.service.pay.server.model

import com.google.gson.annotations.SerializedName

data class Package(
    @SerializedName("sec") var sec: Ordinal,
    @SerializedName("pri") var pri: Ordinal
)
