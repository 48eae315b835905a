/*
 * Moshi-serialized snapshot of the phone's network, location, permission and agreement state.
 * @Keep preserves it from code shrinking. A field that is missing from the JSON takes its declared
 * default, for example ppAgreement becomes 0.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MobileConditionDto(
    val mobileNetworkAvailable: Boolean = false,
    val mobileNetworkPermission: Boolean = true,
    val mobileLocationAvailable: Boolean = false,
    val mobileLocationPermission: Boolean = false,
    val ppAgreement: Int = 0,
    val mobilePermissionNotice: Boolean = true,
    val accessBackgroundLocation: Boolean = true,
)
