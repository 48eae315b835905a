/*
 * Immutable data holder pairing country and sales codes with two integer version values.
 */
package com.samsung.android.weather.api.entity.profile

import androidx.annotation.Keep

@Keep
data class Profile(
    val countryCode: String,
    val salesCode: String,
    val oneUiVersion: Int,
    val firstApi : Int
)
