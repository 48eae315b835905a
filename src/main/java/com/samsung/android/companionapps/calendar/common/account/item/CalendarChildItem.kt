/*
 * Wraps a CalendarChild as a type-1 list item whose id combines its account type's hash, a fixed
 * offset and its id.
 */
package com.samsung.android.companionapps.calendar.common.account.item

import com.samsung.android.companionapps.calendar.common.account.CalendarChild

class CalendarChildItem(val calendarChild: CalendarChild) : ManageCalendarItem {

    /**
     * The Int hash widens to Long, so hash 5 and child id 7 give 5 + 200 + 7 = 212.
     */
    private val id: Long = calendarChild.accountType.hashCode() + ITEM_ID + calendarChild.id

    override val itemId: Long
        get() = id

    override val type: Int
        get() = 1

    companion object {
        private const val ITEM_ID: Long = 200
    }
}
