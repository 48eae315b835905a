/*
 * Holds one holiday row as Gson-exposed fields; toString joins type, day and the substitute flag
 * with dashes.
 */
package com.samsung.android.companionapps.calendar.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class Holiday(
    @field:Expose var type: Int,
    @field:Expose var subst: String,
    @field:Expose var day: Int
) {
    override fun toString(): String {
        return "$type-$day-$subst"
    }
}
