/*
 * Describes one web content item that a Moshi-generated adapter parses from JSON. Every field has
 * a default, so a JSON object that lacks a key still yields an object.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WebContent(
    val id                          : String = "",
    val type                        : Int    = 0,
    val title                       : String = "",
    val summary                     : String = "",
    val narrative                   : String = "",
    val image                       : String = "",
    var url                         : String = "",
    var home                        : String = "",
    val expiredTime                 : Long   = 0L,
    val order                       : Int    = 0,
)
