/*
 * Message body carrying time zone, region, week start, alert type, reminder defaults and several
 * string settings for transfer.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.samsung.android.companionapps.calendar.common.model.CTimeZone

@Keep
class SettingMessage : Message() {
    @Expose  var timeZone: CTimeZone? = null
    @Expose  var region: String = ""
    @Expose  var firstDayOfWeek: String = ""
    @Expose  var alertType: Int = -1
    @Expose  var isShowCompletedReminder: Boolean = false
    @Expose  var defaultReminder: String? = ""
    @Expose  var defaultReminderAllDay: String? = ""
    @Expose  var defaultCalendarId: Long = 1
    @Expose  var alternateCalendar: String? = ""
    @Expose  var islamCorrection: String? = ""
    @Expose  var hidePastEvent: String? = ""

    /**
     * Joins all eleven fields with hyphens in an order that differs from declaration order; a null
     * prints as "null", so the defaults give "null---1--false---1---", where -1 is alertType and 1
     * is defaultCalendarId.
     */
    override fun toString(): String {
        return "$timeZone-$firstDayOfWeek-$alertType-$region-$isShowCompletedReminder-$defaultReminder-$defaultReminderAllDay-$defaultCalendarId-$alternateCalendar-$islamCorrection-$hidePastEvent"
    }
}
