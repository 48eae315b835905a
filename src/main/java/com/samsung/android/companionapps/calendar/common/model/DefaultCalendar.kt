/*
 * Holds the preferred calendar's owner account, account type and display name, which getCalendarId
 * matches against provider rows.
 */
package com.samsung.android.companionapps.calendar.common.model

data class DefaultCalendar(
    val calendar: String,
    val accountType: String,
    val displayName: String,
    val calendarId: Long
){
    override fun toString(): String {
        return "DefaultCalendar(calendar=$calendar, accountType=$accountType, displayName=$displayName, calendarId=$calendarId)"
    }
}
