/*
 * Holds extra event column names, a calendar display name string, and the content URI and column
 * names of a holidays provider.
 */
package com.samsung.android.companionapps.calendar.common.contract

import android.net.Uri

object SecCalendarContract {

    object Events {
        const val CONTACT_ID = "contact_id"
        const val SET_LUNAR = "setLunar"
        const val SEC_EXTRA_1 = "secExtra1"
        const val SEC_EXTRA_2 = "secExtra2"
        const val SEC_EXTRA_3 = "secExtra3"
        const val SEC_EXTRA_6 = "secExtra6"
        const val SEC_TIME_STAMP = "secTimeStamp"
    }

    const val MY_CALENDAR = "My calendar"


    object Holidays {
        private const val AUTHORITY = "com.samsung.android.holidays"
        val CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/holidays")
        /**
         * column name for calendar type column.
         */
        const val CALENDAR_TYPE = "calendarType"
        /**
         * column name for day column.
         */
        const val DAY = "day"
        /**
         * column name for holiday type column.
         */
        const val HOLIDAY_TYPE = "holidayType"
    }

}
