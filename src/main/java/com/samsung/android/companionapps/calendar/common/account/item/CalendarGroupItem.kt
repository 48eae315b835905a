/*
 * Wraps a CalendarGroup as a type-0 list item whose id comes from its group name's hash.
 */
package com.samsung.android.companionapps.calendar.common.account.item

import com.samsung.android.companionapps.calendar.common.account.CalendarGroup

class CalendarGroupItem(val calendarGroup: CalendarGroup) : ManageCalendarItem {

    /**
     * Hash 12 gives 12 + 100 = 112, and groups with equal names get equal ids.
     */
    private val id: Long = calendarGroup.groupName.hashCode() + ITEM_ID

    override val itemId: Long
        get() = id

    override val type: Int
        get() = 0

    companion object {
        private const val ITEM_ID: Long = 100
    }
}
