/*
 * Humidity as a float and as an integer, with display texts and a link.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class Humidity(val value: Float = 0F,
                    val valueInt: Int,
                    val title: String = "",
                    val valueUnitPhrase: String = "",
                    val url: String = "")
