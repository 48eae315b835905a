/*
 * Holds a message type and a data type, both required, plus a value that defaults to empty.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WearMessageDto(
	val msgType: String,
	val dataType: String,
	val value: String = ""
)
