/*
 * Holds one forecast change notice as an immutable JSON-mapped record whose properties all have
 * defaults, so a partial JSON object still builds.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ForecastChange(
    val uuid: String = "",
    val code: Int = -1,
    val title: String = "",
    val description: String = "",
    val expireTime: Long = 0,
) {
    override fun toString(): String = "ForecastChange(" +
            "uuid=$uuid, code=$code, title=$title, description=$description, expireTime=$expireTime)"
}
