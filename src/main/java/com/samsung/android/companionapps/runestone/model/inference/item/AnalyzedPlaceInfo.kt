/*
 * Holds one analyzed place: its category, coordinates, confidence score and creation time.
 */
package com.samsung.android.companionapps.runestone.model.inference.item

/**
 * All fields have defaults, so a record can be built empty and filled in later.
 */
data class AnalyzedPlaceInfo(
    var _id: Long = 0,
    var place_category: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var confidence: Double = 0.0,
    var is_confident: Int = 0,
    var created_at: Long = 0
)
