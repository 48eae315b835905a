package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Index data.
 *
 * @property type the data type
 * @property category the index category
 * @property level the index level
 * @property levelText the index level text
 * @property value the index value
 * @property priority the index priority
 * @property webUrl the url for web
 * @property unit the index unit
 * @property extra the index extra value
 * @property description description for this
 */
@Keep
@JsonClass(generateAdapter = true)
data class Index(
    var type: Int = 0,
    var category: Int = 0,
    var level: Int = 0,
    var levelText: String = "",
    var value: Float = 0.0f,
    var priority: Int = 0,
    var webUrl: String = "",
    var unit: String = "",
    var extra: Int = 0,
    var description: String = ""
)
