/*
 * Links a place, given by category, registration type, id, centre coordinates and radius, to a
 * country code.
 */
package com.samsung.android.companionapps.runestone.model.inference.item

/**
 * Because this is a data class, equality and copy() use all nine fields.
 */
data class CountryMappingInfo(
    var _id: Long = 0,
    var place_category: String? = null,
    var registered_type: String? = null,
    var place_id: Long = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var radius: Int = 0,
    var country_code: String? = null,
    var created_at: Long = 0
)
