/*
 * Placeholder list item with a fixed id of 0 and type 3.
 */
package com.samsung.android.companionapps.calendar.common.account.item

class CalendarEmptyItem : ManageCalendarItem {
    override val itemId: Long
        get() = 0L

    override val type: Int
        get() = 3
}
