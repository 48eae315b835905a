/*
 * Mutable record of one index reading; every field has a default, so an instance can be created
 * empty and filled in later.
 */
package com.samsung.android.weather.api.entity.weather.internal

import androidx.annotation.Keep

/**
 * Of the numeric fields, only unit defaults to -1 instead of 0.
 */
@Keep
data class BaseIndex(
    var type: Int = 0,
    var category: Int = 0,
    var level: Int = 0,
    var levelText: String = "",
    var value: Float = 0f,
    var priority: Int = 0,
    var webUrl: String = "",
    var unit: Int = -1,
    var extra: Int = 0,
    var description: String = ""
)
