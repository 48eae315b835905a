/*
 * Wraps a non-null Holiday list under the JSON key holidays.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName

data class HolidayRequestModel(
    @SerializedName("holidays")
    var holidays: List<Holiday>
)
