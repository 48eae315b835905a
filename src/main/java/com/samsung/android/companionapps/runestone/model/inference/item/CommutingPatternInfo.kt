/*
 * Holds one commuting pattern for a week type: times for leaving and reaching home and work, plus
 * a confidence score.
 */
package com.samsung.android.companionapps.runestone.model.inference.item

/**
 * is_confident is an Int, kept apart from the Double confidence score.
 */
data class CommutingPatternInfo(
    var _id: Long = 0,
    var week_type: String? = null,
    var home_out_time: Long = 0,
    var work_in_time: Long = 0,
    var work_out_time: Long = 0,
    var home_in_time: Long = 0,
    var confidence: Double = 0.0,
    var is_confident: Int = 0,
    var created_at: Long = 0
)
