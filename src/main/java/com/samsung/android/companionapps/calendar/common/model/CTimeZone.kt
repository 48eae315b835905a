/*
 * Gson-serialized time zone setting; toString joins all three fields without separators, e.g.
 * true, "UTC", "GMT" gives "trueUTCGMT".
 */
package com.samsung.android.companionapps.calendar.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
class CTimeZone(
    @Expose
    var enabled: Boolean,
    @Expose
    var timeZone: String,
    @Expose
    var todayTimeZone: String
) {
    override fun toString(): String {
        return "$enabled" + timeZone +
                todayTimeZone
    }
}
