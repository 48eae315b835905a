/*
 * Holds a weather location's identity, address, label and favorite fields, and tags it as current
 * or representative by overwriting key with a fixed string that the matching check compares
 * against.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class Location(
    var priority: Int = 0,
    var key: String = "",
    var id: String = "",
    var cityName: String = "",
    var stateName: String = "",
    var countryName: String = "",
    var isDisputedArea: Boolean = false,
    var countryCode: String = "",
    var postalCode: String = "",
    var updateTime: Long = 0L,
    var shortAddress: String = "",
    var label: String = "",
    var labelType: String = "",
    var isFavorite: Boolean = false
)

/**
 * Replaces any earlier key, including the representative tag, so afterwards only isCurrentLocation
 * returns true.
 */
fun Location.assignToCurrent() {
    key = "cityId:current"
}

fun Location.assignToRepresent() {
    key = "cityId:represent"
}

@Keep
fun Location.isCurrentLocation(): Boolean {
    return key == "cityId:current"
}

@Keep
fun Location.isRepresentative(): Boolean {
    return key == "cityId:represent"
}
