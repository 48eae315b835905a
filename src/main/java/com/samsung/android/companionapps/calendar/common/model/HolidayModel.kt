/*
 * Exposes a read-only list of holidays.
 */
package com.samsung.android.companionapps.calendar.common.model

interface HolidayModel {
    val holidays: List<Holiday>
}
