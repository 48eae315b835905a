/*
 * Carries one context event as mutable fields: category labels, context text, several timestamps,
 * a timezone id, a confidence value and free-form extra text.
 */
package com.samsung.android.companionapps.runestone.model.inference.item

/**
 * Every field has a default, so the no-argument constructor gives zeros and nulls, and data-class
 * equality compares all thirteen fields, including _id.
 */
data class TpoContextEvent(
    var _id: Long = 0L,
    var category: String? = null,
    var subcategory: String? = null,
    var tpo_context: String? = null,
    var is_trigger_context: Int = 0,
    var time: Long = 0L,
    var expired_time: Long = 0L,
    var timezone_id: String? = null,
    var confidence: Double = 0.0,
    var base_time: Long = 0L,
    var event_time: Long = 0L,
    var extra_information: String? = null,
    var created_at: Long = 0L
)
