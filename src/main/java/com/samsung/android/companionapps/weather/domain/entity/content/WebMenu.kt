/*
 * Moshi parses this web menu entry; defaults cover absent JSON keys, while type and url stay
 * reassignable.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WebMenu(
    var type: Int = 0,
    val title: String = "",
    val image: String = "",
    var url: String = "",
    val updateTime: Long = 0L
)
