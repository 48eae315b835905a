/*
 * Holds one sleep pattern entry as mutable fields with defaults, so an instance can be built empty
 * and filled in later.
 */
package com.samsung.android.companionapps.runestone.model.inference.item

data class SleepPatternInfo(
    var _id: Long = 0L,
    var week_type: String? = null,
    var bedtime: Long = 0L,
    var wakeup_time: Long = 0L,
    var confidence: Double = 0.0,
    var is_confident: Int = 0,
    var created_at: Long = 0L,
)
