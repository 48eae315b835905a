/*
 * Maps one holiday entry as two integers, JSON keys type and day.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName

data class Holiday(
    @SerializedName("type")
    var type: Int,
    @SerializedName("day")
    var day: Int
)
