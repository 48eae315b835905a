/*
 * Message body carrying a holiday list, empty by default.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.samsung.android.companionapps.calendar.common.model.Holiday

@Keep
class HolidayMessage : Message() {
    @Expose var holidayList: MutableList<Holiday> = ArrayList()

    /**
     * Concatenates each holiday's toString without separators, so holidays printing "A" and "B"
     * give "AB"; an empty list yields an empty string.
     */
    override fun toString(): String {
        if (holidayList.isEmpty()) return ""
        val data = StringBuilder()
        for (holiday in holidayList) {
            data.append(holiday.toString())
        }
        return data.toString()
    }
}
