/*
 * Holds the watch settings as an immutable value bound to JSON by Moshi. Every property except
 * units has a default, so Kotlin callers must always pass units.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WearSettingsDto(

    val cpType: String = "TWC",

    val tempScale: Int = 1,

    val autoRefresh: Int = 2,

    val ppAgreement: Int = 0,
    val locatingSucceed: Int = 0,
    val networkChargingAgreement: Int = 0,
    val mobileNetworkAgreement: Int = 0,
    val wlanNetworkAgreement: Int = 0,

    val favoriteLocation: String? = "",

    val isRemote: Boolean = true,

    val nextAutoRefresh: Long = 0L,
    val supportAutoRefresh: Int = 0,

    val units: WearUnitsDto?
)
