package com.samsung.android.companionapps.weather.domain.entity.weather

fun Location.hasGeoCode(): Boolean = latitude.isNotEmpty() && longitude.isNotEmpty()

fun Location.assignToRepresent() {
    key = KEY_REPRESENT_LOCATION
}

fun Location.assignToCurrent() {
    key = KEY_CURRENT_LOCATION
}

fun Location.isRepresentative(): Boolean = key == KEY_REPRESENT_LOCATION
fun Location.isCurrentLocation(): Boolean = key == KEY_CURRENT_LOCATION

/**
 * Returns false when either key is empty, so an unset oldKey never counts as a change.
 */
fun Location.isKeyChanged(): Boolean = oldKey.isNotEmpty() && key.isNotEmpty() && oldKey != key

const val KEY_CURRENT_LOCATION = "cityId:current"
const val KEY_REPRESENT_LOCATION = "cityId:represent"
