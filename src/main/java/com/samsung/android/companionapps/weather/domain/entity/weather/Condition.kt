package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so JSON missing any key still builds one: ints become -1, floats
 * 999f, text empty, and the list a new empty one.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Condition(

    var externalCode: Int = -1,

    var internalCode: Int = -1,

    var expansionCode: Int = -1,

    var iconNum: Int = -1,

    val temp: Float = 999f,

    val feelsLikeTemp: Float = 999f,

    var maxTemp: Float = 999f,

    var minTemp: Float = 999f,

    var yesterdayMaxTemp: Float = 999f,

    var yesterdayMinTemp: Float = 999f,

    var weatherText: String = "",

    var narrative: String = "",

    var indexList: MutableList<Index> = mutableListOf()
)
