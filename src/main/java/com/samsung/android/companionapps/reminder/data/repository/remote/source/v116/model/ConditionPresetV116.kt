/*
 * Holds one condition preset as a mutable value holder; only id and presetType must be passed, and
 * every other field has a default.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

/**
 * A plain class rather than a data class, so instances compare by identity; index defaults to -1,
 * unlike the zero defaults.
 */
class ConditionPresetV116(
    var id: Long,
    var presetType: Int,
    var index: Long = -1,
    var time: String? = null,
    var transitionType: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String? = null,
    var locality: String? = null,
    var placeOfInterest: String? = null,
    var duringOptionStartTime: Long = 0,
    var duringOptionEndTime: Long = 0,
    var radius: Double = 0.0,
    var placeKey: String? = null,
    var placeCategory: Int = 0,
    var isChecked: Boolean = false,
    var year: Int = 0,
    var month: Int = 0,
    var week: Int = 0,
    var day: Int = 0,
    var hour: Int = 0,
    var minute: Int = 0
)
