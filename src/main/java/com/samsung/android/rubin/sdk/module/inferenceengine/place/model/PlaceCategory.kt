package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

/** The category of an analysed place, passed to the provider by its name. */
data class PlaceCategory(val name: String) {
    override fun toString(): String = name
}
