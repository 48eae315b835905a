/*
 * Data holder for one web menu entry: a type code, title, image and url strings, and an update
 * time, all defaulted so it can be built empty.
 */
package com.samsung.android.weather.api.entity.content

import androidx.annotation.Keep

@Keep
data class WebMenu (
    var type: Int = 0,
    val title: String = "",
    val image: String = "",
    var url: String = "",
    val updateTime: Long = 0
)
